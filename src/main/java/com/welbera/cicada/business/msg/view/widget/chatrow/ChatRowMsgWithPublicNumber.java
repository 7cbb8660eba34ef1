package com.welbera.cicada.business.msg.view.widget.chatrow;

import android.content.Context;
import android.os.Bundle;

import com.welbera.cicada.R;
import com.welbera.cicada.business.msg.utils.ChatCommonUtils;
import com.welbera.cicada.business.msg.view.MessageItemClickListener;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class ChatRowMsgWithPublicNumber extends ChatRow {

  public ChatRowMsgWithPublicNumber(Context context, EMConversation conversation,
                                    MultiItemTypeAdapter<EMMessage> adapter,
                                    MessageItemClickListener messageItemClickListener) {
    super(context, conversation, adapter, messageItemClickListener);
  }

  @Override
  protected int onGetItemViewLayoutId() {
    return R.layout.activity_chat_row_public_number;
  }

  @Override
  protected boolean onIsForViewType(EMMessage emMessage, int position) {

    return EMMessage.Type.TXT == emMessage.getType() && "joinClass".equalsIgnoreCase(
        ChatCommonUtils.getExtMsgType(emMessage));
  }

  @Override
  protected void onFindViewById(ViewHolder holder) {

  }

  /**
   * Left empty, so this class writes no message content into its views.
   */
  @Override
  protected void onSetUpView(ViewHolder holder) {

  }

  @Override
  protected void onBubbleClick(EMMessage emMessage, ViewHolder holder) {
    // The cast to a text body relies on onIsForViewType accepting only TXT messages.
    EMTextMessageBody txtBody = (EMTextMessageBody) emMessage.getBody();
    String content = txtBody.getMessage();
    List<String> linkList = StringUtil.checkWebSite(content);
    // Only the first address found is used; if none is found, or it fails isWebSite, the tap does
    // nothing.
    if (ListUtils.isNotEmpty(linkList) && StringUtil.isWebSite(linkList.get(0))) {
      Bundle bundle = new Bundle();
      bundle.putString("load_url", linkList.get(0));
      bundle.putBoolean("has_refresh", false);
      Bundle extra = new Bundle();
      extra.putBundle("bundle_key_args", bundle);
      Router.sharedRouter().open("yxb://hybrid", extra);
    }

  }
}
