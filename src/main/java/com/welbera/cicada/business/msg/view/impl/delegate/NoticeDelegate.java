package com.welbera.cicada.business.msg.view.impl.delegate;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.domain.BizNoticeMsg;
import com.welbera.cicada.business.msg.domain.NoticeMsg;
import com.welbera.cicada.business.msg.presenter.BizNoticePresenter;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.ui.view.recyclerview.base.ItemViewDelegate;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;
import com.hyphenate.chat.EMMessage;

public class NoticeDelegate implements ItemViewDelegate<BizNoticeMsg> {

    private Context mContext;
    private BizNoticePresenter presenter;

    public NoticeDelegate(Context context, BizNoticePresenter presenter) {
        mContext = context;
        this.presenter = presenter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.list_item_biz_notice;
    }

    @Override
    public boolean isForViewType(BizNoticeMsg item, int position) {
        return item.getViewType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, BizNoticeMsg bizMessage, int position) {

        EMMessage message = bizMessage.getMessage();

        int unReadCount = presenter.getUnReadCount(bizMessage.getMessageList());

        TextView tv_unRead = holder.getView(R.id.tv_unread);

        if (unReadCount > 0) {
            tv_unRead.setVisibility(View.VISIBLE);
            String unReadCountStr = String.valueOf(unReadCount);
            if (unReadCount < 10) {
                tv_unRead.setBackgroundResource(R.drawable.bg_red_round);
            } else {
                tv_unRead.setBackgroundResource(R.drawable.bg_red_oval);
                if (unReadCount > 99) {
                    unReadCountStr = "99+";
                }
            }
            tv_unRead.setText(unReadCountStr);

        } else {
            tv_unRead.setText("");
            tv_unRead.setVisibility(View.GONE);
        }

        NoticeMsg noticeMsg = bizMessage.getNoticeMsg();
        if (noticeMsg != null) {
            //设置昵称
            holder.setText(R.id.tv_conversation_name,noticeMsg.getTitle());

            // 显示最后一条消息的内容
            TextView tvContent = holder.getView(R.id.tv_lastmsg_content);
            if (presenter.getEllipsizeEnd()) {
                tvContent.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                tvContent.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
            if (!TextUtils.isEmpty(noticeMsg.getContent())) {
                Spannable span = SmileUtils.getSmiledText(AppContext.getContext(), noticeMsg.getContent());
                // 设置内容
                tvContent.setText(span);
            }
        }

        presenter.setNoticeIcon((ImageView) holder.getView(R.id.iv_conversation_icon), message);

        //设置最后一条消息的日期
        holder.setText(R.id.tv_date, DateUtils.getTime(message.getMsgTime()));

    }
}
