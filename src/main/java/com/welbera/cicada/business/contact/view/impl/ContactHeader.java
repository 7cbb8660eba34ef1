/*
 * Builds a header bar by inflating view_contact_header into this RelativeLayout, the same way from
 * every constructor. A tap on the back area finishes the hosting screen, so the view must be
 * created with an Activity context, because the cast happens at click time and fails there
 * otherwise. loadData fills the name label and loads the icon image through the Glide displayer.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.startup.common.glide.GlideImageDisplayer;

public class ContactHeader extends RelativeLayout {

    private Context mContext;

    private View rootView;

    ImageView ivBack;
    ImageView ivHomeIcon;

    TextView tvName;

    public ContactHeader(Context context) {
        super(context);
        initView(context);
    }

    public ContactHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContactHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContactHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(final Context context){
        mContext = context;

        // Inflated with no parent, then added below with MATCH_PARENT width and WRAP_CONTENT
        // height, so these params take the place of the XML root's own.
        rootView = View.inflate(context, R.layout.view_contact_header,null);

        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        ivHomeIcon = (ImageView) rootView.findViewById(R.id.iv_home_icon);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);


        // The context is cast to Activity only inside the click, so a non-Activity context fails
        // when the back area is tapped, not during construction.
        rootView.findViewById(R.id.fl_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)context).finish();
            }
        });

        addView(rootView,new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The name is set immediately; the URL and defaultIcon are passed to the displayer, which
     * rounds the image.
     */
    public void loadData(String name,String headImageUrl,int defaultIcon){
        tvName.setText(name);
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext,ivHomeIcon, headImageUrl, defaultIcon);
    }
}
