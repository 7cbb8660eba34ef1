package com.welbera.startup.common.ui.view.recyclerview.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.startup.common.glide.GlideImageDisplayer;

/**
 * Row holder of the common adapters. Child views are looked up by id once and kept, and the
 * setters below work on them by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child view with the given id, typed as the caller expects; null if the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The row's root view.
     */
    public View getConvertView() {
        return itemView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    /**
     * Shows the view, or hides it with GONE so it takes no room.
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /**
     * Loads the picture at the url into the image view through Glide.
     */
    public void setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        GlideImageDisplayer.display(itemView.getContext(), view, url);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }

    public void setAlpha(int viewId, float alpha) {
        getView(viewId).setAlpha(alpha);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
