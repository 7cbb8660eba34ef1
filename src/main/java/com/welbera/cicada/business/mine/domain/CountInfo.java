/*
 * Holds two counts, of collections and of publications, as boxed Integer values, so each stays
 * null until it is set.
 */
package com.welbera.cicada.business.mine.domain;

public class CountInfo {

  private Integer collectionCount;
  private Integer publishCount;

  public Integer getCollectionCount() {
    return collectionCount;
  }

  public void setCollectionCount(Integer collectionCount) {
    this.collectionCount = collectionCount;
  }

  public Integer getPublishCount() {
    return publishCount;
  }

  public void setPublishCount(Integer publishCount) {
    this.publishCount = publishCount;
  }
}
