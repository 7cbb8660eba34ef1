/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

public class EMsgRefreshFresh {
}
