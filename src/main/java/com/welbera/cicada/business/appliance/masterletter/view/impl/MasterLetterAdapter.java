/*
 * Binds each MasterLetterInfo into a list row. A row shows the avatar, the name, a school and
 * class subtitle, the formatted date, the content cut to three lines, and a coloured reply status.
 * It also shows up to eight image thumbnails in a 4-column grid, the first video's thumbnail, and
 * the first voice clip's length. Taps on the avatar, name, row, video and voice all go to the same
 * listener with the row position, and callers tell them apart by the clicked view. Rows are
 * reused, so every optional block sets its visibility on both branches.
 */
package com.welbera.cicada.business.appliance.masterletter.view.impl;

import android.content.Context;
import android.graphics.Color;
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
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class MasterLetterAdapter extends CommonAdapter<MasterLetterInfo> {

    public MasterLetterAdapter(Context context, int layoutId, List<MasterLetterInfo> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, MasterLetterInfo masterLetterInfo, final int position) {
        ImageView photo = (ImageView) holder.getView(R.id.personcenter_listitem_pic);
        // The avatar is loaded as a rounded image with radius 10, with default_user_icon as its
        // placeholder.
        GlideImageDisplayer.displayRoundImage(mContext, photo, masterLetterInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon, 10);
        holder.setText(R.id.personcenter_listitem_name, masterLetterInfo.getUserInfo().getDisplayName());
        // The subtitle is the school name and the final class name joined by one space.
        holder.setText(R.id.personcenter_listitem_subtitle, masterLetterInfo.getSchoolInfo().getSchoolName() + " " + masterLetterInfo.getClassInfo().getFinalClassName());
        String time = DateUtils.getTime(masterLetterInfo.getCreateDate());
        holder.setText(R.id.personcenter_listitem_date, time);
        //这些控件需要隐藏
        holder.setVisible(R.id.personcenter_listitem_ll_like, false);
        holder.setVisible(R.id.personcenter_listitem_llcommentpeople, false);
        holder.setVisible(R.id.personcenter_listitem_llink, false);
        final TextView content = holder.getView(R.id.personcenter_listitem_conent);
        // Empty or null content hides the view entirely, so no blank line is left in the row.
        if (TextUtils.isEmpty(masterLetterInfo.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            Spannable span = SmileUtils.getSmiledText(mContext, masterLetterInfo.getContent());
            holder.setText(R.id.personcenter_listitem_conent, span);
            // Line count is known only after layout, so truncation runs in a global layout
            // listener. The listener removes itself after its first run.
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed first because the setText below triggers another
                    // layout, which would otherwise run the truncation again.
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if (content.getLineCount() > 3) {
                        // getLineEnd(2) is the end of the third line. If the lines end at 20, 41
                        // and 63, the text keeps characters 0 to 61, one is dropped to make room,
                        // and "..." is appended.
                        int lineEndIndex = content.getLayout().getLineEnd(2);
                        CharSequence text = new SpannableStringBuilder(content.getText().subSequence(0, lineEndIndex - 1)).append("...");
                        content.setText(text);
                    }
                }
            });
            // ProtocolCenter.interceptLink is applied to the content view after its text is set.
            ProtocolCenter.interceptLink(content);
        }

        holder.setVisible(R.id.personcenter_listitem_ll_time, true);
        // INVISIBLE rather than GONE, so the time view still takes up its space in the visible
        // time row.
        holder.getView(R.id.personcenter_listitem_time).setVisibility(View.INVISIBLE);

        holder.setVisible(R.id.personcenter_listitem_status, true);
        // A replied letter shows green "已回复" (replied). Any other letter shows red "待回复" (awaiting
        // reply).
        if (masterLetterInfo.isReplied()) {    //replied
            holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#7BD500"));
            holder.setText(R.id.personcenter_listitem_status, "已回复");
        } else {
            holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
            holder.setText(R.id.personcenter_listitem_status, "待回复");
        }

        RecyclerView recyclerView = holder.getView(R.id.personcenter_listitem_recyclerview);
        // getMessagePics must be non-null, because its length is read directly.
        if (masterLetterInfo.getMessagePics().length > 0) {//照片
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            FreshImgAdapter adapter;
            List<ImageInfo> imageInfoList = new ArrayList<>();
            // This holds every picture URL, including any beyond the eighth that the grid does not
            // show.
            List<String> stringImgList = new ArrayList<>();
            for (int i = 0; i < masterLetterInfo.getMessagePics().length; i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setUrl(masterLetterInfo.getMessagePics()[i]);
                stringImgList.add(masterLetterInfo.getMessagePics()[i]);
                imageInfoList.add(imageInfo);
            }
            // More than eight pictures shows only the first eight with type 1. Eight or fewer are
            // all shown with type 2.
            if (imageInfoList.size() > 8) {
                adapter = new FreshImgAdapter(mContext, R.layout.act_listitem_img, imageInfoList.subList(0, 8));
                adapter.setType(1);
            } else {
                adapter = new FreshImgAdapter(mContext, R.layout.act_listitem_img, imageInfoList);
                adapter.setType(2);//2为正常全部显示
            }
            adapter.setParentPosition(position);
            // With 11 pictures the grid gets 8 items and setSize(11 - 7) = 4. With 5 pictures,
            // setSize(5).
            if (imageInfoList.size() > 8) {
                adapter.setSize(imageInfoList.size() - 7);
            } else {
                adapter.setSize(imageInfoList.size());
            }

            adapter.setStringImgList(stringImgList);
            adapter.setSubType(10);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        if (masterLetterInfo.getMessageVideos().length > 0) {//视频

            // Only the first video entry is used. It must parse as a JSON object, and its
            // "videoThumbUrl" gives the thumbnail URL.
            JSONObject object = (JSONObject) JSON.parse(masterLetterInfo.getMessageVideos()[0]);
            String thumbial = object.getString("videoThumbUrl");

            holder.setVisible(R.id.personcenter_listitem_llvideo, true);
            // The thumbnail spans the screen width minus 40dp, at a 4:3 ratio. On a 1080px screen
            // with density 3, that is 1080 - 120 = 960 wide and 720 high.
            int width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40));
            ImageView video = holder.getView(R.id.personcenter_listitem_videothumbial);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 3 / 4;
            video.setLayoutParams(layoutParams);
            GlideImageDisplayer.displayImage(mContext, video, thumbial, R.drawable.default_image);
            holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });

        } else {
            holder.setVisible(R.id.personcenter_listitem_llvideo, false);
        }

        if (masterLetterInfo.getMessageVoices().length > 0) {//语音
            // Only the first voice entry is used. Its JSON "second" field is shown with an "s"
            // suffix, for example "12s".
            JSONObject object = (JSONObject) JSON.parse(masterLetterInfo.getMessageVoices()[0]);
            String second = object.getString("second");
            holder.setVisible(R.id.personcenter_listitem_llvoice, true);
            holder.setText(R.id.personcenter_listitem_voicelength, second + "s");
            holder.setOnClickListener(R.id.personcenter_listitem_llvoice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });

        } else {
            holder.setVisible(R.id.personcenter_listitem_llvoice, false);
        }

        // The avatar, name, video, voice and whole-row listeners all pass the same position. The
        // listener must check the clicked view to choose the action.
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
        holder.setOnClickListener(R.id.personcenter_listitem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
    }
}
