/*
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
package com.welbera.cicada.business.appliance.enchashment.domain;

public class EmsBalanceSuccess {
}
