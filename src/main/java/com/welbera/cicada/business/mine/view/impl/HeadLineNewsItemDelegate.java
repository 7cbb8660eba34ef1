/*
 * Renders a collected item of type BABY_HEADLINE as a list row. isForViewType claims the item, and
 * convert fills in the content, source title, type label, creation time and source cover image.
 * Taps on the root layout go to the shared OnCustomListener with the row position.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welbera.cicada.R;
import com.welbera.cicada.business.mine.domain.CollectionInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;

import java.util.Map;

/**
 * Description:育儿头条
 */
public class HeadLineNewsItemDelegate implements ItemViewDelegate<CollectionInfo> {
    private Context context;

    /**
     * Maps collection type codes to display labels and is shared with the other item delegates
     * built by the same caller.
     */
    private Map<String, String> collectionType;

    private MultiItemTypeAdapter.OnCustomListener listener;

    public HeadLineNewsItemDelegate(Context context, MultiItemTypeAdapter.OnCustomListener listener, Map<String, String> collectionType) {
        this.context = context;
        this.listener = listener;
        this.collectionType = collectionType;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_mine_collection_headline;
    }

    @Override
    public boolean isForViewType(CollectionInfo item, int position) {
        // Matches only the exact code BABY_HEADLINE; the item's collection type must be non-null
        // or equals throws.
        return item.getCollectionType().equals("BABY_HEADLINE");
    }

    @Override
    public void convert(ViewHolder holder, final CollectionInfo collectionInfo, final int position) {
        holder.setText(R.id.collection_headnews_content, collectionInfo.getContent());
        holder.setText(R.id.collection_headnews_title, collectionInfo.getSourceTitle());
        holder.setText(R.id.collection_type_tv, collectionType.get(collectionInfo.getCollectionType()));
        // The creation date goes through Long.valueOf before formatting, so a text date must hold
        // a plain number.
        holder.setText(R.id.collection_time_tv, DateUtils.getTime(Long.valueOf(collectionInfo.getCreateDate())));
        ImageView ivCover = holder.getView(R.id.collection_headnews_cover_iv);
        // The source icon loads with the default user icon as placeholder.
        GlideImageDisplayer.displayImage(context, ivCover, collectionInfo.getSourceIcon(), R.drawable.default_user_icon);

        RelativeLayout collectionRootLayout = holder.getView(R.id.collection_head_news_root_layout);
        collectionRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the listener given to the constructor must be
                // non-null.
                listener.onCustomerListener(v,position);
            }
        });
    }
}
