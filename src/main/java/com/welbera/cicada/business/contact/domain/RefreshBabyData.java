/*
 * Empty class with no fields, so an instance carries no data beyond its type.
 */
package com.welbera.cicada.business.contact.domain;

public class RefreshBabyData {}
