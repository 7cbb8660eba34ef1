package com.welbera.startup.common.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welbera.cicada.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-width drop-down list of class names under a selector bar. A tap closes it and reports the
 * position of the chosen name.
 */
public class SelectorWindow extends PopupWindow {

    public interface OnClassSelectedListener {
        void onClassSelect(int position);
    }

    private OnClassSelectedListener onClassSelectedListener;

    public SelectorWindow(Context context, List<String> names) {
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView listView = (ListView) getContentView();
        listView.setBackgroundResource(R.color.startup_white);
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.startup_divider)));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.startup_item_text, R.id.startup_item_text,
                new ArrayList<>(names)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (onClassSelectedListener != null) {
                    onClassSelectedListener.onClassSelect(position);
                }
            }
        });
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setOnClassSelectedListener(OnClassSelectedListener onClassSelectedListener) {
        this.onClassSelectedListener = onClassSelectedListener;
    }

    /**
     * Drops the list below the anchor.
     */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
