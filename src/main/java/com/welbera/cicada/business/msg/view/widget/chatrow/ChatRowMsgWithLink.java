package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.domain.MsgWithLink;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.im.chat.utils.SmileUtils;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.LoginResponse;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.PreferencesUtil;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.tendcloud.tenddata.ab;

public class ChatRowMsgWithLink extends ChatRow {

  public ChatRowMsgWithLink(Context context, EMConversation conversation,
                            MultiItemTypeAdapter<EMMessage> adapter,
                            MessageItemClickListener messageItemClickListener) {
    super(context, conversation, adapter, messageItemClickListener);
  }

  @Override
  protected int onGetItemViewLayoutId() {
    return R.layout.activity_chat_row_join_class;
  }

  @Override
  protected boolean onIsForViewType(EMMessage emMessage, int position) {

    // The extension type is compared without regard to case, so "TXT" or "JoinClass" also match; a
    // non-text message is rejected before the extension type is read.
    return EMMessage.Type.TXT == emMessage.getType() && ("joinClass".equalsIgnoreCase(
        ChatCommonUtils.getExtMsgType(emMessage)) || "txt".equalsIgnoreCase(
        ChatCommonUtils.getExtMsgType(emMessage)));
  }

  @Override
  protected void onFindViewById(ViewHolder holder) {

  }

  @Override
  protected void onSetUpView(ViewHolder holder) {
    final MsgWithLink bizNotifyMessage = ChatCommonUtils.getJoinClassMsg(message);
    if (null != bizNotifyMessage) {
      String content = bizNotifyMessage.getContent();
      String linkText = bizNotifyMessage.getLinkText();
      SpannableString spannableLink = new SpannableString(content);
      // Only the first occurrence is spanned: content "Tap here, here" with link text "here" gives
      // a span from 4 to 8. If the link text is empty or not in the content, the text is shown
      // without a link.
      if (!TextUtils.isEmpty(linkText) && content.contains(linkText)) {
        spannableLink.setSpan(new ClickableSpan() {
          @Override
          public void updateDrawState(TextPaint ds) {//设置链接文字颜色
            ds.setColor(ab.mContext.getResources().getColor(R.color.like_blue));
            ds.setUnderlineText(false);
          }

          @Override
          public void onClick(View widget) {
            String linkUrl = bizNotifyMessage.getLinkUrl();
            // A null or empty link address makes the tap do nothing.
            if (TextUtils.isEmpty(linkUrl)) {
              return;
            }
            if (StringUtil.isWebSite(linkUrl)) {
              Bundle bundle = new Bundle();
              bundle.putString("load_url", linkUrl);
              bundle.putBoolean("has_refresh", false);
              Bundle extra = new Bundle();
              extra.putBundle("bundle_key_args", bundle);
              Router.sharedRouter().open("yxb://hybrid", extra);
            } else {
              // 获取当前用户身份type
              if (linkUrl.contains("yxb://yxb_joinclass")) {
                // If the "user_info" preference is missing, or the customer type is neither 1 nor
                // 2, the join-class address falls through to the router call below. Type 1 shows
                // join_class_tip_parent and type 2 shows join_class_tip_teacher, and both return
                // without routing.
                LoginResponse loginResponse =
                    (LoginResponse) PreferencesUtil.getPreferences(ab.mContext, "user_info");
                if (loginResponse != null) {
                  int userType = loginResponse.getLiteUserContext().getCustomerType();
                  if (1 == userType) {
                    ToastUtils.showToastImage(ab.mContext,
                        ab.mContext.getString(R.string.join_class_tip_parent), Toast.LENGTH_SHORT);
                    return;
                  } else if (2 == userType) {
                    ToastUtils.showToastImage(ab.mContext,
                        ab.mContext.getString(R.string.join_class_tip_teacher), Toast.LENGTH_SHORT);
                    return;
                  }
                }
              }
              Router.sharedRouter().open(linkUrl);
            }
          }
        }, content.indexOf(linkText), content.indexOf(linkText) + linkText.length(), Spannable
            .SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      Spannable span = SmileUtils.getSmiledText(AppContext.getContext(), spannableLink);

      TextView tvContent = (TextView) holder.getView(R.id.tv_chatcontent);
      // LinkMovementMethod passes touches on to the ClickableSpan; without it the link is drawn
      // but onClick never runs.
      tvContent.setMovementMethod(LinkMovementMethod.getInstance());
      tvContent.setText(span);
    } else {
      // Used when no link payload could be built from the message.
      holder.setText(R.id.tv_chatcontent,
          AppContext.getContext().getString(R.string.unsupport_msg));
    }
  }

  /**
   * Empty, so a tap on the bubble outside the link text has no effect.
   */
  @Override
  protected void onBubbleClick(EMMessage emMessage, ViewHolder holder) {

  }
}
