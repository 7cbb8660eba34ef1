/*
 * Has no fields, so an instance carries meaning only through its type.
 */
package com.welbera.cicada.business.mine.domain;

public class EMsgUpdateUserInfoView {
}
