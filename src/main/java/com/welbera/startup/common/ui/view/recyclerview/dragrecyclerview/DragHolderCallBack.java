package com.welbera.startup.common.ui.view.recyclerview.dragrecyclerview;

/**
 * Implemented by the view holders of a draggable list, to mark the row while it is dragged.
 */
public interface DragHolderCallBack {

    /**
     * The row was picked up for dragging.
     */
    void onSelect();

    /**
     * The row was dropped.
     */
    void onClear();
}
