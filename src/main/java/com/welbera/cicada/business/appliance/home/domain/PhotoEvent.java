/*
 * Pairs a position with a list of strings in public fields; the one-argument constructor leaves
 * mList null, so readers must check it.
 */
package com.welbera.cicada.business.appliance.home.domain;

import java.util.List;

public class PhotoEvent {
    public int position;
    public List<String> mList;

    public PhotoEvent(int position,List<String> mList) {
        this.position=position;
       this.mList=mList;
    }
    public PhotoEvent(int position) {
        this.position=position;

    }



}
