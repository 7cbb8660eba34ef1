/*
 * Empty class with no fields or methods, usable only as a marker type.
 */
package com.welbera.cicada.business.main.domain;

public class EMSRefreshLoginStatus {
}
