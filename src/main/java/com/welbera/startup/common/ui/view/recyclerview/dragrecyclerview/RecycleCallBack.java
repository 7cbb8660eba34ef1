package com.welbera.startup.common.ui.view.recyclerview.dragrecyclerview;

import android.view.View;

/**
 * Receives the clicks on the rows of a draggable list.
 */
public interface RecycleCallBack {

    /**
     * A row was clicked; position is its adapter position.
     */
    void itemOnClick(int position, View view);
}
