/*
 * Loads a user's card records and turns them into display text. cardRecords posts the school and
 * user ids through CardRecordModel on an IO thread. Back on the main thread, it hides the wait
 * dialog and either passes the keyed map to the view or hands the error to ExceptionProcessor. The
 * two helpers then serve the view: one lists the map's keys as rows, and one builds each row's
 * multi-line text.
 */
package com.welbera.cicada.business.cardRecord.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.cardRecord.domain.CardRecord;
import com.welbera.cicada.business.cardRecord.model.CardRecordModel;
import com.welbera.cicada.business.cardRecord.view.ICardRecordView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CardRecordPresenter extends BasePresenter {

    private ICardRecordView cardRecordView;

    public CardRecordPresenter(ICardRecordView cardRecordView) {
        this.cardRecordView = cardRecordView;
    }

    /**
     * 获取当前用户的接送卡记录
     *
     * @param schoolId 学校id
     * @param userId   用户id
     */
    public void cardRecords(long schoolId, long userId) {
        // The wait dialog is shown before the request and dismissed in both callbacks, so each
        // completed call closes it once.
        cardRecordView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createService(CardRecordModel.class).cardRecords(
                new Request.Builder().withParam("schoolId", schoolId)
                        .withParam("userId", userId)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Map<String, List<CardRecord>>>() {
                    @Override
                    public void onSuccess(Map<String, List<CardRecord>> mList) {
                        // Once the view reports itself destroyed, the callback returns without
                        // touching the dialog or the data.
                        if (cardRecordView.isDestroy()) return;
                        cardRecordView.dismissWaitDialog();
                        if (null != cardRecordView)
                            cardRecordView.showCardRecord(mList);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (cardRecordView.isDestroy()) return;
                        cardRecordView.dismissWaitDialog();
                        ExceptionProcessor.handleException(errorCode, errorMessage);
                    }
                });
        // The subscription goes to the base presenter so it is managed with this presenter's other
        // requests.
        addSubscription(subscription);
    }

    /**
     * Builds one line per record: the formatted request time, two spaces, then the record_success
     * string, with newlines between lines and none at the end. The emptiness check adds the
     * separator only before the second and later lines. For two records the result is "time1
     * success\ntime2  success"; an empty list returns "".
     */
    public String getCardRecordContent(Context context, List<CardRecord> cardRecords) {
        String content = "";
        for (CardRecord cardRecord :
                cardRecords) {
            if (!TextUtils.isEmpty(content)) {
                content += "\n";
            }
            String _content = DateUtils.getDateToString_HH_MM_EN_24(new Date(cardRecord.getRequestDate())) + "  " + context.getResources().getString(R.string.record_success);
            content += _content;
        }
        return content;
    }

    /**
     * Copies the map's keys into a new list in the map's own iteration order; nothing sorts them,
     * so row order follows whatever map type the response produced.
     */
    public List<String> getCardRecordDateList(Map<String, List<CardRecord>> stringCardRecordMap){
        List<String> key = new ArrayList<>();
        Collection<String> collection =stringCardRecordMap.keySet();
        Iterator<String> iterator = collection.iterator();
        while (iterator.hasNext()) {
            key.add(iterator.next());
        }
        return key;
    }

}
