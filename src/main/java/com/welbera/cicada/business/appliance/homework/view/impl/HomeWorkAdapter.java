/*
 * Binds each HomeWorkInfo in a recycler list to a feed-style row: author avatar, name, class name,
 * date, reply count, smiley text truncated to three lines, an image grid, and the first video and
 * first voice clip. convert runs once per bound row, and rows are recycled, so it shows or hides
 * each optional part explicitly on every call. Taps on the avatar, name, whole row, video and
 * voice go to the adapter's listener with the row position, and the owning screen decides what
 * each tap does.
 */
package com.welbera.cicada.business.appliance.homework.view.impl;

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
import com.welbera.cicada.business.appliance.homework.domain.HomeWorkInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkAdapter extends CommonAdapter<HomeWorkInfo>{

    public HomeWorkAdapter(Context context, int layoutId, List<HomeWorkInfo> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Expects getUserInfo, getClassInfo and the picture, video and voice arrays to be non-null,
     * because each is dereferenced without a check.
     */
    @Override
    protected void convert(ViewHolder holder, HomeWorkInfo homeWorkInfo, final int position) {
        ImageView photo = (ImageView) holder.getView(R.id.personcenter_listitem_pic);
        GlideImageDisplayer.displayRoundImage(mContext, photo, homeWorkInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon, 10);
        holder.setText(R.id.personcenter_listitem_name, homeWorkInfo.getUserInfo().getDisplayName());
        holder.setText(R.id.personcenter_listitem_subtitle, homeWorkInfo.getClassInfo().getFinalClassName());
        String time = DateUtils.getTime(homeWorkInfo.getCreateDate());
        holder.setText(R.id.personcenter_listitem_date, time);
        //作业不允许点赞
        holder.setVisible(R.id.personcenter_listitem_ll_like,false);
        // The reply badge appears only for a positive count and is capped at 99: 42 shows "42",
        // 150 shows "99+", and 0 hides the whole badge.
        if(homeWorkInfo.getReplyCount()>0){
            holder.setVisible(R.id.personcenter_listitem_ll_like2,true);
            holder.setVisible(R.id.personcenter_listitem_commentnum2, true);
            if (homeWorkInfo.getReplyCount() > 99) {
                holder.setText(R.id.personcenter_listitem_commentnum2, "99+");
            } else {
                holder.setText(R.id.personcenter_listitem_commentnum2, homeWorkInfo.getReplyCount()+"");
            }
        }else {
            holder.setVisible(R.id.personcenter_listitem_ll_like2,false);
        }
       final TextView content = (TextView) holder.getView(R.id.personcenter_listitem_conent);
        // A null or empty body hides the text view, so a recycled row does not keep the previous
        // item's text.
        if (homeWorkInfo.getContent() == null || TextUtils.isEmpty(homeWorkInfo.getContent())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            Spannable span = SmileUtils.getSmiledText(mContext, homeWorkInfo.getContent());
            content.setText(span);
            // Truncation waits for layout because getLineCount and getLayout have no values until
            // the text is measured; the listener removes itself on its first layout pass.
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Keeps at most three lines. For example, with five laid-out lines where line
                    // index 2 ends at character 120, subSequence(0, 119) keeps characters 0 to 118
                    // and then "..." is appended, so one character before the third line's end is
                    // dropped as well.
                    if (content.getLineCount() > 3) {
                        int lineEndIndex = content.getLayout().getLineEnd(2);
                        CharSequence text = new SpannableStringBuilder(content.getText().subSequence(0, lineEndIndex - 1)).append("...");
                        content.setText(text);
                    }
                }
            });
            ProtocolCenter.interceptLink(content);
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.personcenter_listitem_recyclerview);
        if (homeWorkInfo.getMessagePics().length > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            // Each picture URL feeds two lists: ImageInfo objects for the grid cells and plain
            // strings for setStringImgList. The string list is always passed whole, even when the
            // grid is cut to eight.
            List<ImageInfo> imageInfoList=new ArrayList<>();
            List<String> stringImgList=new ArrayList<>();
            for (int i=0;i<homeWorkInfo.getMessagePics().length;i++){
                ImageInfo info=new ImageInfo();
                info.setUrl(homeWorkInfo.getMessagePics()[i]);
                stringImgList.add(homeWorkInfo.getMessagePics()[i]);
                imageInfoList.add(info);
            }
            FreshImgAdapter adapter;
            // With more than eight pictures, only the first eight cells are built and type 1 is
            // used; otherwise all pictures are shown with type 2. In the overflow case the size is
            // the count minus seven: 12 pictures give cells 0 to 7 and a size of 5, while 6
            // pictures give a size of 6.
            if (imageInfoList.size() > 8) {
                adapter = new FreshImgAdapter(mContext, R.layout.act_listitem_img, imageInfoList.subList(0, 8));
                adapter.setType(1);
            } else {
                adapter = new FreshImgAdapter(mContext, R.layout.act_listitem_img, imageInfoList);
                adapter.setType(2);
            }
            adapter.setParentPosition(position);
            if(imageInfoList.size()>8){
                adapter.setSize(imageInfoList.size()-7);
            }else{
                adapter.setSize(imageInfoList.size());
            }
            adapter.setStringImgList(stringImgList);
            adapter.setSubType(10);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        if (homeWorkInfo.getMessageVideos().length > 0) {
            // Only the first video entry is read; it is a JSON string whose videoThumbUrl field
            // supplies the thumbnail.
            JSONObject object = (JSONObject) JSON.parse(homeWorkInfo.getMessageVideos()[0]);
           final String thumbial = object.getString("videoThumbUrl");
            holder.setVisible(R.id.personcenter_listitem_llvideo, true);
            // The thumbnail takes the screen width minus 40dp, in a 4:3 box: on a 1080px screen at
            // density 3, 40dp is 120px, so the image is 960 by 720.
            int width = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, 40);
            ImageView video = (ImageView) holder.getView(R.id.personcenter_listitem_videothumbial);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) video.getLayoutParams();
            params.width=width;
            params.height=width*3/4;
            video.setLayoutParams(params);
            GlideImageDisplayer.displayImage(mContext, video, thumbial, R.drawable.default_image);
            // The listener receives the tapped view itself along with the position, and that view
            // is the only thing that separates a video tap from the other forwarded taps.
            holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回调播放事件
                    if(listener!=null){
                        listener.onCustomerListener(v,position);
                    }
                }
            });
        }else{
            holder.setVisible(R.id.personcenter_listitem_llvideo, false);
        }
        if (homeWorkInfo.getMessageVoices().length > 0) {
            // Only the first voice entry is read; its "second" field is shown as the clip length
            // with an s suffix, for example "15s".
            JSONObject object = (JSONObject) JSON.parse(homeWorkInfo.getMessageVoices()[0]);
            final String second = object.getString("second");
            holder.setVisible(R.id.personcenter_listitem_llvoice, true);
            holder.setText(R.id.personcenter_listitem_voicelength, second + "s");
            holder.setOnClickListener(R.id.personcenter_listitem_llvoice, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCustomerListener(v,position);
                    }
                }
            });
        }else{
            holder.setVisible(R.id.personcenter_listitem_llvoice, false);
        }
        // Avatar and name taps are forwarded separately from the whole-row tap on
        // personcenter_listitem, each with the same position.
        holder.setOnClickListener(R.id.personcenter_listitem_pic, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });
        holder.setOnClickListener(R.id.personcenter_listitem_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });
        // When no listener is set, every forwarded tap does nothing.
        holder.setOnClickListener(R.id.personcenter_listitem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });

    }
}
