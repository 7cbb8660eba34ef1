/*
 * Recycler adapter for business notice messages. It registers a title delegate and a notice
 * delegate, and for each item MultiItemTypeAdapter picks the delegate that handles it. Only the
 * notice delegate gets the presenter.
 */
package com.welbera.cicada.business.msg.view.impl;

import android.content.Context;

import com.welbera.cicada.business.msg.domain.BizNoticeMsg;
import com.welbera.cicada.business.msg.presenter.BizNoticePresenter;
import com.welbera.cicada.business.msg.view.impl.delegate.NoticeDelegate;
import com.welbera.cicada.business.msg.view.impl.delegate.TitleDelegate;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class NoticeAdapter extends MultiItemTypeAdapter<BizNoticeMsg> {
    public NoticeAdapter(Context context, List<BizNoticeMsg> datas, BizNoticePresenter presenter) {
        super(context, datas);
        // The title delegate is registered first and the notice delegate second.
        addItemViewDelegate(new TitleDelegate(context));
        addItemViewDelegate(new NoticeDelegate(context, presenter));
    }
}
