package com.welbera.cicada.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * A {@link FlowLayout} of selectable tags from a {@link TagAdapter}. A tap on a tag toggles it;
 * a selected tag's view is set selected, so a selector background shows the state. With a minimum
 * set, a tap that would leave fewer tags selected is refused and reported to the
 * OnOutMinSelectListener.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter adapter;
    /**
     * Selected positions, in ascending order.
     */
    private final Set<Integer> selected = new TreeSet<>();
    private int minSelectCount;
    private OnOutMinSelectListener onOutMinSelectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's tags, selecting the positions it marks as selected.
     */
    public void setAdapter(TagAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.setOnDataChangedListener(null);
        }
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        onChanged();
    }

    public void setMinSelectCount(int minSelectCount) {
        this.minSelectCount = minSelectCount;
    }

    public void setOnOutMinSelectListener(OnOutMinSelectListener onOutMinSelectListener) {
        this.onOutMinSelectListener = onOutMinSelectListener;
    }

    /**
     * The selected positions in ascending order (a copy).
     */
    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    /**
     * Rebuilds the tags from the adapter and takes over its selection.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreSelected());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, position, adapter.getItem(position));
            tagView.setSelected(selected.contains(position));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(View tagView, int position) {
        if (selected.contains(position)) {
            if (selected.size() <= minSelectCount) {
                if (onOutMinSelectListener != null) {
                    onOutMinSelectListener.onOutMinSelect(position);
                }
                return;
            }
            selected.remove(position);
            tagView.setSelected(false);
        } else {
            selected.add(position);
            tagView.setSelected(true);
        }
    }

    public interface OnOutMinSelectListener {
        /**
         * A tap tried to unselect the tag at position below the minimum; the tag stays selected.
         */
        void onOutMinSelect(int position);
    }
}
