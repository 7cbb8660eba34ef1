/*
 * Shows selected photos as square cells sized from a quarter of the screen width less a margin
 * and, while fewer than the limit are chosen, puts an add-photo cell at position 0 and shifts each
 * photo one place down. The limit is 35 photos when type is 1 and 9 otherwise, including the
 * default type of 0. Taps on any cell are passed with their adapter position to the listener set
 * through setOnItemClickListener.
 */
package com.welbera.cicada.business.appliance.publish.view.impl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.List;

public class PublishPhotoAdapter extends RecyclerView.Adapter<PublishPhotoAdapter.PublishViewHolder> {
    private List<String> mList;
    private Context mContext;
    private OnItemClickListener listener;
    private int maxCount;
    private int type;

    public PublishPhotoAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mList = datas;
    }

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    @Override
    public int getItemCount() {
        if (1==type) {
            // Under the limit one extra cell is counted for the add-photo cell; e.g. with type 1,
            // 34 paths give 35 cells and 35 paths give 35.
            return mList.size() < 35 ? mList.size() + 1 : mList.size();
        }else{
            return mList.size() < 9 ? mList.size() + 1 : mList.size();
        }
    }

    @Override
    public PublishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.act_publish_listitem, null);
        return new PublishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PublishViewHolder holder, final int position) {

        ViewGroup.LayoutParams params = holder.photo.getLayoutParams();
        int sw = ScreenUtils.getScreenWidth(mContext);
        // Cell size is (screen width minus dip2px(mContext, 50)) / 4 in integer division; e.g.
        // 1080 and 150 give 232 for both width and height.
        sw = (sw - ScreenUtils.dip2px(mContext, 50)) / 4;
        params.width = sw;
        params.height = sw;
        holder.photo.setLayoutParams(params);

        if (1==type){
            // maxCount is one above the photo limit used by getItemCount, so maxCount-1 is the
            // full count.
            maxCount=36;
        }else {
            maxCount=10;
        }

        if (mList.size() < maxCount) {
            // Below the full count the add cell leads, so position 0 shows the picker icon and
            // position p shows path p-1; empty paths leave the cell's image unchanged.
            if (mList.size() < (maxCount-1)) {
                if (position == 0) {
                    holder.photo.setImageResource(R.drawable.publish_selectpic);
                } else {
                    if (!TextUtils.isEmpty(mList.get(position - 1))) {
                        GlideImageDisplayer.displayImage(mContext, holder.photo, "file://" + mList.get(position - 1), R.drawable.default_image);
                    }
                }
            } else {
                // At exactly the full count there is no add cell, so position p shows path p.
                if (!TextUtils.isEmpty(mList.get(position))) {
                    GlideImageDisplayer.displayImage(mContext, holder.photo, "file://" + mList.get(position), R.drawable.default_image);
                }
            }
        }

        // position is captured at bind time, so while the add cell is shown the listener receives
        // 0 for it and p for path p-1.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    class PublishViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;

        public PublishViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.act_publish_listitem_photo);
        }
    }

}
