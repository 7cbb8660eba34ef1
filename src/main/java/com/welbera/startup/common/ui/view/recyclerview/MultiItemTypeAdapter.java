package com.welbera.startup.common.ui.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items where each row is drawn by one of several
 * {@link ItemViewDelegate}s. The view type of a row is the index of the first added delegate that
 * accepts its item.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * Set through {@link #setOnCustomListener}; subclasses and delegates call it from the click
     * handlers of single views inside a row.
     */
    protected OnCustomListener listener;

    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /** Rows ahead of the data in the adapter the RecyclerView holds, e.g. a wrapper's headers. */
    private int positionOffset;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Adds a row kind. Delegates are asked in the order they were added.
     */
    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate accepts the item at position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = delegates.get(viewType).getItemViewLayoutId();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                int dataPosition = position - positionOffset;
                if (onItemClickListener != null && isDataPosition(dataPosition)) {
                    onItemClickListener.onItemClick(v, holder, mDatas.get(dataPosition), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                int dataPosition = position - positionOffset;
                if (onItemClickListener != null && isDataPosition(dataPosition)) {
                    return onItemClickListener.onItemLongClick(v, holder, mDatas.get(dataPosition), position);
                }
                return false;
            }
        });
        return holder;
    }

    /**
     * The delegate gets the row's position in the RecyclerView's adapter: the data index, or past
     * the header rows when a HeaderAndFooterWrapper holds this adapter (MorningCheckAdapter counts
     * on it).
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            positionOffset = holder.getAdapterPosition() - position;
        }
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Replaces the list the adapter shows and redraws all rows.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCustomListener(OnCustomListener listener) {
        this.listener = listener;
    }

    /**
     * The listener for clicks inside rows, for delegates that report them; null when none is set.
     */
    public OnCustomListener getListener() {
        return listener;
    }

    private boolean isDataPosition(int position) {
        return position >= 0 && mDatas != null && position < mDatas.size();
    }

    /**
     * Clicks on a whole row. The position is the row's adapter position and the object is the item
     * at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position);

        /**
         * Returns true when the long click is consumed.
         */
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position);
    }

    /**
     * Clicks on single views inside a row, reported with the row's position; the receiver tells
     * the views apart by the view passed in.
     */
    public interface OnCustomListener {
        void onCustomerListener(View v, int position);
    }
}
