/*
 * Binds each Reply to a single comment line whose author and reply-target names can be tapped to
 * open that user's homepage through the Router, passing the user and the school id. getCommentData
 * builds the styled text; convert renders it with smileys and forwards taps on the rest of the
 * line to the adapter's listener. The shouldResponseClick flag links the two: a name tap clears
 * it, and from then on the line's own click listener stops reporting.
 */
package com.welbera.cicada.business.appliance.homework.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.Reply;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.UiHelper;

import java.util.List;

public class HomeWorkCommentAdapter extends CommonAdapter<Reply> {
    /**
     * Starts true. Any name-span tap sets it to false, and only setShouldResponseClick turns it
     * back on, so line taps are ignored until the owner resets it.
     */
    private boolean shouldResponseClick=true;
    /**
     * Must be set before a name is tapped, because putLong unboxes it when the homepage bundle is
     * built.
     */
    private Long schoolId;
    public HomeWorkCommentAdapter(Context context, int layoutId, List<Reply> datas) {
        super(context, layoutId, datas);
    }
    public void setShouldResponseClick(boolean shouldResponseClick) {
        this.shouldResponseClick = shouldResponseClick;
    }
    @Override
    protected void convert(ViewHolder holder, Reply reply, final int position) {
        final TextView comment = (TextView) holder.getView(R.id.freshitem_commentitem_content);
        Spannable span = SmileUtils.getSmiledText(mContext, getCommentData(reply));
        // 设置内容
        comment.setText(span, TextView.BufferType.SPANNABLE);
        // The SPANNABLE buffer and LinkMovementMethod together let the ClickableSpans from
        // getCommentData receive taps; without the movement method the names would only be
        // colored.
        comment.setMovementMethod(LinkMovementMethod.getInstance());
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null&&shouldResponseClick){
                    listener.onCustomerListener(v,position);
                }
            }
        });
    }

    /**
     * Builds one of three shapes. A reply to another user gives "Amy 回复 Ben：ok" with both names
     * clickable. A reply whose target is the author gives "Amy：ok". No target gives "Amy：ok" built
     * as one string, with the span covering only the first three characters.
     */
    public SpannableStringBuilder getCommentData(final Reply reply){
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        if (reply.getReplyTo() != null) {
            SpannableString sps1 = new SpannableString(reply.getUserInfo().getDisplayName());
            // Each span paints its name in like_blue with no underline, replacing the default link
            // look.
            sps1.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    shouldResponseClick = false;
                    UiHelper.hideSoftKeyboard(view);
                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data",reply.getUserInfo());
                    bd.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
            }, 0, reply.getUserInfo().getDisplayName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString sps2 = new SpannableString(reply.getReplyTo().getDisplayName());
            sps2.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View view) {
                    shouldResponseClick = false;
                    UiHelper.hideSoftKeyboard(view);
                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data",reply.getReplyTo());
                    bd.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
            }, 0, reply.getReplyTo().getDisplayName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Compares primitive values, because == on two Long objects tests identity and can be
            // false for equal ids outside the small cached range.
            if (reply.getReplyTo().getUserId().longValue() == reply.getUserInfo().getUserId().longValue()) {
                ssb.append(sps1).append("："+reply.getContent());
            } else {
                ssb.append(sps1).append(" 回复 ").append(sps2).append("："+reply.getContent());
            }
        } else {
            // Here the author name and content form one string, so the span length comes from the
            // name alone.
            SpannableString sps3 = new SpannableString(reply.getUserInfo().getDisplayName() + "："+ reply.getContent());
            sps3.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    shouldResponseClick = false;
                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data",reply.getUserInfo());
                    bd.putLong("schoolId", schoolId);
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
            }, 0, reply.getUserInfo().getDisplayName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(sps3);
        }
        return ssb;
    }

    public Long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(Long schoolId) {
        this.schoolId = schoolId;
    }
}
