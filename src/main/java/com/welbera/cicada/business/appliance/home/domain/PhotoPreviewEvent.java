/*
 * Pairs a position with a list of strings in public fields; the given list is stored as is, not
 * copied.
 */
package com.welbera.cicada.business.appliance.home.domain;

import java.util.List;

/**
 * 点击图片详情
 */
public class PhotoPreviewEvent {
    public int position;
    public List<String> mList;

    public PhotoPreviewEvent(int position,List<String> mList) {
        this.position=position;
        this.mList=mList;
    }



}
