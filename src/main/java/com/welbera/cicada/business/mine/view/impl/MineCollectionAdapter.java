/*
 * Builds the list adapter for collected items. It registers two item delegates, and both get the
 * same map from collection type code to display label and the same custom click listener.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;

import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCollectionAdapter extends MultiItemTypeAdapter<CollectionInfo> {

    private Map<String, String> collectionType;

    public MineCollectionAdapter(Context context, List<CollectionInfo> datas, MultiItemTypeAdapter.OnCustomListener onCustomListener) {
        super(context, datas);
        if (collectionType == null) {
            collectionType = new HashMap<>();
        }
        // The keys are the collection type codes carried by CollectionInfo; the fragment checks
        // the same "NOTICE" code when it picks which uncollect request to send.
        collectionType.put("BABY_HEADLINE", "学习社区");
        collectionType.put("NOTICE", "新鲜事");
        addItemViewDelegate(new FreshItemDelegate(context, onCustomListener, collectionType));
        addItemViewDelegate(new HeadLineNewsItemDelegate(context, onCustomListener, collectionType));
    }
}
