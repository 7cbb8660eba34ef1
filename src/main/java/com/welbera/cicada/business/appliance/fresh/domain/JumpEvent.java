/*
 * Event holder pairing a position with a list of strings. Both are set once by its only
 * constructor.
 */
package com.welbera.cicada.business.appliance.fresh.domain;

import java.util.List;

public class JumpEvent {
    public int position;
    public List<String > mList;
    public JumpEvent(int position, List<String > mList) {
        this.position = position;
        this.mList = mList;
    }
}
