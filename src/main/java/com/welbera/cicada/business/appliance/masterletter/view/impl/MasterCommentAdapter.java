/*
 * Renders each MasterLetterReplyTo as one comment line: the sender name, optionally "回复" (reply)
 * and the target name, then the content. Each name is a ClickableSpan that opens the user homepage
 * route. The row itself forwards taps to the adapter listener. The shared shouldResponseClick flag
 * sits between the two: a name tap clears it, so the row callback is skipped. schoolId must be set
 * before a name is tapped, since both spans put it into the route Bundle.
 */
package com.welbera.cicada.business.appliance.masterletter.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.masterletter.domain.MasterLetterReplyTo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.List;

public class MasterCommentAdapter extends CommonAdapter<MasterLetterReplyTo> {
    /**
     * Read by the row listener in convert and cleared by either name span. Only
     * setShouldResponseClick sets it back to true, so after one name tap every later row tap is
     * ignored until a caller resets it.
     */
    private boolean shouldResponseClick = true;//点击了名字后，整条评论不再响应点击事件
    /**
     * Both name spans copy this into the homepage Bundle under "schoolId".
     */
    private Long schoolId;

    public MasterCommentAdapter(Context context, int layoutId, List<MasterLetterReplyTo> datas) {
        super(context, layoutId, datas);
    }

    public void setShouldResponseClick(boolean shouldResponseClick) {
        this.shouldResponseClick = shouldResponseClick;
    }

    @Override
    protected void convert(ViewHolder holder, final MasterLetterReplyTo masterLetterReplyTo, final int position) {
        TextView comment = holder.getView(R.id.freshitem_commentitem_content);
        Spannable span = SmileUtils.getSmiledText(mContext, getCommentData(masterLetterReplyTo));
        comment.setText(span, TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the ClickableSpans are drawn in like_blue but never receive
        // taps.
        comment.setMovementMethod(LinkMovementMethod.getInstance());
        // Forwards the row position to the listener only while no name span has cleared
        // shouldResponseClick.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && shouldResponseClick) {
                    listener.onCustomerListener(v, position);
                }
            }
        });
    }

    /**
     * Builds the comment text, for example "Ann 回复 Bob：hello", where both names are clickable. It
     * returns an empty builder for null input. It expects a non-null sender name, since the span
     * range uses its length.
     */
    public SpannableStringBuilder getCommentData(final MasterLetterReplyTo masterLetterReplyTo) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (masterLetterReplyTo != null) {
            SpannableString sps1 = new SpannableString(masterLetterReplyTo.getSendUserName());
            // The span covers the whole sender name, from 0 to its length. updateDrawState colours
            // it like_blue and removes the underline so it reads as a name rather than a link.
            sps1.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Cleared before routing so that the row's own click listener does not also
                    // fire its callback for this tap.
                    shouldResponseClick = false;
                    ContextUserInfo contextUserInfo = new ContextUserInfo();
                    contextUserInfo.setUserName(masterLetterReplyTo.getSendUserName());
                    contextUserInfo.setUserId(masterLetterReplyTo.getSendUserId());
                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data", contextUserInfo);
                    bd.putLong("schoolId", schoolId);
                    // Opens the homepage route with the sender's name and id packed as a
                    // ContextUserInfo under "transfer_data".
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
            }, 0, masterLetterReplyTo.getSendUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A reply target is shown only when its name is non-null. Otherwise the line is just
            // "sender：content".
            if (masterLetterReplyTo.getReplyToUserName() != null) {
                SpannableString sps2 = new SpannableString(masterLetterReplyTo.getReplyToUserName());
                sps2.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        shouldResponseClick = false;
                        ContextUserInfo contextUserInfo = new ContextUserInfo();
                        contextUserInfo.setUserName(masterLetterReplyTo.getReplyToUserName());
                        // Unlike the sender span, this one uses getReplyTo as the user id for the
                        // target.
                        contextUserInfo.setUserId(masterLetterReplyTo.getReplyTo());
                        Bundle bd = new Bundle();
                        bd.putParcelable("transfer_data", contextUserInfo);
                        bd.putLong("schoolId", schoolId);
                        Router.sharedRouter().open("yxb://user_homepage", bd);
                    }
                }, 0, masterLetterReplyTo.getReplyToUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The ids are compared as strings, so any id types compare by their text, and two
                // null ids both become "null" and match. When the ids match, for example 42 and
                // 42, the target name is dropped and sps2 goes unused.
                if (TextUtils.equals(masterLetterReplyTo.getSendUserId() + "", masterLetterReplyTo.getReplyTo() + "")) {
                    ssb.append(sps1).append("：" + masterLetterReplyTo.getContent());
                } else {
                    // "回复" means "reply". The full-width colon "：" separates the names from the
                    // content.
                    ssb.append(sps1).append(" 回复 ").append(sps2).append("：").append(masterLetterReplyTo.getContent());
                }
            } else {
                ssb.append(sps1).append("：" + masterLetterReplyTo.getContent());

            }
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
