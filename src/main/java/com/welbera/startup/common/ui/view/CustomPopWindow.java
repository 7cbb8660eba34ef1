package com.welbera.startup.common.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;

/**
 * Drop-down menu: a list of names, each with an optional icon. The caller listens for taps on
 * {@link #getListView()} and dismisses the menu itself. A tap outside closes it.
 */
public class CustomPopWindow extends PopupWindow {

    /** Width of the menu when the caller gives none, in dp. */
    private static final int DEFAULT_WIDTH_DP = 140;

    private final ListView listView;

    /**
     * A menu 140 dp wide and as tall as its rows.
     *
     * @param drawables icon resources, in the order of names; null for a menu without icons
     */
    public CustomPopWindow(Context context, int[] drawables, String[] names) {
        this(context, (int) (DEFAULT_WIDTH_DP * context.getResources().getDisplayMetrics().density + 0.5f),
                ViewGroup.LayoutParams.WRAP_CONTENT, drawables, names);
    }

    /**
     * @param width  in pixels, or a LayoutParams constant
     * @param height in pixels, or a LayoutParams constant
     */
    public CustomPopWindow(Context context, int width, int height, int[] drawables, String[] names) {
        super(new ListView(context), width, height, true);
        listView = (ListView) getContentView();
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.startup_divider)));
        listView.setDividerHeight(1);
        listView.setAdapter(new MenuAdapter(drawables, names));
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.startup_bg_pop_window));
        setOutsideTouchable(true);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Drops the menu below parent, centred on it.
     */
    public void showPopwindowAtCenter(View parent) {
        int width = getWidth();
        if (width <= 0) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = getContentView().getMeasuredWidth();
        }
        showAsDropDown(parent, (parent.getWidth() - width) / 2, 0);
    }

    /**
     * Drops the menu below parent, moved by x and y pixels from its left edge.
     */
    public void showPopupWindow(View parent, int x, int y) {
        showAsDropDown(parent, x, y);
    }

    private static class MenuAdapter extends BaseAdapter {
        private final int[] drawables;
        private final String[] names;

        MenuAdapter(int[] drawables, String[] names) {
            this.drawables = drawables;
            this.names = names == null ? new String[0] : names;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.startup_item_pop_window, parent, false);
            }
            ImageView icon = (ImageView) convertView.findViewById(R.id.startup_pop_icon);
            if (drawables != null && position < drawables.length && drawables[position] != 0) {
                icon.setImageResource(drawables[position]);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            ((TextView) convertView.findViewById(R.id.startup_pop_text)).setText(names[position]);
            return convertView;
        }
    }
}
