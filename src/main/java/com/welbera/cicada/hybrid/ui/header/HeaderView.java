/*
 * Caches the child views of an already inflated header layout in public fields, so callers can
 * update the arrow, left image, title, subtitle and two action slots without repeated lookups.
 * initHeader must run first, because until then every field is null. Each of the two slots bound
 * from the right1 and right2 ids is wrapped in an ActionView, which groups the slot's container
 * with its text and image.
 */
package com.welbera.cicada.hybrid.ui.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbera.cicada.R;

public class HeaderView {

    /**
     * Groups the views of one action slot; setVisible works only after initHeader has filled
     * parentView.
     */
    public static class ActionView {
        public View parentView;
        public TextView textView;
        public ImageView imageView;

        public void setVisible(boolean visible) {
            // GONE rather than INVISIBLE, so a hidden slot takes no layout space.
            parentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView ivArrow;
    public ImageView leftIv;
    public TextView titleTv, subTitleTv;
    public LinearLayout llTitle;
    public ActionView rightView1, rightView2;

    public void initHeader(View headerView) {
        ivArrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        leftIv = (ImageView) headerView.findViewById(R.id.iv_left);
        titleTv = (TextView) headerView.findViewById(R.id.tv_title);
        subTitleTv = (TextView) headerView.findViewById(R.id.tv_sub_title);
        llTitle = (LinearLayout) headerView.findViewById(R.id.ll_title);

        rightView1 = new ActionView();
        rightView2 = new ActionView();
        rightView1.parentView = headerView.findViewById(R.id.fl_right1);
        rightView2.parentView = headerView.findViewById(R.id.fl_right2);
        rightView1.imageView = (ImageView) headerView.findViewById(R.id.iv_right1);
        rightView2.imageView = (ImageView) headerView.findViewById(R.id.iv_right2);
        rightView1.textView = (TextView) headerView.findViewById(R.id.tv_right1);
        rightView2.textView = (TextView) headerView.findViewById(R.id.tv_right2);
    }
}
