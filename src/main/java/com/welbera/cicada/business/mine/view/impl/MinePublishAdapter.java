/*
 * Binds one published item (a PublishInfo) onto a recycled list row and routes every tap on the
 * row back through the listener inherited from CommonAdapter, passing the tapped view and the
 * item's position. convert fills the row in a fixed order: the link preview, the image grid, the
 * sender and type-specific labels, then the text body, which is cut to three lines after layout.
 * Items whose type is "NOTICE" are filled inline from their sender fields. Every other type goes
 * through setDataWithType, which reads the user info and the creation date instead. paseVideo and
 * paseAudio parse a single JSON string each and show the video or voice block.
 */
package com.welbera.cicada.business.mine.view.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.business.mine.domain.PublishInfo;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are reused, so every block that one item shows is hidden again in the branch for items that
 * lack it; no state is kept between binds apart from the views themselves.
 */
public class MinePublishAdapter extends CommonAdapter<PublishInfo> {
    public MinePublishAdapter(Context context, int layoutId, List<PublishInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final PublishInfo freshInfo, final int position) {
        // Hidden on every bind; nothing in this adapter ever shows the like row.
        holder.setVisible(R.id.personcenter_listitem_ll_like,false);

        //有附加链接Json字符串
        if (!TextUtils.isEmpty(freshInfo.getPasteInfoJson())) {
            // Paste JSON takes precedence over share JSON, so a row shows at most one link
            // preview.
            holder.setVisible(R.id.personcenter_listitem_llink,true);
            ImageView pic= holder.getView(R.id.personcenter_listitem_linkpic);
            String jsonStr = freshInfo.getPasteInfoJson();
            // The cast needs a top-level JSON object; an array or scalar would throw
            // ClassCastException. A missing "title" or "img" key gives null.
            JSONObject object = (JSONObject) JSON.parse(jsonStr);
            String title = object.getString("title");
            String imageUrl = object.getString("img");
            GlideImageDisplayer.displayImage(mContext,pic,imageUrl, R.drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle,title);
            // The captured position is the one passed to this bind call, so the listener receives
            // the adapter position at bind time.
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(freshInfo.getShareJson())) {//超链接
            holder.setVisible(R.id.personcenter_listitem_llink,true);
            ImageView pic= holder.getView(R.id.personcenter_listitem_linkpic);
            String jsonStr = freshInfo.getShareJson();
            // When the title is empty, the paper field is shown in its place.
            Cicada2RichTxtInfo richTxtInfo = JSON.parseObject(jsonStr, Cicada2RichTxtInfo.class);
            String title = richTxtInfo.getTitle();
            if(TextUtils.isEmpty(title)){
                title= richTxtInfo.getPaper();
            }

            String imageUrl = richTxtInfo.getCoverPic();
            GlideImageDisplayer.displayImage(mContext,pic,imageUrl, R.drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle,title);
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }else {
            // Hiding is needed here because a reused row may still show a link from an earlier
            // item.
            holder.setVisible(R.id.personcenter_listitem_llink,false);
        }

        //设置图片列表
        RecyclerView recyclerView = holder.getView(R.id.personcenter_listitem_recyclerview);
        // A null or empty array hides the grid, which clears images left from a recycled row.
        if(freshInfo.getMessagePics() !=null && freshInfo.getMessagePics().length>0){
            recyclerView.setVisibility(View.VISIBLE);
            // Grid of four columns. A new layout manager and adapter are made on each bind rather
            // than reused.
            GridLayoutManager manager = new GridLayoutManager(mContext,4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setClipToPadding(false);

            // Each picture URL goes into both lists: imageInfoList drives the visible cells, and
            // stringImgList keeps every URL, including any beyond the eighth.
            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> stringImgList =new ArrayList<>();
            for(int i=0;i<freshInfo.getMessagePics().length;i++){
                ImageInfo info = new ImageInfo();
                info.setUrl(freshInfo.getMessagePics()[i]);
                stringImgList.add(freshInfo.getMessagePics()[i]);
                imageInfoList.add(info);
            }

            FreshImgAdapter adapter=null;
            // At most eight cells are shown. With 12 pictures, subList(0,8) supplies eight cells
            // and type 1 is set; with 5 pictures all five are passed and type 2 is set.
            if(imageInfoList.size()>8){
                adapter = new FreshImgAdapter(mContext,R.layout.act_listitem_img,imageInfoList.subList(0,8));
                adapter.setType(1);
            }else{
                adapter = new FreshImgAdapter(mContext,R.layout.act_listitem_img,imageInfoList);
                adapter.setType(2);
            }
            adapter.setParentPosition(position);
            // Traced: 12 pictures gives setSize(12 - 7) = 5, while 8 pictures gives setSize(8).
            if(imageInfoList.size()>8){
                adapter.setSize(imageInfoList.size()-7);
            }else{
                adapter.setSize(imageInfoList.size());
            }
            // The full URL list is handed over, so the child adapter has every picture even when
            // only eight cells are bound.
            adapter.setStringImgList(stringImgList);
            adapter.setSubType(10);
            recyclerView.setAdapter(adapter);
        }else{
            recyclerView.setVisibility(View.GONE);
        }

        // Starts empty so that a row whose body is hidden still has its old text replaced by the
        // empty result below.
        String messageContent ="";
        final TextView content= holder.getView(R.id.personcenter_listitem_conent);
        // NOTICE items read their avatar, name and time from the sender fields. Their time comes
        // from getMessageSendTime, passed straight to DateUtils.getTime.
        if(TextUtils.equals("NOTICE",freshInfo.getMessageType())){//新鲜事
            ImageView photo = holder.getView(R.id.personcenter_listitem_pic);
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, photo, freshInfo.getSenderUserInfo().getUserIcon(), R.drawable.default_user_icon);
            holder.setText(R.id.personcenter_listitem_name,freshInfo.getSenderUserInfo().getUserName());

            String time= DateUtils.getTime(freshInfo.getMessageSendTime());
            holder.setText(R.id.personcenter_listitem_subtitle,time);
            holder.setVisible(R.id.personcenter_listitem_date,false);
            holder.setVisible(R.id.personcenter_listitem_ll_time,true);
            // The type label is a fixed string here, whereas setDataWithType picks it per message
            // type.
            holder.setText(R.id.personcenter_listitem_time,"新鲜事");

            // NOTICE rows always show the delete label with its own click listener; the status is
            // not reset first as it is in setDataWithType, because it is overwritten here.
            holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
            holder.setText(R.id.personcenter_listitem_status,"删除");
            holder.setVisible(R.id.personcenter_listitem_status,true);
            holder.setOnClickListener(R.id.personcenter_listitem_status, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            // An empty body hides the text view; messageContent then stays "".
            if(TextUtils.isEmpty(freshInfo.getMessageContent())){
                content.setVisibility(View.GONE);
            }else {
                messageContent = freshInfo.getMessageContent();
                content.setVisibility(View.VISIBLE);
            }

            // In this branch the first entry of getMessageVoices goes to paseVideo and the first
            // entry of getMessageAudios goes to paseAudio. Only index 0 of each array is read.
            if(freshInfo.getMessageVoices() !=null && freshInfo.getMessageVoices().length>0){
                String jsonStr= freshInfo.getMessageVoices()[0];
                paseVideo(holder,jsonStr,position);
            }else{
                holder.setVisible(R.id.personcenter_listitem_llvideo,false);
            }

            if(freshInfo.getMessageAudios() !=null && freshInfo.getMessageAudios().length>0){
                String jsonStr= freshInfo.getMessageAudios()[0];
                paseAudio(holder,jsonStr,position);
            }else{
                holder.setVisible(R.id.personcenter_listitem_llvoice,false);
            }
        }else{
            // For all other types, the labels, avatar, name and time are set in setDataWithType,
            // and the body comes from getContent rather than getMessageContent.
            setDataWithType(holder,freshInfo,position);

            if(TextUtils.isEmpty(freshInfo.getContent())){
                content.setVisibility(View.GONE);
            }else {
                messageContent = freshInfo.getContent();
                content.setVisibility(View.VISIBLE);
            }
            // Here the first video entry feeds paseVideo and the first voice entry feeds
            // paseAudio.
            if(freshInfo.getMessageVideos() !=null && freshInfo.getMessageVideos().length>0){
                String jsonStr= freshInfo.getMessageVideos()[0];
                paseVideo(holder,jsonStr,position);
            }else{
                holder.setVisible(R.id.personcenter_listitem_llvideo,false);
            }
            if(freshInfo.getMessageVoices() !=null && freshInfo.getMessageVoices().length>0){
                String jsonStr= freshInfo.getMessageVoices()[0];
                paseAudio(holder,jsonStr,position);
            }else{
                holder.setVisible(R.id.personcenter_listitem_llvoice,false);
            }
        }

        // Emoticon spans are applied to the whole body before it is measured below.
        Spannable span = SmileUtils.getSmiledText(mContext, messageContent);
        content.setText(span, TextView.BufferType.SPANNABLE);

        // A new one-shot listener is added on each bind, because line counts exist only after the
        // text view has been laid out.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Once the text has been laid out, anything longer than three lines is cut back to
                // the first three. The listener removes itself after its first pass.
                content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (content.getLineCount() > 3) {
                    // getLineEnd(2) is the offset just past the third line. For example, with a
                    // third line ending at offset 90, characters 0 to 88 are kept and "..." is
                    // appended. The string concatenation yields a plain String, so the shortened
                    // text carries no spans.
                    int lineEndIndex = content.getLayout().getLineEnd(2);
                    String text = content.getText().subSequence(0, lineEndIndex - 1) + "...";
                    content.setText(text);
                }
            }
        });

        // The avatar, the name and the whole row each report to the same listener. A receiver
        // tells them apart by the id of the view passed in.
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

    private void setDataWithType(ViewHolder holder, PublishInfo freshInfo, final int position) {
        // The switch throws NullPointerException when getMessageType() is null. Unknown types fall
        // through to default, which hides the time label and the status.
        // Unclickable unless a case below sets a listener, so a tap on the status reaches the row.
        holder.setOnClickListener(R.id.personcenter_listitem_status, (View.OnClickListener) null);
        holder.getView(R.id.personcenter_listitem_status).setClickable(false);
        // Each case sets both the type label and the status. The status is left unclickable in
        // MASTER_LETTER, LEAVE_REQUEST and WARN_REQUEST, and gets a delete listener only in
        // SCHOOL_NOTICE and HOME_WORK.
        switch (freshInfo.getMessageType()) {
            case "MASTER_LETTER"://信箱信件
                holder.setVisible(R.id.personcenter_listitem_ll_time,true);
                holder.setText(R.id.personcenter_listitem_time,"园长信箱");

                holder.setVisible(R.id.personcenter_listitem_status,true);
                // The status color and text follow isReplied: one pair for replied and the other
                // for awaiting a reply.
                if(freshInfo.isReplied()){
                    holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#7BD500"));
                    holder.setText(R.id.personcenter_listitem_status,"已回复");
                }else{
                    holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
                    holder.setText(R.id.personcenter_listitem_status,"待回复");
                }
                break;

            case "SCHOOL_NOTICE"://园所通知信件
                holder.setVisible(R.id.personcenter_listitem_ll_time,true);
                holder.setText(R.id.personcenter_listitem_time,"园所通知");
                holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
                holder.setText(R.id.personcenter_listitem_status, "删除");
                holder.setVisible(R.id.personcenter_listitem_status, true);
                holder.setOnClickListener(R.id.personcenter_listitem_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCustomerListener(v, position);
                        }
                    }
                });
                break;

            case "HOME_WORK"://亲子作业信件
                holder.setVisible(R.id.personcenter_listitem_ll_time,true);
                holder.setText(R.id.personcenter_listitem_time,"亲子作业");
                holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
                holder.setText(R.id.personcenter_listitem_status, "删除");
                holder.setVisible(R.id.personcenter_listitem_status, true);
                holder.setOnClickListener(R.id.personcenter_listitem_status, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCustomerListener(v, position);
                        }
                    }
                });
                break;

            case "LEAVE_REQUEST"://请假信件
                holder.setVisible(R.id.personcenter_listitem_ll_time,true);
                holder.setText(R.id.personcenter_listitem_time,"请假");

                holder.setVisible(R.id.personcenter_listitem_status,true);
                // Only a confirm status of exactly 0 counts as pending; any other value, including
                // negatives, shows the confirmed label.
                if(freshInfo.getConfirmStatus()==0){
                    holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
                    holder.setText(R.id.personcenter_listitem_status, "待老师确认");
                }else{
                    holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#7BD500"));
                    holder.setText(R.id.personcenter_listitem_status, "老师已确认");
                }
                break;

            case "WARN_REQUEST"://叮嘱信件
                holder.setVisible(R.id.personcenter_listitem_ll_time,true);
                holder.setText(R.id.personcenter_listitem_time,"叮嘱");

                holder.setVisible(R.id.personcenter_listitem_status,true);
                // Same rule as LEAVE_REQUEST: 0 is pending and any other value is confirmed.
                if(freshInfo.getConfirmStatus()==0){
                    holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#F64722"));
                    holder.setText(R.id.personcenter_listitem_status, "待老师确认");
                }else{
                    holder.setTextColor(R.id.personcenter_listitem_status, Color.parseColor("#7BD500"));
                    holder.setText(R.id.personcenter_listitem_status, "老师已确认");
                }
                break;

            // Any other type shows neither a type label nor a status.
            default:
                holder.setVisible(R.id.personcenter_listitem_ll_time,false);
                holder.setVisible(R.id.personcenter_listitem_status,false);
                break;
        }

        ImageView photo = holder.getView(R.id.personcenter_listitem_pic);
        // Non-NOTICE rows take the avatar and name from getUserInfo, not from the sender info used
        // for NOTICE.
        String photoUrl=freshInfo.getUserInfo().getUserIcon();
        String userName=freshInfo.getUserInfo().getUserName();
        GlideImageDisplayer.displayRoundImageWithRadius10(mContext, photo, photoUrl, R.drawable.default_user_icon);
        holder.setText(R.id.personcenter_listitem_name, userName);

        // The creation date is converted through getTimeStampToDate and then back to milliseconds
        // with getTime() before being formatted by DateUtils.getTime.
        String time= DateUtils.getTime(DateUtils.getTimeStampToDate(freshInfo.getCreateDate()).getTime());
        holder.setText(R.id.personcenter_listitem_subtitle,time);
        holder.setVisible(R.id.personcenter_listitem_date,false);
    }

    private void paseVideo(ViewHolder holder, String jsonStr, final int position) {
        // Same parse rule as the link preview: a non-object string throws ClassCastException, and
        // a missing "videoThumbUrl" key yields a null thumbnail URL.
        JSONObject object = (JSONObject) JSON.parse(jsonStr);
        String thumbial= object.getString("videoThumbUrl");
        holder.setVisible(R.id.personcenter_listitem_llvideo,true);

        // The thumbnail width is the screen width less ScreenUtils.dip2px(40), and its height is
        // three quarters of that with integer division. For example, width 960 gives 2880 / 4 =
        // 720, and width 961 gives 2883 / 4 = 720.
        int width=ScreenUtils.getScreenWidth(mContext)-ScreenUtils.dip2px(mContext,40.0F);
        ImageView video= holder.getView(R.id.personcenter_listitem_videothumbial);
        // The cast requires the thumbnail's parent to be a RelativeLayout; under any other parent
        // it throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)video.getLayoutParams();
        params.width=width;
        params.height=(width*3)/4;
        video.setLayoutParams(params);

        GlideImageDisplayer.displayImage(mContext,video,thumbial,R.drawable.default_image);

        holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
    }

    private void paseAudio(ViewHolder holder, String jsonStr, final int position) {
        JSONObject object = (JSONObject) JSON.parse(jsonStr);
        // The "second" value is shown as text with an "s" suffix; it is not parsed as a number.
        String second= object.getString("second");
        holder.setVisible(R.id.personcenter_listitem_llvoice,true);
        holder.setText(R.id.personcenter_listitem_voicelength,second+"s");

        // The whole voice block is the tap target, and it reports the row position like every
        // other control in the row.
        holder.setOnClickListener(R.id.personcenter_listitem_llvoice, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
    }
}
