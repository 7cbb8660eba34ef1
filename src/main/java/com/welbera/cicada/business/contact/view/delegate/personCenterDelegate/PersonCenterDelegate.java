/*
 * Binds each feed post that is not the header row into a personal-center list row: avatar, name,
 * time, like and reply counts, text, link preview, praiser names, picture grid and video
 * thumbnail. Taps on the like count, comment count, hide label, link, video and whole row are all
 * forwarded to the adapter's listener with the view and row position, so the listener tells them
 * apart by view. The type field, set through setType, adds per-type changes after the common
 * binding. setLikeData toggles the current user's like inside the shared freshInfoList and then
 * redraws the whole adapter.
 */
package com.welbera.cicada.business.contact.view.delegate.personCenterDelegate;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.FreshInfo;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.Praisers;
import com.welbera.cicada.business.appliance.fresh.view.impl.FreshCommentAdapter;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.view.recyclerview.FullyLinearLayoutManager;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.ScreenUtils;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */

public class PersonCenterDelegate implements ItemViewDelegate<FreshInfo>{
    /**
     * Owner of the click listener and the adapter that setLikeData refreshes after editing the
     * data.
     */
    private PersonCenterAdapterr adapter;
    /**
     * Must be the list the adapter shows, since setLikeData edits its items in place and then only
     * notifies the adapter.
     */
    private List<FreshInfo> freshInfoList;
    private LoginResponse response;
    /**
     * Customer type of the logged-in user; 0 or 1 hides the hide label on every row.
     */
    private int userCustomType;
    /**
     * Defaults to 0, which matches no case in setDataWithType, so rows get only the common binding
     * until setType is called.
     */
    private int type;
    public PersonCenterDelegate(PersonCenterAdapterr adapter, List<FreshInfo> freshInfoList) {
        this.adapter = adapter;
        this.freshInfoList = freshInfoList;
        // The stored login response is read once here; its user id later decides whether a row is
        // the user's own post.
        response = (LoginResponse) PreferencesUtil.getPreferences(ab.mContext, "user_info");
        userCustomType = response.getLiteUserContext().getCustomerType();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.personcenter_recyclerviewitem;
    }

    @Override
    public boolean isForViewType(FreshInfo item, int position) {
        // Exact opposite of the header delegate's test, so each item is handled by exactly one of
        // the two delegates.
        return !item.isPersonCenterHeaderView();
    }

    @Override
    public void convert(ViewHolder holder, FreshInfo freshInfo, final int position) {
        //加载头像
        ImageView photo = holder.getView(R.id.personcenter_listitem_pic);
        GlideImageDisplayer.displayRoundImage(ab.mContext,photo,freshInfo.getSender().getUserIcon(),R.drawable.default_user_icon,10);
        //名字
        holder.setText(R.id.personcenter_listitem_name,freshInfo.getSender().getUserName());
        //时间
        String time = DateUtils.getDateToStringSpecialA(ab.mContext, DateUtils.getTimeStampToDate(freshInfo.getMessageInfo().getMessageSendTime()), false);
        holder.setText(R.id.personcenter_listitem_subtitle, time);
        //点赞个数
        TextView like = holder.getView(R.id.personcenter_listitem_likenum);
        // The count is concatenated to a String because TextView.setText(int) would treat the
        // number as a string resource id.
        like.setText(freshInfo.getPraiserCount() + "");
        //评论个数
        holder.setText(R.id.personcenter_listitem_commentnum, freshInfo.getReplyCount() + "");
        ////////点赞
        if (freshInfo.isPraised()){
            like.setSelected(true);
        }else {
            like.setSelected(false);
        }
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getListener() != null){
                    adapter.getListener().onCustomerListener(v,position);
                }
            }
        });
        /////////评论
        holder.setOnClickListener(R.id.personcenter_listitem_commentnum, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getListener() != null){
                    adapter.getListener().onCustomerListener(v,position);
                }
            }
        });
        //隐藏
        if (userCustomType == 0 || 1 == userCustomType){
            holder.setVisible(R.id.personcenter_listitem_date,false);
        }else {
            // Both ids are turned into strings so the sender and login ids compare by value
            // whatever their numeric type.
            if (TextUtils.equals(response.getUserId()+"","" + freshInfo.getSender().getUserId())){
                holder.setVisible(R.id.personcenter_listitem_date,false);
            }else {
                holder.setText(R.id.personcenter_listitem_date,"隐藏");
                holder.setOnClickListener(R.id.personcenter_listitem_date, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter.getListener() != null){
                            adapter.getListener().onCustomerListener(v,position);
                        }
                    }
                });
                holder.setVisible(R.id.personcenter_listitem_date,true);
            }
        }
        //判断评论内容是否为空
        if (TextUtils.isEmpty(freshInfo.getMessageInfo().getMessageContent())){
            holder.setVisible(R.id.personcenter_listitem_conent,false);
        }else {
            holder.setVisible(R.id.personcenter_listitem_conent,true);
            Spannable span = SmileUtils.getSmiledText(ab.mContext, freshInfo.getMessageInfo().getMessageContent());
            TextView content = holder.getView(R.id.personcenter_listitem_conent);
            content.setText(span, TextView.BufferType.SPANNABLE);
        }

        ///加载链接
        if (!TextUtils.isEmpty(freshInfo.getMessageInfo().getPasteInfoJson())){
            holder.setVisible(R.id.personcenter_listitem_llink,true);
            //解析数据
            ImageView pic = holder.getView(R.id.personcenter_listitem_linkpic);
            JSONObject object = (JSONObject) JSON.parse(freshInfo.getMessageInfo().getPasteInfoJson());
            String title = object.getString("title");
            String imageUrl = object.getString("image");
            GlideImageDisplayer.displayImage(ab.mContext, pic, imageUrl, R.drawable.default_image);
            holder.setText(R.id.personcenter_listitem_linktitle,title);
            holder.setOnClickListener(R.id.personcenter_listitem_llink, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getListener() != null){
                        adapter.getListener().onCustomerListener(v,position);
                    }
                }
            });
        }else {
            holder.setVisible(R.id.personcenter_listitem_llink,false);
        }
        //点赞人数
        if (freshInfo.getPraisers().size() > 0){
            holder.setVisible(R.id.personcenter_listitem_llcommentpeople, true);
            TextView textView = holder.getView(R.id.personcenter_listitem_commentpeople);
            textView.setText(getLikePeopleData(freshInfo.getPraisers()));
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }else {
            holder.setVisible(R.id.personcenter_listitem_llcommentpeople,false);
        }
        //加载图片
        RecyclerView recyclerView = holder.getView(R.id.personcenter_listitem_recyclerview);
        // Pictures go into a four-column grid that is rebuilt with a new layout manager and
        // adapter on every bind.
        if (freshInfo.getMessageInfo().getMessagePics().length > 0){
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager manager = new GridLayoutManager(ab.mContext, 4);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            // Two lists are built in parallel: ImageInfo objects for the grid cells and the raw
            // URL strings that are handed to the image adapter as well.
            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> stringImgList = new ArrayList<>();
            for (int i =0; i < freshInfo.getMessageInfo().getMessagePics().length; i++){
                ImageInfo info = new ImageInfo();
                info.setUrl(freshInfo.getMessageInfo().getMessagePics()[i]);
                stringImgList.add(freshInfo.getMessageInfo().getMessagePics()[i]);
                imageInfoList.add(info);
            }
            // This local adapter shadows the field only inside this block; the video and row
            // listeners below use the field.
            FreshImgAdapter adapter;
            // With more than 8 pictures only the first 8 are shown, as type 1, but setSize still
            // gets the full count. For example, 11 pictures give 8 cells and a size of 11. With 8
            // or fewer, all are shown as type 2.
            if (imageInfoList.size() > 8){
                adapter = new FreshImgAdapter(ab.mContext,R.layout.act_listitem_img,imageInfoList.subList(0,8));
                adapter.setType(1);
            }else {
                adapter = new FreshImgAdapter(ab.mContext,R.layout.act_listitem_img ,imageInfoList);
                adapter.setType(2);
            }
            adapter.setParentPosition(position);
            adapter.setSize(imageInfoList.size());
            adapter.setStringImgList(stringImgList);
            adapter.setSubType(10);
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // Only the first entry of messageVoices is read, parsed as JSON for its videoThumbUrl.
        if (freshInfo.getMessageInfo().getMessageVoices().length > 0){
            JSONObject object = (JSONObject) JSON.parse(freshInfo.getMessageInfo().getMessageVoices()[0]);
            String thumbial = object.getString("videoThumbUrl");
            holder.setVisible(R.id.personcenter_listitem_llvideo, true);
            // The thumbnail is the screen width minus 40dp, at 0.6 of that width in height. For
            // example, a 1080px screen with 40dp equal to 120px gives 960 by 576.
            int width = ScreenUtils.getScreenWidth(ab.mContext) - ScreenUtils.dip2px(ab.mContext, 40);
            ImageView video = (ImageView) holder.getView(R.id.personcenter_listitem_videothumbial);
            // The cast assumes the thumbnail's parent is a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) video.getLayoutParams();
            params.width = width;
            params.height =(int)(width * 0.6);
            video.setLayoutParams(params);
            GlideImageDisplayer.displayImage(ab.mContext, video, thumbial, R.drawable.default_image);
            holder.setOnClickListener(R.id.personcenter_listitem_llvideo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter.getListener() != null){
                        adapter.getListener().onCustomerListener(v,position);
                    }
                }
            });
        }else {
            holder.setVisible(R.id.personcenter_listitem_llvideo,false);
        }
        // Type-specific changes come after the common binding so that they can override it.
        setDataWithType(holder,freshInfo);
        //点击事件
        holder.setOnClickListener(R.id.personcenter_listitem, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getListener() != null){
                    adapter.getListener().onCustomerListener(v,position);
                }
            }
        });
    }

    /**
     * Type 2 hides the hide label and shows the like as selected, whatever isPraised holds. Type 3
     * shows up to five replies in a nested list. Any other type leaves the row unchanged.
     */
    private void setDataWithType(ViewHolder holder, FreshInfo freshInfo) {
        switch (type){
            case 2:
                holder.setVisible(R.id.personcenter_listitem_date,false);
                TextView like = holder.getView(R.id.personcenter_listitem_likenum);
                like.setSelected(true);
                break;
            case 3:
                RecyclerView recyclerView = holder.getView(R.id.personcenter_listitem_commentrecyclerview);
                if (freshInfo.getReplys().size() > 0){
                    recyclerView.setVisibility(View.VISIBLE);
                    FullyLinearLayoutManager manager = new FullyLinearLayoutManager(ab.mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    // With nested scrolling turned off, the inner reply list does not scroll on
                    // its own inside the outer list.
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    FreshCommentAdapter adapter;
                    // More than five replies shows only the first five through subList. For
                    // example, 7 replies show replies 1 to 5.
                    if (freshInfo.getReplys().size() > 5){
                        adapter = new FreshCommentAdapter(ab.mContext,R.layout.act_freshltem_commentitem,freshInfo.getReplys().subList(0,5));
                    }else {
                        adapter = new FreshCommentAdapter(ab.mContext,R.layout.act_freshltem_commentitem,freshInfo.getReplys());
                    }
                    recyclerView.setAdapter(adapter);
                }else {
                    recyclerView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Joins the names with "、" and records a [start, end) range for each one. The first name
     * starts at 0, and each later name starts one character past the previous end to skip the
     * separator. For example, "Ann" and "Bo" give "Ann、Bo" with ranges [0,3) and [4,6). An empty
     * list gives an empty string with no spans.
     */
    public SpannableString getLikePeopleData(final List<Praisers> list){
        ArrayList<Integer> startIndex = new ArrayList<>();
        ArrayList<Integer> endIndex = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        int start , end;
        for (Praisers praisers:list){
            // An empty startIndex marks the first name, which takes no leading separator.
            if (startIndex.size() == 0){
                start = 0;
                end = praisers.getUserName().length();
            }else {
                sb.append("、");
                start = endIndex.get(startIndex.size()-1) + 1;
                end = start+praisers.getUserName().length();
            }
            sb.append(praisers.getUserName());
            startIndex.add(start);
            endIndex.add(end);
        }
        SpannableString sps = new SpannableString(sb);
        for (int i = 0; i < startIndex.size(); i++) {
            // A per-iteration copy of i, so that each span's click reads its own name.
            final int index = i;
            start = startIndex.get(i);
            end = endIndex.get(i);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Removes the link underline that ClickableSpan draws by default.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Toast.makeText(ab.mContext, list.get(index).getUserName(), Toast.LENGTH_SHORT).show();
                }
            };
            // With exclusive-exclusive spans, text later inserted at a name's edges is not added
            // to that name's clickable range.
            sps.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sps;
    }

    public int getType() {
        return type;
    }

    /**
     * Applies to every row bound after this call; rows already drawn keep their look until they
     * are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Toggles the like of the user in the contacts database context, not the login response, on
     * the item at currentPosition. Unliking sets praised to false, subtracts one from the count
     * and removes that user. Liking sets it to true, adds one and appends a praiser with the
     * user's name and id.
     */
    public void setLikeData(int currentPosition) {
        ContextInfo info = DBContactsHelper.getInstance(ab.mContext).getContextInfo();
        List<Praisers> praisersList = freshInfoList.get(currentPosition).getPraisers();
        if (freshInfoList.get(currentPosition).isPraised()){
            freshInfoList.get(currentPosition).setPraised(false);
            freshInfoList.get(currentPosition).setPraiserCount(freshInfoList.get(currentPosition).getPraiserCount()-1);
            // Counting down so a removal shifts only entries already checked; every copy of the
            // user is removed.
            for (int i = praisersList.size() - 1; i >= 0; i--){
             if (TextUtils.equals("" + praisersList.get(i).getUserId(),"" + info.getUserInfo().getUserId())){
                 praisersList.remove(i);
             }
            }
        }else {
            freshInfoList.get(currentPosition).setPraised(true);
            freshInfoList.get(currentPosition).setPraiserCount(freshInfoList.get(currentPosition).getPraiserCount()+1);
            Praisers praisers = new Praisers();
            praisers.setUserName(info.getUserInfo().getUserName());
            praisers.setUserId(info.getUserInfo().getUserId());
            praisersList.add(praisers);
        }
        // The list was already edited in place; it is set back on the item unchanged.
        freshInfoList.get(currentPosition).setPraisers(praisersList);
        // Rebinds every row, not only currentPosition.
        adapter.notifyDataSetChanged();
    }
}
