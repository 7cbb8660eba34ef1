/*
 * Binds Reply items in a RecyclerView list, rendering each as one line: the creator's name, then
 * either the content or " 回复 ", the reply target's name and the content, with emoji codes turned
 * into images by SmileUtils. Each name is a blue clickable span that opens the user homepage route
 * with that user and the adapter's schoolId. A tap on the rest of the line goes to the adapter
 * listener, but only while shouldResponseClick is true. Every name span sets that flag to false,
 * so name clicks and row clicks share it.
 */
package com.welbera.cicada.business.appliance.fresh.view.impl;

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

public class FreshCommentAdapter extends CommonAdapter<Reply> {
    /**
     * parentPosition and type are only stored and handed back here; nothing in this class reads
     * them.
     */
    private int parentPosition;
    private int type;


    public FreshCommentAdapter(Context context, int layoutId, List<Reply> datas) {
        super(context, layoutId, datas);
    }

    public void setShouldResponseClick(boolean shouldResponseClick) {
        this.shouldResponseClick = shouldResponseClick;
    }

    /**
     * Starts true. The name spans clear it and only setShouldResponseClick sets it back, so after
     * a name tap this adapter forwards no row taps until the caller resets it.
     */
    private boolean shouldResponseClick = true;

    @Override
    protected void convert(ViewHolder holder, final Reply reply, final int position) {

        TextView comment = holder.getView(R.id.freshitem_commentitem_content);
        // The SPANNABLE buffer keeps the clickable name spans on the shown text, and
        // LinkMovementMethod is what routes taps to them.
        Spannable span = SmileUtils.getSmiledText(mContext, getCommentData(reply));
        comment.setText(span, TextView.BufferType.SPANNABLE);
        comment.setMovementMethod(LinkMovementMethod.getInstance());
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null && shouldResponseClick){
                    // position is the value captured when this row was bound.
                    listener.onCustomerListener(v,position);
                }
            }
        });
    }

    /**
     * 获取评论所有数据
     *
     * @param reply
     * @return
     */
    public SpannableStringBuilder getCommentData(final Reply reply) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Three shapes result: a reply target who is another user gives "A 回复 B：text", a target
        // who is the creator gives "A：text", and no target gives "A：text" built as one string.
        // Creator and any target must have non-null names, since the span lengths come from them.
        if (reply.getReplyTo() != null) {

            SpannableString sps1 = new SpannableString(reply.getCreator().getUserName());
            sps1.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false); // 去掉下划线
                }

                @Override
                public void onClick(View view) {
                    shouldResponseClick = false;
                    UiHelper.hideSoftKeyboard(view);
                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data", reply.getCreator());
                    // putLong unboxes schoolId, so setSchoolId must have been called with a value
                    // before any name is tapped.
                    bd.putLong("schoolId",schoolId);
                    Router.sharedRouter().open("yxb://user_homepage", bd);

                }

            }, 0, reply.getCreator().getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString sps2 = new SpannableString(reply.getReplyTo().getUserName());
            sps2.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false); // 去掉下划线
                }

                @Override
                public void onClick(View view) {
                    shouldResponseClick = false;
                    UiHelper.hideSoftKeyboard(view);

                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data", reply.getReplyTo());
                    bd.putLong("schoolId",schoolId);
                    Router.sharedRouter().open("yxb://user_homepage", bd);
                }
            }, 0, reply.getReplyTo().getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // User ids are compared by long value, so two distinct Long objects with the same id
            // count as the same user, and sps2 then goes unused.
            if (reply.getCreator().getUserId().longValue() == reply.getReplyTo().getUserId().longValue()) {
                ssb.append(sps1).append("：" + reply.getContent());
            } else {
                ssb.append(sps1).append(" 回复 ").append(sps2).append("：").append(reply.getContent());
            }
        } else {

            // The span covers only the first name-length characters, so only the name is blue and
            // clickable while the content after the colon stays plain.
            SpannableString sps3 = new SpannableString(reply.getCreator().getUserName() + "：" + reply.getContent());
            sps3.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(mContext.getResources().getColor(R.color.like_blue));
                    ds.setUnderlineText(false); // 去掉下划线
                }

                @Override
                public void onClick(View widget) {
                    shouldResponseClick = false;

                    Bundle bd = new Bundle();
                    bd.putParcelable("transfer_data", reply.getCreator());
                    bd.putLong("schoolId",schoolId);
                    Router.sharedRouter().open("yxb://user_homepage", bd);

                }
            }, 0, reply.getCreator().getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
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

    private Long schoolId;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }
}
