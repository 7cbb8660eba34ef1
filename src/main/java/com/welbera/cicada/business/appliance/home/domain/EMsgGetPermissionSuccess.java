/*
 * An empty marker type with no fields, so only its type carries meaning.
 */
package com.welbera.cicada.business.appliance.home.domain;

public class EMsgGetPermissionSuccess {
    public EMsgGetPermissionSuccess() {
    }
}
