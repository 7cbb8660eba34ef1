package com.welbera.cicada.business.mine.domain;

/**
 * Answer of the user info update. The screen shows the values it sent, so nothing in the answer
 * is read: reaching onSuccess is the whole answer.
 */
public class UpdateUserInfoResponse {
}
