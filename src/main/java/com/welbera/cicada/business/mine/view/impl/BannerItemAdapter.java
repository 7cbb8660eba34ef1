package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Grid adapter for the child shown on one page of the mine banner (BannerAdapter passes a
 * single-item list): photo, name, sex and birthday, classes. Tapping the child opens its profile.
 */
public class BannerItemAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<ChildInfo> mList;

    public BannerItemAdapter(Context context, List<ChildInfo> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.main_mine_banner_item, null);
            holder.childPic = (ImageView) view.findViewById(R.id.mine_banner_babyphoto);
            holder.childName = (TextView) view.findViewById(R.id.mine_banner_babyname);
            holder.childInfo = (TextView) view.findViewById(R.id.mine_banner_babyinfo);
            holder.childClass = (TextView) view.findViewById(R.id.mine_banner_babyclass);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ChildInfo childInfo = mList.get(position);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, holder.childPic, childInfo.getChildIcon(),
                R.drawable.default_user_icon);
        holder.childName.setText(childInfo.getChildName());
        holder.childInfo.setText(getSexAndBirthday(childInfo));
        // Several classes are shown on one line, the same names the profile lists one per line.
        holder.childClass.setText(childInfo.getFinalChildClassName().replace("\n", "  "));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile edits the child in place and reports changes back through
                // UpdateBabyInfoEvent, which MineFragment applies to the page shown.
                Bundle bundle = new Bundle();
                bundle.putParcelable("transfer_data", childInfo);
                Router.sharedRouter().open("yxb://babyinfo_detail", bundle);
                StatisticsManager.getInstance().event(mContext, "我首页·宝宝信息", "我首页·宝宝信息");
            }
        });
        return view;
    }

    /**
     * "男  2015.03.02": either part is left out when unknown.
     */
    private String getSexAndBirthday(ChildInfo childInfo) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(childInfo.getChildSex())) {
            sb.append(childInfo.getChildSex());
        }
        if (childInfo.getChildBirth() != null && childInfo.getChildBirth() > 0) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(new SimpleDateFormat("yyyy.MM.dd").format(new Date(childInfo.getChildBirth())));
        }
        return sb.toString();
    }

    private class ViewHolder {
        private ImageView childPic;
        private TextView childName;
        private TextView childInfo;
        private TextView childClass;
    }
}
