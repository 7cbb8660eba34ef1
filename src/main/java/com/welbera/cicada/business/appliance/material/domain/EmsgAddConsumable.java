/*
 * Carries a MaterialItem list in a public field, stored by reference.
 */
package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

public class EmsgAddConsumable {

  public List<MaterialItem> list;

  public EmsgAddConsumable(List<MaterialItem> list) {
    this.list = list;
  }
}
