/*
 * Binds a list of ApplianceInfo records into square grid cells of a RecyclerView, each showing a
 * module name and an icon, and forwards cell clicks to a RecycleCallBack. The constructor and
 * setData only store the list reference, which getItemCount and onBindViewHolder then read by
 * position. Every DragHolder shares the adapter's public show map: onSelect records the selected
 * position in it, onClick and onClear empty it, and onClear also rebinds the whole grid.
 */
package com.welbera.cicada.business.appliance.home.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.dragrecyclerview.DragHolderCallBack;
import com.welbera.startup.common.ui.view.recyclerview.dragrecyclerview.RecycleCallBack;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.util.List;

public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragHolder> {

    /**
     * Keyed and valued by adapter position. The holders keep at most one entry here, and it is
     * empty again after any onClear or onClick.
     */
    public SparseArray<Integer> show = new SparseArray<>();
    /**
     * Indexed directly by position and not copied, so it must be non-null before the RecyclerView
     * asks for getItemCount.
     */
    private List<ApplianceInfo> list;
    private Context context;
    private RecycleCallBack mRecycleClick;

    public DragAdapter(final Context context, final RecycleCallBack click,
                       final List<ApplianceInfo> data) {
        this.context = context;
        list = data;
        mRecycleClick = click;
    }

    /**
     * Swaps the backing list without notifying the RecyclerView, so the caller must follow with a
     * notify call for the grid to show the new items.
     */
    public void setData(List<ApplianceInfo> data) {
        list = data;
    }

    /**
     * Every holder gets the same callback that was passed to the constructor; with a null
     * callback, DragHolder.onClick ignores clicks.
     */
    @Override
    public DragHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.appliance_recyclerview_item, parent, false);
        return new DragHolder(view, mRecycleClick);
    }

    @Override
    public void onBindViewHolder(final DragHolder holder, final int position) {
        GridLayoutManager.LayoutParams linearParams =
                (GridLayoutManager.LayoutParams) holder.item.getLayoutParams(); // 取控的布局参数
        // The side length is the screen width less 20dp, split into three. For example, a 1080px
        // screen with dip2px(context, 20) returning 60 gives (1080 - 60) / 3 = 340px for both
        // width and height. The cast above assumes the RecyclerView uses a GridLayoutManager.
        int width = ScreenUtils.getScreenWidth(context);
        linearParams.width = (width - ScreenUtils.dip2px(context, 20)) / 3;
        linearParams.height = (width - ScreenUtils.dip2px(context, 20)) / 3;// 控控件的高强制
        // 成正方形
        holder.item.setLayoutParams(linearParams);
        final ApplianceInfo applianceInfo = list.get(position);
        holder.text.setText(applianceInfo.getModuleName());
        // With no icon URL, a bundled drawable named from the module code is looked up, with
        // icon_app_default passed as the fallback. Otherwise Glide loads the URL, with the same
        // default drawable as placeholder.
        if (TextUtils.isEmpty(applianceInfo.getIconUrl())) {
            holder.icon.setImageResource(StringUtil.getResourceDrawable(context,
                    "icon_app_" + applianceInfo.getModuleCode(), R.drawable.icon_app_default));
        } else {
            GlideImageDisplayer.displayRoundImage(context, holder.icon, applianceInfo.getIconUrl(),
                    R.drawable.icon_app_default, 5);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner, non-static class, so it can reach the adapter's show map and notifyDataSetChanged.
     * Its DragHolderCallBack hooks switch a highlighted state on and off.
     */
    public class DragHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            DragHolderCallBack {

        public RelativeLayout item;
        public TextView text;
        public TextView point;
        public ImageView icon;
        private RecycleCallBack mClick;
        public DragHolder(View itemView, final RecycleCallBack click) {
            super(itemView);
            mClick = click;
            // Clicks go to this inner RelativeLayout, not to itemView. The id must exist in
            // appliance_recyclerview_item, or the cast and setOnClickListener fail.
            item = (RelativeLayout) itemView.findViewById(R.id.appliance_recycleritem_llitem);
            text = (TextView) itemView.findViewById(R.id.appliance_recycleritem_text);
            point = (TextView) itemView.findViewById(R.id.appliance_recycleritem_point);
            icon = (ImageView) itemView.findViewById(R.id.appliance_recycleritem_icon);
            item.setOnClickListener(this);
        }

        @Override
        public void onSelect() {
            itemView.setSelected(true);
            show.clear();
            show.put(getAdapterPosition(), getAdapterPosition());
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onClear() {
            itemView.setBackgroundColor(0);
            itemView.setSelected(false);
            show.clear();
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (mClick != null) {
                show.clear();
                mClick.itemOnClick(getAdapterPosition(),v);
            }
        }
    }
}
