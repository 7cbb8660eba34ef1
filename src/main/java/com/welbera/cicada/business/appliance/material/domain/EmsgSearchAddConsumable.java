/*
 * Pairs a MaterialItem list with a Long id list; both are stored by reference without checks.
 */
package com.welbera.cicada.business.appliance.material.domain;

import java.util.List;

public class EmsgSearchAddConsumable {

  public List<MaterialItem> list;
  public List<Long> idList;

  public EmsgSearchAddConsumable(List<MaterialItem> list, List<Long> idList) {
    this.list = list;
    this.idList = idList;
  }
}
