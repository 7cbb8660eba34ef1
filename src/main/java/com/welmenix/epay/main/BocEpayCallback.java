/*
 * Marker interface with no methods.
 */
package com.welmenix.epay.main;

public interface BocEpayCallback {

}
