/*
 * Carries no data, so receivers can only react to its type.
 */
package com.welbera.cicada.business.contact_addteacher_child.domain;

public class EMsgCheckBtnEnable {

}
