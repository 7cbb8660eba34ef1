/*
 * Adapter for rows of ChildInfo, each showing the child's name, birthday as year, month and day,
 * school, class and a rounded photo. Row views are reused through a ViewHolder kept in the view
 * tag, and every field is bound again on each call so a recycled row keeps no old data. Tapping
 * the photo posts an UploadData event with the child, its position and the image view;
 * ConfirmBabyInfoActivity subscribes to it to start the photo change.
 */
package com.welbera.cicada.business.login.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.login.domain.UploadData;
import com.welbera.startup.common.glide.GlideImageDisplayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConfirmBabyItemAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<ChildInfo> mList;




    public ConfirmBabyItemAdapter(Context context, List<ChildInfo> list) {
        mContext = context;
        mList = list;
    }


    @Override
    public int getCount() {

        // A null list counts as zero rows.
        return (mList == null) ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row inflates the layout once and caches its views; a recycled row reads the cached
        // holder back.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.confirmbaby_viewpager_item, null);
            holder.childPic = (ImageView) view.findViewById(R.id.confirminfo_babyphoto);
            holder.childName = (TextView) view.findViewById(R.id.confirminfo_babyname);
            holder.childBirthday = (TextView) view.findViewById(R.id.confirminfo_babybirthday);
            holder.childSchool = (TextView) view.findViewById(R.id.confirminfo_school);
            holder.childClass = (TextView) view.findViewById(R.id.confirminfo_class);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.childName.setText(mList.get(position).getChildName());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // The birth value is passed to Date as milliseconds since the epoch, then formatted with
        // Chinese unit characters.
        String time = sdf.format(new Date(mList.get(position).getChildBirth()));
        holder.childBirthday.setText(time);
        holder.childSchool.setText(mList.get(position).getFinalChildSchoolName());
        holder.childClass.setText(mList.get(position).getFinalChildClassName());
        GlideImageDisplayer.displayRoundImage(mContext, holder.childPic, mList.get(position).getChildIcon(),
                R.drawable.default_user_icon,10);
        // The listener is set again on every bind, so a recycled row posts the child at its
        // current position.
        holder.childPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new UploadData(mList.get(position), position, holder.childPic));
            }
        });



        return view;
    }


    private class ViewHolder {
        private ImageView childPic;
        private TextView childName;
        private TextView childBirthday;
        private TextView childSchool;
        private TextView childClass;
    }
}
