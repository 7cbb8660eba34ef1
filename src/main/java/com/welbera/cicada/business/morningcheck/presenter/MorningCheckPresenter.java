package com.welbera.cicada.business.morningcheck.presenter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.morningcheck.domain.MorningCheckInfo;
import com.welbera.cicada.business.morningcheck.model.MorningCheckModel;
import com.welbera.cicada.business.morningcheck.view.IMorningCheckView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Morning check of the user's children: the children of a school come from the local contacts,
 * the check of a day from the server.
 */
public class MorningCheckPresenter extends BasePresenter {

    private Context context;
    private IMorningCheckView morningCheckView;
    private MorningCheckModel model;

    public MorningCheckPresenter(Context context, IMorningCheckView morningCheckView) {
        this.context = context;
        this.morningCheckView = morningCheckView;
        model = RetrofitUtils.createService(MorningCheckModel.class);
    }

    /**
     * The user's children (own and relatives') that are in a class of the given school, from the
     * local contacts; never null.
     */
    public List<ChildInfo> getChildList(Context context, Long schoolId) {
        return DBContactsHelper.getInstance(context).getChildInfoListBySchoolId(context, schoolId);
    }

    /**
     * 获取孩子某天的晨检结果
     *
     * @param checkDate any time of the day, epoch milliseconds
     */
    public void getMorningCheckDataByChild(Long schoolId, Long childId, Long checkDate) {
        morningCheckView.showWaitDialog();
        Subscription subscription = model.getMorningCheckByChild(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("childId", childId)
                .withParam("checkDate", checkDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<MorningCheckInfo>() {
                    @Override
                    public void onSuccess(MorningCheckInfo morningCheckInfo) {
                        if (!morningCheckView.isDestroy()) {
                            morningCheckView.dismissWaitDialog();
                            // A day without a check comes as null; the view shows its no-data
                            // text for it.
                            morningCheckView.getMorningCheckInfo(morningCheckInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        if (!morningCheckView.isDestroy()) {
                            morningCheckView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode, errorMessage);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Drops a list of the children's names below parentTv. A tap puts the name in parentTv and
     * hands the child to the view; the arrow turns while the list is open. With one child or none
     * there is nothing to choose and nothing is shown.
     */
    public void showPopWin(final List<ChildInfo> childInfoList, Context context, final TextView parentTv, final ImageView arrowDown) {
        if (ListUtils.isEmpty(childInfoList) || 1 == childInfoList.size()) {
            return;
        }
        final String[] names = new String[childInfoList.size()];
        for (int i = 0; i < childInfoList.size(); i++) {
            names[i] = childInfoList.get(i).getChildName();
        }
        final CustomPopWindow pop;
        // More than five children cap the height, so the list scrolls; otherwise -2 (WRAP_CONTENT).
        if (names.length > 5) {
            pop = new CustomPopWindow(context, ScreenUtils.dip2px(context, 130f), ScreenUtils.dip2px(context, 130f * 2), null, names);
        } else {
            pop = new CustomPopWindow(context, ScreenUtils.dip2px(context, 130f), -2, null, names);
        }
        AnimationsUtils.setRotateAnimation(arrowDown, 0f, 180f, 0.5f, 0.5f, 0, 1, true);
        pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                parentTv.setText(names[position]);
                morningCheckView.setCurChildInfo(childInfoList.get(position));
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationsUtils.setRotateAnimation(arrowDown, 180f, 360f, 0.5f, 0.5f, 0, 1, true);
            }
        });
        pop.showPopupWindow(parentTv, -60, 0);
    }
}
