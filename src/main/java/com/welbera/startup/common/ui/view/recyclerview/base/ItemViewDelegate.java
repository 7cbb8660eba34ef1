package com.welbera.startup.common.ui.view.recyclerview.base;

/**
 * One kind of row in a {@link com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter}:
 * the layout it inflates, the items it accepts and how it binds them.
 */
public interface ItemViewDelegate<T> {

    /**
     * Layout inflated for every row of this kind.
     */
    int getItemViewLayoutId();

    /**
     * Whether this delegate draws the given item. The adapter asks its delegates in the order they
     * were added and takes the first that answers true.
     */
    boolean isForViewType(T item, int position);

    /**
     * Binds one item; position is the row's position in the RecyclerView's adapter, which is the
     * item's index in the data list unless header rows of a wrapper come first.
     */
    void convert(ViewHolder holder, T t, int position);
}
