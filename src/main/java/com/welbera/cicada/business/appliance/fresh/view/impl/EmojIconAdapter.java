package com.welbera.cicada.business.appliance.fresh.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One page of the emoji panel: a grid of the given emoji names ("ee_1" ...) followed by a delete
 * key. A tap posts a ClassMaterEvent carrying the name; the comment screens look that name up in
 * SmileUtils, and treat "delete_expression" as the delete key.
 */
public class EmojIconAdapter extends BaseAdapter {

    /**
     * Name posted by the delete key. getItem hands out this very constant, because one screen
     * compares the name with != against the same literal.
     */
    private static final String DELETE_KEY = "delete_expression";

    private Context mContext;
    private List<String> list;

    public EmojIconAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * The emoji of this page plus the delete key in the last cell.
     */
    @Override
    public int getCount() {
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < list.size() ? list.get(position) : DELETE_KEY;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.act_emoj_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.act_emoj_item_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String name = (String) getItem(position);
        if (DELETE_KEY.equals(name)) {
            holder.icon.setImageResource(R.drawable.emoj_delete);
        } else {
            // The emoji image is the drawable of the same name; an unknown name shows nothing.
            int resId = mContext.getResources().getIdentifier(name, "drawable", mContext.getPackageName());
            holder.icon.setImageResource(resId);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ClassMaterEvent(name));
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
    }
}
