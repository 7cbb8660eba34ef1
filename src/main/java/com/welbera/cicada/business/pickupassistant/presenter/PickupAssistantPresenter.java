/*
 * Presenter for the pickup-assistant screens. Each request method shows a wait dialog on one of
 * its views and sends a Request through a Retrofit-built PickupAssistantModel on the io scheduler.
 * The reply comes back to that view on the Android main thread. Every callback checks isDestroy()
 * first, so a closed screen is never touched, and every Subscription is passed to BasePresenter's
 * addSubscription. Which views are set depends on the constructor used, so callers may invoke only
 * the methods whose view that constructor supplied. The class also builds the child-picker popup,
 * the fr_dialog_notcardvip dialog and the card pager's layout size.
 */
package com.welbera.cicada.business.pickupassistant.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.business.pickupassistant.domain.CardRecordInfo;
import com.welbera.cicada.business.pickupassistant.domain.PickupCardSchoolInfo;
import com.welbera.cicada.business.pickupassistant.domain.SchoolChildInfo;
import com.welbera.cicada.business.pickupassistant.domain.UserCardListResponse;
import com.welbera.cicada.business.pickupassistant.domain.VipInfo;
import com.welbera.cicada.business.pickupassistant.model.PickupAssistantModel;
import com.welbera.cicada.business.pickupassistant.view.IAttendanceCardView;
import com.welbera.cicada.business.pickupassistant.view.IBindCardView;
import com.welbera.cicada.business.pickupassistant.view.IPickupAssistantView;
import com.welbera.cicada.business.pickupassistant.view.IUnbindView;
import com.welbera.cicada.business.pickupassistant.view.IVipInfoView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PickupAssistantPresenter extends BasePresenter{

    /**
     * Every constructor creates this, so every request method has a service. The view fields below
     * are set only by the constructor that takes them and stay null otherwise.
     */
    private PickupAssistantModel model;
    private Context context;
    private IAttendanceCardView attendanceCardView;
    private IVipInfoView vipInfoView;
    private IPickupAssistantView pickupAssistantView;
    private IUnbindView unbindCardView;
    private IBindCardView bindCardView;
    /**
     * Child-picker popup. Each showPopWin call replaces it, and its own click listener reads it to
     * dismiss it.
     */
    private CustomPopWindow pop;
    /**
     * Created on the first showDialog call and reused after that.
     */
    private Dialog alertDialog;
    /**
     * Child names in the same order as the list passed to the latest showPopWin. A clicked row
     * index therefore picks both the label and the matching SchoolChildInfo.
     */
    private String[] strPop;
    /**
     * For the main screen. It supplies the views used by myChildsOneSchool,
     * queryCardMessageByChildId, queryCardInfo, showPopWin, queryChildVipInfo and
     * queryCardInfoByUserId, but not those needed for binding or unbinding.
     */
    public PickupAssistantPresenter(Context context, IPickupAssistantView pickupAssistantView,IAttendanceCardView attendanceCardView,IVipInfoView vipInfoView){
        this.pickupAssistantView = pickupAssistantView;
        this.context=context;
        this.attendanceCardView = attendanceCardView;
        this.vipInfoView =vipInfoView;
        model= RetrofitUtils.createService(PickupAssistantModel.class);
    }
    /**
     * For the card list screen. It supplies the views used by queryCardInfoByUserId and
     * unBindCardToChild.
     */
    public PickupAssistantPresenter(Context context, IAttendanceCardView attendanceCardView,IUnbindView unbindCardView){
        this.context=context;
        this.attendanceCardView = attendanceCardView;
        this.unbindCardView = unbindCardView;
        model= RetrofitUtils.createService(PickupAssistantModel.class);
    }


    /**
     * For the bind screen. Only querySchoolInfoByCardNumberNew and bindCardToChild have their view
     * here.
     */
    public PickupAssistantPresenter(Context context, IBindCardView bindCardView){
        this.bindCardView = bindCardView;
        this.context=context;
        model= RetrofitUtils.createService(PickupAssistantModel.class);
    }


    /**
     * Requires pickupAssistantView. The result reaches the view through showChildren.
     */
    public void  myChildsOneSchool(long schoolId) {
        pickupAssistantView.showWaitDialog();
        String str ="";
        // A schoolId of zero or below is sent as an empty string rather than a number. For
        // example, 0 sends "" and 42 sends "42".
        if (schoolId > 0) {
            str= String.valueOf(schoolId);
        }
        // Like every request in this class, the call runs on the io scheduler and is observed on
        // the main thread, where the view may be touched.
        Subscription subscription=model.myChildsOneSchool(new Request.Builder()
                .withParam("schoolId",str)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<SchoolChildInfo>>(){
                    @Override
                    public void onSuccess(List<SchoolChildInfo> schoolChildInfos) {
                        // A reply that arrives after the screen is destroyed is dropped entirely,
                        // including the dialog dismissal.
                        if (!pickupAssistantView.isDestroy()) {
                            pickupAssistantView.dismissWaitDialog();
                            List<SchoolChildInfo> storeListInfo;
                            // A null or empty result becomes a new empty list, so showChildren
                            // never receives null.
                            if (ListUtils.isEmpty(schoolChildInfos)) {
                                storeListInfo = new ArrayList<>();
                            } else {
                                storeListInfo = schoolChildInfos;
                            }
                            pickupAssistantView.showChildren(storeListInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!pickupAssistantView.isDestroy()) {
                            pickupAssistantView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }


    /**
     * Requires pickupAssistantView. isShow decides only whether the wait dialog opens;
     * dismissWaitDialog is called on both success and failure either way. currentPage is sent as
     * pageNo and passed back unchanged to showCardRecords, so the view knows which page the
     * records belong to.
     */
    public void  queryCardMessageByChildId(boolean isShow,long childId,int currentPage) {
        if(isShow) {
            pickupAssistantView.showWaitDialog();
        }
        Subscription subscription=model.queryCardMessageByChildId(new Request.Builder()
                .withParam("childId",childId)
                .withParam("pageNo", currentPage)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<CardRecordInfo>>(){
                    @Override
                    public void onSuccess(List<CardRecordInfo> cardRecordInfos) {
                        if (!pickupAssistantView.isDestroy()) {
                            pickupAssistantView.dismissWaitDialog();
                            List<CardRecordInfo> storeListInfo;
                            // Null or empty becomes an empty list, so an exhausted page still
                            // reaches showCardRecords.
                            if (ListUtils.isEmpty(cardRecordInfos)) {
                                storeListInfo = new ArrayList<>();
                            } else {
                                storeListInfo = cardRecordInfos;
                            }
                            pickupAssistantView.showCardRecords(storeListInfo,currentPage);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!pickupAssistantView.isDestroy()) {
                            // The view hears of the failure first. Then the dialog closes and
                            // ExceptionProcessor handles the code and message.
                            pickupAssistantView.getCardRecordFailed();
                            pickupAssistantView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }
    //vip信息
    public void queryChildVipInfo(long childId,int packageType,long userId,long schoolId) {
        vipInfoView.showWaitDialog();
        Subscription subscription=model.queryChildVipInfo(new Request.Builder()
                .withParam("childId",childId)
                .withParam("packageType", packageType)
                .withParam("schoolId",schoolId)
                .withParam("userId",userId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<VipInfo>(){
                    @Override
                    public void onSuccess(VipInfo vipInfo) {
                        if (!vipInfoView.isDestroy()) {
                            vipInfoView.dismissWaitDialog();
                            vipInfoView.getVipStatusSuccess(vipInfo.getVipStatus());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!vipInfoView.isDestroy()) {
                            vipInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }


    //根据卡号查询所属学校
    public void querySchoolInfoByCardNumberNew(final String cardId,final long schoolId) {
        bindCardView.showWaitDialog();
        Subscription subscription=model.querySchoolInfoByCardNumberNew(new Request.Builder()
                .withParam("cardNumber",cardId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<PickupCardSchoolInfo>>(){
                    @Override
                    public void onSuccess(List<PickupCardSchoolInfo> cardSchoolInfo) {
                        if (!bindCardView.isDestroy()) {
                            List<PickupCardSchoolInfo> cardfilterInfoList;
                            if (ListUtils.isNotEmpty(cardSchoolInfo)) {
                                // This is the response list itself, not a copy, so the removals
                                // below change the list the subscriber received.
                                List<PickupCardSchoolInfo> cardInfoList = cardSchoolInfo;
                                // 从后往前遍历，删除元素时不会跳过下一项
                                for (int i = cardInfoList.size() - 1; i >= 0; i--) {
                                    // Example: schools [5, 7, 5] with schoolId 5. At i=2 the entry
                                    // is kept, at i=1 it is removed and at i=0 it is kept, leaving
                                    // [5, 5]. If nothing matches, the view gets an empty list.
                                    if (schoolId != cardInfoList.get(i).getSchoolId()) {
                                        cardInfoList.remove(i);
                                    }
                                }
                                cardfilterInfoList = cardInfoList;
                            } else {
                                cardfilterInfoList = new ArrayList<>();
                            }
                            // cardId goes back with the filtered list so the view can tell which
                            // number the result is for. An empty list means the card has no entry
                            // for this school.
                            bindCardView.cardSchoolInfo(cardfilterInfoList,cardId);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!bindCardView.isDestroy()) {
                            bindCardView.dismissWaitDialog();
                            // getCardInfoFailed receives the raw code and message, and
                            // ExceptionProcessor also handles them afterwards.
                            bindCardView.getCardInfoFailed(errorCode, errorMsg);
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }


    //通过用户id查询卡片接口
    public void queryCardInfoByUserId(long schoolId, final boolean cardType) {
        attendanceCardView.showWaitDialog();
        long tempSchoolId = schoolId;
        if (cardType) {
            tempSchoolId = 0;
        }
        Subscription subscription=model.queryCardInfoByUserId(new Request.Builder()
                .withParam("schoolId", tempSchoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UserCardListResponse>(){
                    @Override
                    public void onSuccess(UserCardListResponse userCardList) {
                        if (!attendanceCardView.isDestroy()) {
                            List<AttendanceCardInfo> storeListInfo, cardRecordInfos;
                            // cardType is final so this callback can read it. It picks the list
                            // that matches the request sent above.
                            if (cardType) {
                                cardRecordInfos=userCardList.getChildCards();
                            }else {
                                cardRecordInfos=userCardList.getTeacherCards();
                            }
                            // Null or empty becomes an empty list, so showCardInfoList always
                            // receives a list.
                            if (ListUtils.isEmpty(cardRecordInfos)) {
                                storeListInfo = new ArrayList<>();
                            } else {
                                storeListInfo = cardRecordInfos;
                            }
                            attendanceCardView.dismissWaitDialog();
                            attendanceCardView.showCardInfoList(storeListInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!attendanceCardView.isDestroy()) {
                            attendanceCardView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }

    /**
     * Requires pickupAssistantView. Unlike queryCardInfoByUserId, the schoolId is sent as given
     * and only the child cards are used. The result goes to cardInfoList instead of
     * showCardInfoList.
     */
    public void queryCardInfo(long schoolId) {
        pickupAssistantView.showWaitDialog();
        Subscription subscription=model.queryCardInfoByUserId(new Request.Builder()
                .withParam("schoolId", schoolId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UserCardListResponse>(){
                    @Override
                    public void onSuccess(UserCardListResponse userCardList) {
                        if (!pickupAssistantView.isDestroy()) {
                            List<AttendanceCardInfo> storeListInfo, cardRecordInfos;
                                // The teacher cards in the response are ignored here.
                                cardRecordInfos=userCardList.getChildCards();
                            if (ListUtils.isEmpty(cardRecordInfos)) {
                                storeListInfo = new ArrayList<>();
                            } else {
                                storeListInfo = cardRecordInfos;
                            }
                            pickupAssistantView.dismissWaitDialog();
                            pickupAssistantView.cardInfoList(storeListInfo);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!pickupAssistantView.isDestroy()) {
                            pickupAssistantView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }


    //绑定卡片
    public void bindCardToChild(long childId,String cardNumber,long schoolId) {
        bindCardView.showWaitDialog();
        Subscription subscription=model.bindCardToChild(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("targetId", childId)
                .withParam("cardNumber", cardNumber)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>(){

                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!bindCardView.isDestroy()) {
                            bindCardView.dismissWaitDialog();
                            bindCardView.bindSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!bindCardView.isDestroy()) {
                            bindCardView.dismissWaitDialog();
                            // The view is told of the failure before ExceptionProcessor handles
                            // the code and message.
                            bindCardView.bindFailed();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }


    /**
     * Requires unbindCardView, which only the second constructor sets. The request has the same
     * three fields as bindCardToChild. cardNumber and position are final so the success callback
     * can pass them back to unBindSuccess, which tells the view which entry was unbound.
     */
    public void unBindCardToChild(long childId,final String cardNumber, long schoolId, final int position) {
        unbindCardView.showWaitDialog();
        Subscription subscription= model.unBindCardToChild(new Request.Builder()
                .withParam("schoolId", schoolId)
                .withParam("targetId", childId)
                .withParam("cardNumber", cardNumber)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>(){

                    @Override
                    public void onSuccess(ResponseEmpty responseEmpty) {
                        if (!unbindCardView.isDestroy()) {
                            unbindCardView.dismissWaitDialog();
                            unbindCardView.unBindSuccess(cardNumber,position);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (!unbindCardView.isDestroy()) {
                            unbindCardView.dismissWaitDialog();
                            ExceptionProcessor.handleException(errorCode,errorMsg);
                        }
                    }
                });

        addSubscription(subscription);
    }
    //选择孩子
    public void showPopWin(final List<SchoolChildInfo> schoolChildInfoList, Context context, final TextView parentTv, final ImageView arrowDown){
        // With a null list, no children or a single child there is nothing to choose, so no popup
        // opens and the arrow does not turn.
        if (ListUtils.isEmpty(schoolChildInfoList) || 1 == schoolChildInfoList.size()) {
            return;
        }
        strPop=new String[schoolChildInfoList.size()];
        for(int i=0;i<schoolChildInfoList.size();i++){
            SchoolChildInfo childInfo=schoolChildInfoList.get(i);
            strPop[i]=childInfo.getChildName();
        }
        // The popup is rebuilt on every call, so its height and item strings always match the
        // list the click handler reads from.
        if(pop!=null){
            pop.dismiss();
            pop=null;
        }
        if(pop==null){
            // More than five names gets a fixed height of 260dp, twice the 130dp width, so the
            // list scrolls inside it. Five or fewer use -2, which is Android's WRAP_CONTENT value.
            if(strPop.length>5){
                pop=new CustomPopWindow(context, ScreenUtils.dip2px(context,130f),ScreenUtils.dip2px(context,130f*2),null,strPop);
            }else {
                pop=new CustomPopWindow(context, ScreenUtils.dip2px(context,130f),-2,null,strPop);
            }
        }
        // The arrow turns from 0 to 180 degrees as the popup opens. The dismiss listener below
        // turns it from 180 to 360, back to its start, whichever way the popup closes.
        AnimationsUtils.setRotateAnimation(arrowDown, 0f, 180f, 0.5f, 0.5f, 0, 1, true);
        pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing here also fires the dismiss listener, so the arrow turns back on a
                // selection too. position indexes strPop and schoolChildInfoList alike, because
                // strPop was filled from that list in order.
                pop.dismiss();
                parentTv.setText(strPop[position]);
                pickupAssistantView.setCurChildInfo(schoolChildInfoList.get(position));
            }
        });

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationsUtils.setRotateAnimation(arrowDown, 180f, 360f, 0.5f, 0.5f, 0, 1, true);
            }
        });
        pop.showPopupWindow(parentTv, -60,0);
    }

    /**
     * Width is five sevenths of the screen width minus 20dp; height is width/7*10 in integer math.
     * Example: a 1080px screen where 20dp is 60px gives 1080*5/7 = 771, minus 60 = 711, then 711/7
     * = 101, times 10 = 1010. Height is therefore about 10/7 of width, rounded down to a multiple
     * of ten.
     */
    public RelativeLayout.LayoutParams getViewPagerLayoutParams(){
        int targetWidth=DeviceUtils.getScreenWidth(context)*5/7- DeviceUtils.dip2px(context,20);
        int targetHeight=targetWidth/7*10;
        return new RelativeLayout.LayoutParams(targetWidth, targetHeight);
    }

    /**
     * Scans the list in order and stops at the first card whose getUserId equals id. An empty list
     * gives false, and duplicate matches make no difference.
     */
    public boolean childHasBindCard(List<AttendanceCardInfo> cardRecordInfos, long id){
        boolean flagHas =false;
        for(AttendanceCardInfo info:cardRecordInfos){
            if(info.getUserId()==id){
                flagHas=true;
                break;
            }
        }
        return flagHas;
    }

    /**
     * The dialog is built with the context from the first call. Later calls reuse it and ignore
     * their own context, but they reset its content view and click listeners each time.
     */
    public void showDialog(Context context){
        if(alertDialog==null) {
            alertDialog=new Dialog(context,R.style.ActionSheetDialogStyle);
        }
        //设置Dialog点击之外的地方消失
        alertDialog.setCanceledOnTouchOutside(true);
        //获得Window对象，并设置显示在中间
        Window window= alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Setting the content view on every call replaces the earlier views, so the listeners
        // below must be attached again each time.
        window.setContentView(R.layout.fr_dialog_notcardvip);
        View contentView=window.getDecorView();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Makes the window full width and as tall as its content, centered on screen.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        View layoutPhoto =contentView.findViewById(R.id.iv_photo);
        // The photo and the close icon both just dismiss the dialog; neither does anything else.
        layoutPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        View layoutCancle =contentView.findViewById(R.id.iv_close);
        layoutCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        //设置Dialog弹出
        alertDialog.show();
    }
}
