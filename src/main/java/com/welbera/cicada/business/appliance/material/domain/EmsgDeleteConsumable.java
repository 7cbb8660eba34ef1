/*
 * Carries a single int from value in a public, mutable field.
 */
package com.welbera.cicada.business.appliance.material.domain;

public class EmsgDeleteConsumable {

  public int from;

  public EmsgDeleteConsumable(int from) {
    this.from = from;
  }
}
