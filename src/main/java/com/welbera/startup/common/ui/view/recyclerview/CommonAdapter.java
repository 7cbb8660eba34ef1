package com.welbera.startup.common.ui.view.recyclerview;

import android.content.Context;

import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose rows all use one layout; subclasses bind each item in {@link #convert}.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    /**
     * Binds the item to the row at position (see {@link ItemViewDelegate#convert}).
     */
    protected abstract void convert(ViewHolder holder, T t, int position);
}
