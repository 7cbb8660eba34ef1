/*
 * Lists appliance groups, each row showing a title above a nested three-column grid of that
 * group's appliances. The fragment owns the backing list and notifies after changing it, and sets
 * the current school through setCurSchoolInfo; grid taps are forwarded to the presenter with that
 * school. Groups with no appliances are hidden. Each bind builds a new layout manager and inner
 * adapter for the row's nested grid, sizes each cell square, and picks a local or remote icon.
 */
package com.welbera.cicada.business.appliance.home.view.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.home.domain.ApplianceInfo;
import com.welbera.cicada.business.appliance.home.domain.BizAppliance;
import com.welbera.cicada.business.appliance.home.presenter.ApplianceHomePresenter;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.util.List;

public class ApplianceHomeAdapter extends CommonAdapter<BizAppliance> {
    private ApplianceHomePresenter mPresenter;
    /**
     * Set by the fragment in showSelectedSchool; while null, grid taps are ignored.
     */
    private SchoolInfo curSchoolInfo;

    public ApplianceHomeAdapter(Context context, int layoutId, List<BizAppliance> datas,
                                ApplianceHomePresenter mPresenter) {
        super(context, layoutId, datas);
        this.mPresenter = mPresenter;

    }

    @Override
    protected void convert(ViewHolder holder, final BizAppliance bizAppliance, int position) {
        TextView title = (TextView) holder.getView(R.id.fr_appliance_listitem_title);
        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.fr_appliance_listitem_rv);
        // An empty group hides both its title and grid and returns early, so no stale grid from a
        // recycled row stays visible.
        if (ListUtils.isEmpty(bizAppliance.getmList())) {
            title.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            title.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            title.setText(bizAppliance.getTitle());
            // A new three-column layout manager and adapter are set on every bind because the row
            // view may be recycled from another group.
            final GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);


            recyclerView.setAdapter(new CommonAdapter<ApplianceInfo>(mContext, R.layout.appliance_recyclerview_item,
                    bizAppliance.getmList()) {
                @Override
                protected void convert(ViewHolder holder, final ApplianceInfo applianceInfo, int position) {
                    RelativeLayout item = (RelativeLayout) holder.getView(R.id.appliance_recycleritem_llitem);
                    TextView text = (TextView) holder.getView(R.id.appliance_recycleritem_text);
                    ImageView icon = (ImageView) holder.getView(R.id.appliance_recycleritem_icon);
                    // The cast needs the item view to be a direct child of the grid, so it carries
                    // the layout manager's params.
                    GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) item.getLayoutParams();
                    int width = ScreenUtils.getScreenWidth(mContext);
                    // Square cells use a third of the screen width minus 20dp; if that margin
                    // comes to 60 pixels, a 1080-pixel screen gives (1080 - 60) / 3 = 340.
                    params.width = (width - ScreenUtils.dip2px(mContext, 20.0F)) / 3;
                    params.height = (width - ScreenUtils.dip2px(mContext, 20.0F)) / 3;
                    item.setLayoutParams(params);

                    text.setText(applianceInfo.getModuleName());
                    // Without an icon URL, a local drawable named "icon_app_" plus the module code
                    // is used, falling back to icon_app_default; otherwise the URL is loaded
                    // rounded with radius 5 and the same default.
                    if (TextUtils.isEmpty(applianceInfo.getIconUrl())) {
                        icon.setImageResource(StringUtil.getResourceDrawable(mContext,"icon_app_" + applianceInfo.getModuleCode(), R.drawable.icon_app_default));
                    } else {
                        GlideImageDisplayer.displayRoundImage(mContext, icon, applianceInfo.getIconUrl(), R.drawable.icon_app_default,5);
                    }
                    //添加点击事件
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The school is read at tap time, so taps always use the latest school
                            // set by the fragment.
                            if (curSchoolInfo != null) {
                                mPresenter.onItemClick(mContext, applianceInfo, curSchoolInfo);
                            }
                        }
                    });
                }
            });
        }


    }

    public void setCurSchoolInfo(SchoolInfo curSchoolInfo) {
        this.curSchoolInfo = curSchoolInfo;
    }
}
