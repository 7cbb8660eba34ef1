/*
 * Declares an empty domain class with no fields or behavior.
 */
package com.welbera.cicada.business.appliance.masterletter.domain;

public class MasterLetterComment {
}
