/*
 * Fills each row of a person's post feed from a FreshInfo: sender avatar and name, send time, like
 * and reply counts, an optional hide action, emoji-expanded text, a link or shared-article card,
 * liker names, an image grid and a video thumbnail. The constructor reads the logged-in user, the
 * customer type and a hide permission once. convert combines these with the value given to setType
 * to decide whether the hide action appears. Every tap target reports only the view and the row
 * position to the inherited listener, which tells taps apart by view. setLikeData edits the bound
 * list in place to toggle the current user's like, then redraws every row.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Cicada2RichTxtInfo;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Praisers;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshCommentAdapter;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonCenterAdapter extends CommonAdapter<FreshInfo> {
    /**
     * Login data read once from preferences. It is used for the customer type and for comparing
     * the current user's id with each sender's id.
     */
    private LoginResponse response;
    private int userCustomType;
    private Long schoolId;
    /**
     * Cached result of the "hiddenMessageNotice" permission check. A permission change after the
     * adapter is built is not seen until a new adapter is made.
     */
    private boolean hasHiddenPermission=false;

    public PersonCenterAdapter(Context context, int layoutId, List<FreshInfo> datas,Long schoolId) {
        super(context, layoutId, datas);
        this.schoolId=schoolId;
        // Relies on a login response already being stored under "user_info"; without one, the next
        // line fails on a null response.
        response = (LoginResponse) PreferencesUtil.getPreferences(mContext, "user_info");
        userCustomType = response.getLiteUserContext().getCustomerType();
        hasHiddenPermission= DBPermissionHelper.getInstance(context).hasPermission("hiddenMessageNotice");
    }

    @Override
    protected void convert(com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder holder, final FreshInfo freshInfo, final int position) {

        final ImageView photo=holder.getView(R.id.personcenter_listitem_pic);
        // The last argument is passed to the round-image helper together with a default user icon,
        // which is shown when the sender has no icon.
        GlideImageDisplayer.displayRoundImage(mContext, photo, freshInfo.getSender().getUserIcon(), R.drawable.default_user_icon,10);

        holder.setText(R.id.personcenter_listitem_name,freshInfo.getSender().getUserName());
        // The send time stamp becomes a Date first, and its milliseconds are then formatted by
        // DateUtils.getTime for the subtitle.
        Date date= DateUtils.getTimeStampToDate(freshInfo.getMessageInfo().getMessageSendTime());
        String time = DateUtils.getTime(date.getTime());
        holder.setText(R.id.personcenter_listitem_subtitle,time);

         final TextView like= holder.getView(R.id.personcenter_listitem_likenum);
        like.setText(""+freshInfo.getPraiserCount());
        // The reply count shows only when canComment is exactly 1. A null or any other value hides
        // it. Counts above 99 are capped, so 120 shows "99+" while 99 shows "99".
        if(null!=freshInfo.getMessageInfo().getCanComment()){
            if(1==freshInfo.getMessageInfo().getCanComment()){
                if(freshInfo.getReplyCount()>99){
                    holder.setText(R.id.personcenter_listitem_commentnum,"99+");
                }else {
                    holder.setText(R.id.personcenter_listitem_commentnum,""+freshInfo.getReplyCount());
                }
                holder.setVisible(R.id.personcenter_listitem_commentnum,true);
            }else {
                holder.setVisible(R.id.personcenter_listitem_commentnum,false);
            }
        }else {
            holder.setVisible(R.id.personcenter_listitem_commentnum,false);
        }
        //已赞  selected=true
        if(freshInfo.isPraised()){
            like.setSelected(true);
        }else {
            like.setSelected(false);
        }

        // These handlers send only the view and the position, so the listener must look at the
        // view id to know whether the avatar, the like count or the comment count was tapped.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });
        holder.setOnClickListener(R.id.personcenter_listitem_commentnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });
        // The date view is reused as a hide button only when type is 1. It stays hidden for
        // customer types 0 and 1 and for the user's own posts. Otherwise it becomes a clickable
        // "隐藏" label, but only with the hide permission and only when the sender id is not "1000".
        if(1==type){
            if(userCustomType==0||1==userCustomType){
                holder.setVisible(R.id.personcenter_listitem_date,false);
            }else if(TextUtils.equals(""+response.getUserId(),""+freshInfo.getSender().getUserId())){
                holder.setVisible(R.id.personcenter_listitem_date,false);
            }else {
                // The view is hidden first so that a recycled row never keeps a label shown for an
                // earlier post. It is made visible again only on the path below.
                holder.setVisible(R.id.personcenter_listitem_date,false);
                if(hasHiddenPermission){
                    // If the sender is 1000 or the permission is missing, this view stays hidden.
                    if(!TextUtils.equals("1000",""+freshInfo.getSender().getUserId())){
                        holder.setText(R.id.personcenter_listitem_date,"隐藏");
                        holder.setOnClickListener(R.id.personcenter_listitem_date, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener!=null){
                                    listener.onCustomerListener(v,position);
                                }
                            }
                        });
                        holder.setVisible(R.id.personcenter_listitem_date,true);
                    }
                }
            }
        }else {
            holder.setVisible(R.id.personcenter_listitem_date,false);
        }
        if(TextUtils.isEmpty(freshInfo.getMessageInfo().getMessageContent())){
            holder.setVisible(R.id.personcenter_listitem_conent,false);
        }else {
            holder.setVisible(R.id.personcenter_listitem_conent,true);
            final TextView content= holder.getView(R.id.personcenter_listitem_conent);
            // SmileUtils turns emoji codes in the text into image spans, and the text is set as
            // SPANNABLE so those spans stay.
            Spannable span = SmileUtils.getSmiledText(mContext, freshInfo.getMessageInfo().getMessageContent());
            content.setText(span, TextView.BufferType.SPANNABLE);
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if(content.getLineCount()>3){
                        int lineEndIndex = content.getLayout().getLineEnd(2);
                        String newText = content.getText().subSequence(0, lineEndIndex - 1) + "...";
                        content.setText(newText);
                    }

                }
            });
            // Passes the content view to ProtocolCenter.interceptLink after the text and the trim
            // listener are set.
            ProtocolCenter.interceptLink(content);
        }

        // A pasted link card takes priority over a shared-article card. Only one of them fills the
        // shared link layout, and the layout is hidden when neither JSON string is present.
        if(!TextUtils.isEmpty(freshInfo.getMessageInfo().getPasteInfoJson())){

            holder.setVisible(R.id.personcenter_listitem_llink,true);
            ImageView pic= holder.getView(R.id.personcenter_listitem_linkpic);
            // The pasted-link JSON is read for its "title" and "img" keys. The image shows a
            // default drawable while it loads or if it fails.
            JSONObject object= (JSONObject) JSON.parse(freshInfo.getMessageInfo().getPasteInfoJson());
            String title=object.getString("title");
            String imageUrl= object.getString("img");
            GlideImageDisplayer.displayImage(mContext,pic,imageUrl,R.drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle,title);
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCustomerListener(v,position);
                    }
                }
            });
        }else if(!TextUtils.isEmpty(freshInfo.getMessageInfo().getShareJson())){
            holder.setVisible(R.id.personcenter_listitem_llink,true);
            ImageView pic= holder.getView(R.id.personcenter_listitem_linkpic);
            Cicada2RichTxtInfo richTxtInfo= JSON.parseObject(freshInfo.getMessageInfo().getShareJson(), Cicada2RichTxtInfo.class);

            String title =richTxtInfo.getTitle();
            // An empty title falls back to the paper field, so the card still has text.
            if(TextUtils.isEmpty(title)){
                title=richTxtInfo.getPaper();
            }
            String imageUrl= richTxtInfo.getCoverPic();
            GlideImageDisplayer.displayImage(mContext,pic,imageUrl,R.drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle,title);
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCustomerListener(v,position);
                    }
                }
            });
        }
        else
        {
            holder.setVisible(R.id.personcenter_listitem_llink,false);
        }

        // Liker names are built as clickable spans. LinkMovementMethod is needed for the spans to
        // receive taps, and more than two lines are trimmed to the end of line index 1 with "..."
        // in the same once-only way as the content.
        if(freshInfo.getPraisers().size()>0){
            holder.setVisible(R.id.personcenter_listitem_llcommentpeople,false);
            final TextView textView= holder.getView(R.id.personcenter_listitem_commentpeople);
            textView.setText(getLikePeopleData(freshInfo.getPraisers()));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    if(textView.getLineCount()>2){
                        int lineEndIndex = textView.getLayout().getLineEnd(1);
                        String newText = textView.getText().subSequence(0, lineEndIndex - 1) + "...";
                        textView.setText(newText);
                    }
                }
            });
        }
        else
        {
            holder.setVisible(R.id.personcenter_listitem_llcommentpeople,false);
        }
        final RecyclerView recyclerView= holder.getView(R.id.personcenter_listitem_recyclerview);
        // Pictures go in a four-column grid. Each URL goes into stringImgList in full, while the
        // grid adapter gets at most 8 items. With 12 pictures, the first 8 are shown with type 1
        // and size 12 - 7 = 5. With 6 pictures, all 6 are shown with type 2 and size 6.
        if(freshInfo.getMessageInfo().getMessagePics().length>0){
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager=new GridLayoutManager(mContext,4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            List<ImageInfo> imageInfoList=new ArrayList<>();
            List<String> stringImgList=new ArrayList<>();
            for(int i=0;i<freshInfo.getMessageInfo().getMessagePics().length;i++){
                ImageInfo info=new ImageInfo();
                info.setUrl(freshInfo.getMessageInfo().getMessagePics()[i]);
                stringImgList.add(freshInfo.getMessageInfo().getMessagePics()[i]);
                imageInfoList.add(info);
            }
            FreshImgAdapter adapter=null;
            if(imageInfoList.size()>8){
                adapter=new FreshImgAdapter(mContext,R.layout.act_listitem_img,imageInfoList.subList(0,8));
                adapter.setType(1);
            }else {
                adapter=new FreshImgAdapter(mContext,R.layout.act_listitem_img,imageInfoList);
                adapter.setType(2);
            }
            // The row position is handed to the image adapter so that taps on an image can be
            // linked back to this post.
            adapter.setParentPosition(position);
            if(imageInfoList .size()>8){
                adapter.setSize(imageInfoList.size()-7);
            }else {
                adapter.setSize(imageInfoList.size());
            }
            adapter.setStringImgList(stringImgList);
            adapter.setSubType(10);
            recyclerView.setAdapter(adapter);

        }else {
            recyclerView.setVisibility(View.GONE);
        }

        // Only the first entry in messageVoices is read. It is parsed as JSON for its
        // "videoThumbUrl".
        if(freshInfo.getMessageInfo().getMessageVoices().length>0){
            JSONObject object= (JSONObject) JSON.parse(freshInfo.getMessageInfo().getMessageVoices()[0]);
            String thumbial=object.getString("videoThumbUrl");
            holder.setVisible(R.id.personcenter_listitem_llvideo,true);
            // The thumbnail fills the screen width less 40dp, with a 4:3 ratio. On a 1080px screen
            // where 40dp is 120px, the width is 960 and the height is 960*3/4 = 720.
            int width  = ScreenUtils.getScreenWidth(mContext)-ScreenUtils.dip2px(mContext,40);
            ImageView video=holder.getView(R.id.personcenter_listitem_videothumbial);
            // The cast assumes the thumbnail's parent is a RelativeLayout; any other parent would
            // make it throw a ClassCastException.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) video.getLayoutParams();
            params.width=width;
            params.height=width*3/4;
            video.setLayoutParams(params);
            GlideImageDisplayer.displayImage(mContext, video, thumbial, R.drawable.default_image);
            holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        listener.onCustomerListener(v,position);
                    }
                }
            });
        }else {
            holder.setVisible(R.id.personcenter_listitem_llvideo,false);
        }
        // A tap anywhere else on the row also reaches the listener, with the whole item view as
        // the view argument.
        holder.setOnClickListener(R.id.personcenter_listitem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCustomerListener(v,position);
                }
            }
        });

    }
    /**
     * Shows up to the first five replies of a post in a vertical list. Nested scrolling is turned
     * off so the inner list moves with the outer scroll instead of scrolling by itself. The reply
     * adapter gets type 1, the school id and the parent row position.
     */
    private void setCommentData(int position, com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder holder, FreshInfo freshInfo) {
        RecyclerView recyclerView= holder.getView(R.id.personcenter_listitem_commentrecyclerview);
        if(freshInfo.getReplys().size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            FreshCommentAdapter adapter=null;
            if(freshInfo.getReplys().size()>5){
                adapter=new FreshCommentAdapter(mContext,R.layout.act_freshltem_commentitem,freshInfo.getReplys().subList(0,5));
            }else {
                adapter=new FreshCommentAdapter(mContext,R.layout.act_freshltem_commentitem,freshInfo.getReplys());
            }
            adapter.setType(1);
            adapter.setSchoolId(schoolId);
            adapter.setParentPosition(position);
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the liker names with "、" and records where each name sits. For ["Ann", "Bo"] the text
     * is "Ann、Bo", with spans 0 to 3 and 4 to 6, because each next start is the previous end plus
     * one for the separator. An empty list gives empty text and no spans.
     */
    public SpannableString getLikePeopleData(final List<Praisers> list){
        ArrayList<Integer> startIndex = new ArrayList<>();
        ArrayList<Integer> endIndex = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for(Praisers praisers:list){
            int start;
            int end;
            if(startIndex.size() == 0){
                start = 0;
                end = praisers.getUserName().length();
            }else{
                sb.append("、");
                start = endIndex.get(startIndex.size()-1) + 1;
                end = start + praisers.getUserName().length();
            }
            sb.append(praisers.getUserName());
            startIndex.add(start);
            endIndex.add(end);
        }
        SpannableString sps = new SpannableString(sb);
        for (int i = 0 ; i < startIndex.size(); i++){
            // The loop index is copied into a final local so that each anonymous span can look up
            // its own liker when it is tapped.
            final int index = i;
            int start = startIndex.get(i);
            int end = endIndex.get(i);
                sps.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Turns off the underline. The other parts of the default link drawing are
                        // not applied, because super is not called.
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        // A tap opens that liker's homepage through the Router, with the user's
                        // name, icon and id in a parcelable under "transfer_data".
                        ContextUserInfo info=new ContextUserInfo();
                        info.setUserName(list.get(index).getUserName());
                        info.setUserIcon(list.get(index).getUserIcon());
                        info.setUserId(list.get(index).getUserId());
                        Bundle bd = new Bundle();
                        bd.putParcelable("transfer_data", info);
                        // schoolId is a Long that gets unboxed here, so it must not be null when a
                        // name is tapped.
                        bd.putLong("schoolId",schoolId);
                        Router.sharedRouter().open("yxb://user_homepage", bd);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return sps;
    }


    /**
     * Set by the owner of the adapter, and read only by convert. A value of 1 turns on the
     * date-view hide logic.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Toggles the current user's like on the row at currentPosition, changing the bound list in
     * place. Unliking lowers the count by one, for example from 5 to 4, and removes every liker
     * whose id matches the current user. Liking raises the count and adds a Praisers entry with
     * only a name and an id, so no icon is set.
     */
    public void setLikeData(int currentPosition) {
        // The current user is read here from the contacts database, not from the login response
        // held by the constructor.
        ContextInfo info=DBContactsHelper.getInstance(mContext).getContextInfo();
        List<Praisers> praisersList=mDatas.get(currentPosition).getPraisers();
        if(mDatas.get(currentPosition).isPraised()){
            mDatas.get(currentPosition).setPraised(false);
            mDatas.get(currentPosition).setPraiserCount(mDatas.get(currentPosition).getPraiserCount()-1);
            // Counting down, so a removal shifts only entries already checked.
            for (int i=praisersList.size()-1;i>=0;i--){
                if(TextUtils.equals(""+praisersList.get(i).getUserId(),""+info.getUserInfo().getUserId())){
                    praisersList.remove(i);
                }
            }
        }else {
            mDatas.get(currentPosition).setPraised(true);
            mDatas.get(currentPosition).setPraiserCount(mDatas.get(currentPosition).getPraiserCount()+1);
            Praisers praisers=new Praisers();
            praisers.setUserName(info.getUserInfo().getUserName());
            praisers.setUserId(info.getUserInfo().getUserId());
            praisersList.add(praisers);
        }
        // The same list object is set back, and notifyDataSetChanged then rebinds every row, not
        // just this one.
        mDatas.get(currentPosition).setPraisers(praisersList);
        notifyDataSetChanged();
    }
}
