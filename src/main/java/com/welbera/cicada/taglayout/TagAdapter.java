package com.welbera.cicada.taglayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a {@link TagFlowLayout}: one view per item, made by {@link #getView}, and
 * the positions that start out selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private final Set<Integer> preSelected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    /**
     * Makes the view of the tag at position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Selects these positions, and only these, in the layout showing this adapter (at once if it
     * is already showing). Positions outside the list are ignored.
     */
    public void setSelectedList(int... poses) {
        preSelected.clear();
        for (int pos : poses) {
            if (pos >= 0 && pos < getCount()) {
                preSelected.add(pos);
            }
        }
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    int getCount() {
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    Set<Integer> getPreSelected() {
        return preSelected;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
