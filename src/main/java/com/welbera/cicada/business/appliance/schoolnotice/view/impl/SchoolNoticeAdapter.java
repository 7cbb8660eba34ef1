/*
 * Binds each notice to a list row: sender avatar and name, optional role, creation time, content
 * cut to three lines, up to eight pictures in a four-column grid, and the first video thumbnail
 * and first voice clip when present. Taps on the avatar, name, whole row, video and voice areas
 * are forwarded to the adapter's listener with the row position. Each optional part is explicitly
 * shown or hidden on every bind, so nothing from an earlier binding of the row remains.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view.impl;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolNoticeAdapter extends CommonAdapter<SchoolNoticeInfo> {

    public SchoolNoticeAdapter(Context context, int layoutId, List<SchoolNoticeInfo> datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, SchoolNoticeInfo schoolNoticeInfo, final int position) {
        ImageView imageView = holder.getView(R.id.personcenter_listitem_pic);
        // getUserInfo() is used directly for both the avatar and the display name, so each notice
        // needs user info.
        GlideImageDisplayer.displayRoundImage(mContext, imageView, schoolNoticeInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon, 10);
        holder.setText(R.id.personcenter_listitem_name, schoolNoticeInfo.getUserInfo().getDisplayName());
        // A null or empty role hides the subtitle; otherwise the text is set and the view made
        // visible again in case an earlier bind hid it.
        if (TextUtils.isEmpty(schoolNoticeInfo.getRoleName())) {
            holder.setVisible(R.id.personcenter_listitem_subtitle, false);
        } else {
            holder.setText(R.id.personcenter_listitem_subtitle, schoolNoticeInfo.getRoleName());
            holder.setVisible(R.id.personcenter_listitem_subtitle, true);
        }

        String time = DateUtils.getTime(schoolNoticeInfo.getCreateDate());
        holder.setText(R.id.personcenter_listitem_date, time);
        final TextView content = holder.getView(R.id.personcenter_listitem_conent);
        // Empty content hides the text view and skips both the smiley conversion and the
        // truncation listener.
        if (TextUtils.isEmpty(schoolNoticeInfo.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            Spannable span = SmileUtils.getSmiledText(mContext, schoolNoticeInfo.getContent());
            holder.setText(R.id.personcenter_listitem_conent, span);
            // Line count is known only after layout, so truncation waits for a global layout pass.
            // The listener removes itself after its first pass.
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // getLineEnd(2) is the end offset of the third line; one character before it
                    // is dropped and "..." appended, so a third line ending at offset 90 leaves 89
                    // characters plus the ellipsis. Text of three lines or fewer is left as it is.
                    if(content.getLineCount() >3){
                        int end= content.getLayout().getLineEnd(2);
                        CharSequence charSequence = new SpannableStringBuilder(content.getText().subSequence(0, end-1)).append("...");
                        content.setText(charSequence);

                    }
                }
            });
            ProtocolCenter.interceptLink(content);
        }

        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.personcenter_listitem_recyclerview);
        // The picture array's length is read directly, so it must not be null; an empty array
        // hides the grid.
        if (schoolNoticeInfo.getMessagePics().length > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);

            // Two parallel lists are built: ImageInfo cells for the grid and plain URLs for the
            // adapter's string list, which keeps every picture even when the grid is cut to eight.
            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> stringImgList =new ArrayList<>();
            for (int i = 0; i < schoolNoticeInfo.getMessagePics().length; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(schoolNoticeInfo.getMessagePics()[i]);
                stringImgList.add(schoolNoticeInfo.getMessagePics()[i]);
                imageInfoList.add(imageInfo);
            }
            FreshImgAdapter adapter;
            // With more than eight pictures the grid gets only the first eight and type 1; with
            // eight or fewer it gets all of them and type 2.
            if (imageInfoList.size() > 8) {
                adapter = new FreshImgAdapter(mContext, R.layout.act_listitem_img, imageInfoList.subList(0, 8));
                adapter.setType(1);
            } else {
                adapter = new FreshImgAdapter(mContext, R.layout.act_listitem_img, imageInfoList);
                adapter.setType(2);
            }
            adapter.setParentPosition(position);
            // With more than eight pictures setSize receives the count minus 7, e.g. 12 pictures
            // give 5; otherwise it receives the full count, e.g. 6 gives 6.
            if(imageInfoList.size() > 8){
                adapter.setSize(imageInfoList.size() - 7);
            }else{
                adapter.setSize(imageInfoList.size());
            }
            adapter.setStringImgList(stringImgList);
            adapter.setSubType(10);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // Only the first video entry is used; it is parsed as a JSON object whose videoThumbUrl
        // field gives the thumbnail.
        if (schoolNoticeInfo.getMessageVideos().length > 0) {
            JSONObject jsonObject = (JSONObject) JSON.parse(schoolNoticeInfo.getMessageVideos()[0]);
            String thumbial = jsonObject.getString("videoThumbUrl");
            holder.setVisible(R.id.personcenter_listitem_llvideo, true);
            // Width is the screen width minus 40dp and height three quarters of it; on a 1080px
            // screen where 40dp is 120px this gives 960 by 720, with integer division rounding
            // down.
            int widthVideo = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40);
            ImageView videothumbial = holder.getView(R.id.personcenter_listitem_videothumbial);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videothumbial.getLayoutParams();
            params.width = widthVideo;
            params.height = widthVideo * 3 / 4;
            videothumbial.setLayoutParams(params);
            GlideImageDisplayer.displayImage(mContext, videothumbial, thumbial, R.drawable.default_image);
            holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are forwarded only when a listener has been set, passing the clicked
                    // view and the row position.
                    if (listener != null)
                        listener.onCustomerListener(v, position);
                }
            });

        } else {
            holder.setVisible(R.id.personcenter_listitem_llvideo, false);
        }

        if (schoolNoticeInfo.getMessageVoices().length > 0) {
            // Only the first voice entry is used; its "second" field is shown with an "s" suffix,
            // e.g. "12" becomes "12s".
            JSONObject jsonObject = (JSONObject) JSON.parse(schoolNoticeInfo.getMessageVoices()[0]);
            String voiceLength = jsonObject.getString("second");
            holder.setVisible(R.id.personcenter_listitem_llvoice, true);
            holder.setText(R.id.personcenter_listitem_voicelength, voiceLength + "s");
            holder.setOnClickListener(R.id.personcenter_listitem_llvoice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onCustomerListener(v, position);
                }
            });

        } else {
            holder.setVisible(R.id.personcenter_listitem_llvoice, false);
        }

        // 头像事件
        holder.setOnClickListener(R.id.personcenter_listitem_pic, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
        holder.setOnClickListener(R.id.personcenter_listitem_name, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });

        // The whole row forwards clicks through the same listener as the avatar and name,
        // differing only in the view passed.
        holder.setOnClickListener(R.id.personcenter_listitem, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });

        // The like area is hidden on every notice row.
        holder.setVisible(R.id.personcenter_listitem_ll_like,false);

    }
}
