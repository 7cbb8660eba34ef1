/*
 * Shows a list of image paths or URLs as photo cells in a RecyclerView; a type set through setType
 * decides the cell size and how each image loads. Types 1 and 3 add one extra cell after the
 * images while fewer than nine are present, and that cell shows an add-picture image. Other types
 * show one cell per entry. Each bind recomputes the cell size from the screen width and reports
 * clicks, with the cell's position, to an optional listener.
 */
package com.welbera.cicada.business.appliance.recipe.view.impl;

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

public class RecipePhotoAdapter extends RecyclerView.Adapter<RecipePhotoAdapter.RecipeViewHolder> {

    private List<String> mList;

    private Context mContext;

    /**
     * Types 1 and 2 use wide rounded cells. Any other value, including the default 0, uses square
     * cells a quarter of the screen width less 50dp.
     */
    private int type;

    private OnItemClickListener listener;

    /**
     * maxCount, width and hight are recomputed on every bind, so they only hold the results of the
     * latest call.
     */
    private int maxCount;

    private int width;

    private int hight;

    public RecipePhotoAdapter(Context context, List<String> datas) {
        this.mContext = context;
        this.mList = datas;
    }


    @Override
    public int getItemCount() {
        // Example: type 1 with four entries gives five cells, the fifth being the add cell. With
        // nine entries it gives nine cells and no add cell, and type 2 with four entries gives
        // four.
        return ((1 != type)&&(3 != type)) ? mList.size() : (mList.size() < 9 ? mList.size() + 1 : mList.size());
    }


    @Override
    public RecipePhotoAdapter.RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.act_publish_listitem, null);
        return new RecipeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecipeViewHolder holder, final int position) {
        ViewGroup.LayoutParams Params = holder.photo.getLayoutParams();
        int screenWeight = ScreenUtils.getScreenWidth(mContext);
        if(1==type)
        {
            maxCount = 10;
            // Example: on a 1080 px screen where 50dp is 150 px, this gives (1080-150)*0.7 = 651
            // px wide and 390 px high after truncation.
            width = (int)((screenWeight- ScreenUtils.dip2px(mContext,50))*0.7);
            hight = (int)(width*0.6);
        }
        else if(2==type) {
            maxCount = 9;
            width = (int)((screenWeight- ScreenUtils.dip2px(mContext,50))*0.7);
            hight = (int)(width*0.6);
        }
        else
        {
            maxCount = 10;
            // On the same screen this gives (1080-150)/4 = 232 px, used for both width and height.
            width = (screenWeight - ScreenUtils.dip2px(mContext, 50)) / 4;
            hight = width;
        }
        Params.width = width;
        Params.height = hight;
        holder.photo.setLayoutParams(Params);
        if(1==type) {
            if (position < mList.size()) {
                if (!TextUtils.isEmpty(mList.get(position))) {
                    if (mList.get(position).startsWith("http") || mList.get(position).startsWith("https")) {
                        GlideImageDisplayer.displayRoundImage(mContext, holder.photo, mList.get(position), R.drawable.icon_recipe_default,15);
                    } else {
                        GlideImageDisplayer.displayRoundImage(mContext, holder.photo, "file://" + mList.get(position), R.drawable.recipe_default_pic_bg,15);
                    }
                }
            } else {
                // With maxCount 10, the add image shows while fewer than nine entries exist.
                if (mList.size() < (maxCount-1)) {
                    GlideImageDisplayer.displayRoundImage(mContext, holder.photo, R.drawable.recipe_addpic, R.drawable.recipe_addpic, 15);
                }
                else
                {
                    holder.photo.setVisibility(View.GONE);
                }
            }
        } else if(2==type){
            // Type 2 has no extra cell, so every position maps to an entry, which is used directly
            // as the image source.
            GlideImageDisplayer.displayRoundImage(mContext, holder.photo, mList.get(position), R.drawable.icon_recipe_default, 15);
        } else{
            // This branch also covers type 3, where the extra cell's position equals mList.size(),
            // so that cell shows the add-picture image instead.
            if (position < mList.size()) {
                GlideImageDisplayer.displayImage(mContext,holder.photo,"file://"+mList.get(position),R.drawable.default_image);
            } else {
                holder.photo.setImageResource(R.drawable.recipe_addpic);
            }
        }
        // position is captured at bind time, so the listener gets the index this holder was last
        // bound to.
        holder.photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClickListener(v, position);
                }
            }
        });
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(View view, int position);
    }


    class RecipeViewHolder extends RecyclerView.ViewHolder {

        ImageView photo;

        public RecipeViewHolder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.act_publish_listitem_photo);
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Does not refresh the list itself; the adapter must be notified before the item count and
        // cell sizes follow the new type.
        this.type = type;
    }
}
