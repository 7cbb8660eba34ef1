/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.welbera.cicada.business.myorder.domain;

public class EMsgPaySuccess {
}
