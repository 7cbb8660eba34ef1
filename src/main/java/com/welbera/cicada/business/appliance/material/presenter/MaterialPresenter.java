/*
 * Backs the screens that manage consumables and fixed assets. It loads lists, reports and
 * selection data from the server, and it submits create, update, cancel and delete requests. It
 * also builds the category popup, the date wheel dialog and the confirmation dialogs those screens
 * use. Each constructor stores one view interface, and each request method calls back only the
 * view field it names, so callers use only the methods that match the view they passed in.
 * Requests run on the IO scheduler, report on the main thread and skip the view once isDestroy()
 * is true. The popup window, both adapters and both backing lists persist across calls.
 */
package com.welbera.cicada.business.appliance.material.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.appliance.home.model.ApplianceHomeModel;
import com.welbera.cicada.business.appliance.material.domain.CompanyInfo;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApply;
import com.welbera.cicada.business.appliance.material.domain.ConsumableApplyPurchase;
import com.welbera.cicada.business.appliance.material.domain.ConsumablesType;
import com.welbera.cicada.business.appliance.material.domain.ConsumablesTypeInfo;
import com.welbera.cicada.business.appliance.material.domain.DeptList;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryDetail;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryInfo;
import com.welbera.cicada.business.appliance.material.domain.IncomeOutInventoryList;
import com.welbera.cicada.business.appliance.material.domain.MaterialItem;
import com.welbera.cicada.business.appliance.material.domain.MaterialListInfo;
import com.welbera.cicada.business.appliance.material.domain.UseStatistic;
import com.welbera.cicada.business.appliance.material.domain.WareHouse;
import com.welbera.cicada.business.appliance.material.model.MasterialModel;
import com.welbera.cicada.business.appliance.material.view.ConsumablesApplyView;
import com.welbera.cicada.business.appliance.material.view.ConsumablesDetailView;
import com.welbera.cicada.business.appliance.material.view.ConsumablesListView;
import com.welbera.cicada.business.appliance.material.view.ConsumablesSearchView;
import com.welbera.cicada.business.appliance.material.view.MaterialManageView;
import com.welbera.cicada.business.appliance.material.view.OperateConsumablesApplyView;
import com.welbera.cicada.business.appliance.material.view.SelectInfoView;
import com.welbera.cicada.business.appliance.report.view.ConsumApplyView;
import com.welbera.cicada.business.appliance.report.view.ConsumInOutInventoryDetailView;
import com.welbera.cicada.business.appliance.report.view.ConsumInOutInventoryView;
import com.welbera.cicada.business.appliance.report.view.ConsumablesInventoryDetailView;
import com.welbera.cicada.business.appliance.report.view.ConsumablesInventoryView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.mine.model.MineModel;
import com.welbera.cicada.business.paymentRemind.domain.NotifyStatus;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.ui.view.wheelview.NumericWheelAdapter;
import com.welbera.startup.common.ui.view.wheelview.OnWheelChangedListener;
import com.welbera.startup.common.ui.view.wheelview.WheelView;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Inherits addSubscription from BasePresenter. Which of the overloaded constructors built an
 * instance decides which screen it can serve.
 */
public class MaterialPresenter extends BasePresenter {

    /**
     * Receives only the result of getSchoolOpenMenu.
     */
    private MaterialManageView materialManageView;
    /**
     * Receives the apply-form lists loaded by getConsumablesApplyList and
     * getConsumablesFixedassetsApplyList.
     */
    private ConsumablesApplyView consumablesApplyView;
    /**
     * Receives the category tree, the goods pages requested with from equal to 1, and the choice
     * reported by the popup's complete button.
     */
    private ConsumablesListView masterialView;
    /**
     * Receives the goods pages requested from getConsumablesList with any from value other than 1.
     */
    private ConsumablesSearchView masterialSearchView;
    /**
     * Target of adding, updating and deleting goods, of the upload token, and of dates picked with
     * type 1.
     */
    private ConsumablesDetailView consumablesDetailView;//易耗品详情
    /**
     * Target of every apply-form submit, update, void and delete, for both consumables and fixed
     * assets.
     */
    private OperateConsumablesApplyView operateConsumablesView;//申请页面
    /**
     * Receives the applicant, class, department and receiving-unit lists.
     */
    private SelectInfoView selectInfoView;//申请人选择页面
    /**
     * Receives both stock reports and the dates picked with type 2.
     */
    private ConsumablesInventoryView consumablesInventoryView;//易耗品盘存
    /**
     * Receives per-warehouse stock and fixed asset usage detail.
     */
    private ConsumablesInventoryDetailView consumablesInventoryDetailView;//易耗品盘存详情
    /**
     * Receives the stock movement list and its totals, plus dates picked with type 3.
     */
    private ConsumInOutInventoryView inOutInventoryView;
    /**
     * Receives movement details and both kinds of apply record, all through one list callback.
     */
    private ConsumInOutInventoryDetailView inOutInventoryDetailView;
    /**
     * Receives both collection and usage reports, plus dates picked with any type other than 1, 2
     * or 3.
     */
    private ConsumApplyView consumApplyView;
    /**
     * Delete-confirmation dialog. It is built on the first deleteConsumableListener call and shown
     * again on later calls.
     */
    private CustomDialog dialog;
    /**
     * Date picker sheet. It is created once, and its content is reset every time showDatePicker
     * runs.
     */
    private Dialog alertDialog;
    /**
     * Base year of the year wheel. Wheel index i stands for year i + 1970, so index 0 is 1970 and
     * index 80 is 2050.
     */
    private int START_YEAR = 1970;
    /**
     * Category popup. It is created on the first initPopWin call and reused after that.
     */
    private PopupWindow popupWindow;

    /**
     * Backs the left column. It is passed to its adapter once and afterwards only cleared and
     * refilled, never reassigned.
     */
    private List<ConsumablesType> leftList;
    /**
     * Backs the right column. Like leftList, it is only cleared and refilled after the adapter
     * gets it.
     */
    private List<ConsumablesType> rightList;
    /**
     * The adapter names here are used as they stand. Both adapters keep a selected index that the
     * complete button reads.
     */
    private LiftPopWinAdapter liftPopWinAdapter;
    private RightPopWinAdapter rightPopWinAdapter;
    /**
     * Left index last chosen. It is set when the popup opens and on each left click.
     */
    private int leftPosition;

    /**
     * Only the view handed to a constructor is stored. The other view fields of that instance stay
     * null, so calling a method that reports to a different view would dereference null.
     */
    public MaterialPresenter(ConsumablesApplyView consumablesApplyView) {
        this.consumablesApplyView = consumablesApplyView;
    }

    /**
     * The parameter named masterialView fills consumablesDetailView here, as it fills the
     * inventory fields in the two inventory constructors below. The masterialView field stays null
     * in those cases.
     */
    public MaterialPresenter(ConsumablesDetailView masterialView) {
        consumablesDetailView = masterialView;
    }

    /**
     * This is the only constructor that sets masterialView, which the popup's complete button also
     * reports to.
     */
    public MaterialPresenter(ConsumablesListView masterialView) {
        this.masterialView = masterialView;
    }

    public MaterialPresenter(ConsumablesSearchView masterialView) {
        masterialSearchView = masterialView;
    }

    public MaterialPresenter(MaterialManageView materialManageView) {
        this.materialManageView = materialManageView;
    }

    public MaterialPresenter(OperateConsumablesApplyView operateConsumablesView) {
        this.operateConsumablesView = operateConsumablesView;
    }

    public MaterialPresenter(SelectInfoView selectInfoView) {
        this.selectInfoView = selectInfoView;
    }

    public MaterialPresenter(ConsumApplyView consumApplyView) {
        this.consumApplyView = consumApplyView;
    }

    public MaterialPresenter(ConsumInOutInventoryDetailView inOutInventoryDetailView) {
        this.inOutInventoryDetailView = inOutInventoryDetailView;
    }

    public MaterialPresenter(ConsumInOutInventoryView inOutInventoryView) {
        this.inOutInventoryView = inOutInventoryView;
    }

    public MaterialPresenter(ConsumablesInventoryDetailView masterialView) {
        consumablesInventoryDetailView = masterialView;
    }

    public MaterialPresenter(ConsumablesInventoryView masterialView) {
        consumablesInventoryView = masterialView;
    }
    /**
     * Shows the wait dialog, then asks ApplianceHomeModel whether the module named by moduleCode
     * is open for the school. The boolean from NotifyStatus.isB() goes to schoolOpenMenu.
     */
    public void getSchoolOpenMenu(Long schoolId, String moduleCode) {
        materialManageView.showWaitDialog();
        // Both values travel as URL parameters built by string concatenation. For example,
        // schoolId 12 and moduleCode "M1" give "&schoolId=12&moduleCode=M1", and a null schoolId
        // is sent as the text "null". The work is subscribed on the IO scheduler and observed on
        // the main thread, as in every request method here.
        Subscription subscription = RetrofitUtils.createUrlParamsService(ApplianceHomeModel.class, "&schoolId=" + schoolId + "&moduleCode=" + moduleCode).getSchoolOpenMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<NotifyStatus>() {
                    @Override
                    public void onSuccess(NotifyStatus notifyStatus) {
                        // A response may arrive after the screen has been destroyed. The
                        // isDestroy() check keeps view calls off a dead screen.
                        if (!materialManageView.isDestroy()) {
                            materialManageView.dismissWaitDialog();
                            materialManageView.schoolOpenMenu(notifyStatus.isB());
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        materialManageView.dismissWaitDialog();
                        // Failures go to the app-wide ExceptionProcessor with the server code and
                        // message rather than to a view callback.
                        ExceptionProcessor.handleException(code, error);
                    }
                });
        // subscribe() has already started the request. The returned Subscription goes to
        // BasePresenter, which is the last step of every request method here.
        addSubscription(subscription);
    }

    //获取易耗品类型列表
    public void getConsumablesType(Long schoolId, int type) {
        // Fetches the category tree for one goods type, with type in the request body and schoolId
        // in the URL. This method opens no wait dialog itself but dismisses one on both outcomes.
        // It passes the result on without a null check.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getConsumablesType(new Request.Builder().withParam("type", type).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ConsumablesTypeInfo>() {
                    @Override
                    public void onSuccess(ConsumablesTypeInfo mList) {
                        if (!masterialView.isDestroy()) {
                            masterialView.dismissWaitDialog();
                            masterialView.getConsumablesTypeSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!masterialView.isDestroy()) {
                            masterialView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //根据分类查询易耗品列表
    public void getConsumablesList(int type, final int from, Long schoolId, int page, String goodsCode, String goodsName, String goodsCatalog, final List<MaterialItem> checkedmList) {
        // Loads one page of 12 goods, filtered by code, name, type and catalog code. from picks
        // the receiving view: 1 means the list view and any other value means the search view.
        // checkedmList holds the items the caller already picked, so the new page can show them as
        // checked.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "12").getConsumablesList(new Request.Builder()
                .withParam("code", goodsCode)
                .withParam("name", goodsName)
                .withParam("type", type)
                .withParam("catalogCode", goodsCatalog).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<MaterialListInfo>() {
                    @Override
                    public void onSuccess(MaterialListInfo consumablesInfo) {
                        if (1 == from) {
                            if (!masterialView.isDestroy()) {
                                masterialView.dismissWaitDialog();
                                if (consumablesInfo != null) {
                                    List<MaterialItem> mList = consumablesInfo.getRows();
                                    // Marks each row whose id equals an id in checkedmList,
                                    // comparing every row with every picked item. For example,
                                    // page ids 3, 7 and 9 with picked ids 7 and 20 mark only the
                                    // row with id 7. Id 20 matches nothing on this page, and
                                    // unmatched rows are left untouched.
                                    if (ListUtils.isNotEmpty(mList)) {
                                        if (ListUtils.isNotEmpty(checkedmList)) {
                                            for (MaterialItem m : mList) {
                                                for (MaterialItem me : checkedmList) {
                                                    // longValue() compares the numbers. Using == on the
                                                    // two Long objects would compare references and
                                                    // could miss equal ids outside the JVM's small
                                                    // cached range.
                                                    if (me.getId().longValue() == m.getId().longValue()) {
                                                        m.setChecked(true);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A null or empty page becomes a new empty list, so the
                                        // view always receives a non-null list.
                                        mList = new ArrayList<>();
                                    }
                                    masterialView.getConsumablesListSuccess(mList);
                                } else {
                                    // A null body is reported through Faild(), not as an empty
                                    // page.
                                    masterialView.Faild();
                                }
                            }
                        } else {
                            // Runs the same marking and null handling as the branch above, but for
                            // the search view.
                            if (!masterialSearchView.isDestroy()) {
                                masterialSearchView.dismissWaitDialog();
                                if (consumablesInfo != null) {
                                    List<MaterialItem> mList = consumablesInfo.getRows();
                                    if (ListUtils.isNotEmpty(mList)) {
                                        if (ListUtils.isNotEmpty(checkedmList)) {
                                            for (MaterialItem m : mList) {
                                                for (MaterialItem me : checkedmList) {
                                                    if (me.getId().longValue() == m.getId().longValue()) {
                                                        m.setChecked(true);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        mList = new ArrayList<>();
                                    }
                                    masterialSearchView.getConsumablesSuccess(mList);
                                } else {
                                    masterialSearchView.Faild();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        // On failure both branches call Faild() instead of ExceptionProcessor, so
                        // each screen handles the error itself.
                        if (1 == from) {
                            if (!masterialView.isDestroy()) {
                                masterialView.dismissWaitDialog();
                                masterialView.Faild();
                            }
                        } else {
                            if (!masterialSearchView.isDestroy()) {
                                masterialSearchView.dismissWaitDialog();
                                masterialSearchView.Faild();
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }

    //查询申领单列表
    public void getConsumablesApplyList(Long schoolId, int goodsType, int page) {
        // Loads one page of ten consumable apply forms of goodsType. The creatorId parameter is
        // set to the user id stored in AppPreferences. No wait dialog is opened here.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesApplyList(new Request.Builder()
                .withParam("goodsType", goodsType)
                .withParam("creatorId", AppPreferences.getInstance().getUserId()).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ConsumableApplyPurchase>() {
                    @Override
                    public void onSuccess(ConsumableApplyPurchase consumApplyList) {
                        if (!consumablesApplyView.isDestroy()) {
                            consumablesApplyView.dismissWaitDialog();
                            // A null body ends in Faild(), the same as a request failure.
                            if (consumApplyList != null) {
                                consumablesApplyView.getConsumablesApplyListSuccess(consumApplyList);
                            } else {
                                consumablesApplyView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesApplyView.isDestroy()) {
                            consumablesApplyView.dismissWaitDialog();
                            consumablesApplyView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }

    //增加易耗品申领单
    public void addConsumablesApply(Long schoolId, Map<String, Object> bean) {
        // Shows the wait dialog and sends the whole form map as the request data. The String the
        // server returns is ignored; success only triggers addConsumablesApplySuccess.
        operateConsumablesView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).addConsumablesApply(new Request.Builder()
                .withData(bean)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String consumablesInfo) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            operateConsumablesView.addConsumablesApplySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //修改易耗品申领单
    public void updateConsumablesApply(Long schoolId, Map<String, Object> bean) {
        operateConsumablesView.showWaitDialog();
        // Follows the same flow as adding, with the edited form map. No separate id parameter is
        // sent, so whatever identifies the form must be inside the map.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).updateConsumablesApply(new Request.Builder()
                .withData(bean)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String consumablesInfo) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            operateConsumablesView.updateConsumablesApplySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //作废申领单
    public void cancelConsumablesApply(Long schoolId, Long id) {
        // Voids a consumables apply form by id. showCancelDialog calls this when typeFrom is 1 or
        // 2.
        operateConsumablesView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).cancelConsumablesApply(new Request.Builder()
                .withParam("id", id).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String consumablesInfo) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            operateConsumablesView.cancelConsumablesApplySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取申请人列表
    public void getApplyPersonList(Long schoolId) {
        // Loads the people who can be chosen as applicant. The request body is empty, and the list
        // reaches the view unchanged, including a null.
        selectInfoView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getApplyPersonList(
                new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextUserInfo>>() {
                    @Override
                    public void onSuccess(List<ContextUserInfo> mList) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            selectInfoView.getPersonListSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取申领的班级列表
    public void getClassList(Long schoolId) {
        // Loads the classes an application can be made for and hands them straight to
        // getClassListSuccess.
        selectInfoView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getClassList(
                new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ClassInfo>>() {
                    @Override
                    public void onSuccess(List<ClassInfo> mList) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            selectInfoView.getClassListSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取部门列表
    public void getDeptList(Long schoolId) {
        selectInfoView.showWaitDialog();
        // Requests departments as a single page of up to 1000 rows. Any rows beyond that are not
        // fetched by this call.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + "1" + "&pageSize=" + "1000").getDeptList(
                new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<DeptList>() {
                    @Override
                    public void onSuccess(DeptList dept) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            selectInfoView.getDeptListSuccess(dept);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取领取单位列表
    public void getCompanyList(Long schoolId) {
        // Loads the receiving units for the selection screen, with failures routed to
        // ExceptionProcessor.
        selectInfoView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getCompanyList(
                new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<CompanyInfo>>() {
                    @Override
                    public void onSuccess(List<CompanyInfo> mList) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            selectInfoView.getCompanyListSuccess(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!selectInfoView.isDestroy()) {
                            selectInfoView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //易耗品盘存
    public void getConsumablesInventory(Long schoolId, int page, String goodsCode, String goodsName, Long goodsCatalog, Long date) {
        // Loads one page of ten consumables with their stock as of date, which is sent as endTime.
        // The catalog code is a Long here, whereas getConsumablesList takes it as a String. A null
        // body and a failure both end in Faild().
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesInventory(new Request.Builder()
                .withParam("code", goodsCode)
                .withParam("name", goodsName)
                .withParam("catalogCode", goodsCatalog)
                .withParam("endTime", date)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<MaterialListInfo>() {
                    @Override
                    public void onSuccess(MaterialListInfo consumablesInvList) {
                        if (!consumablesInventoryView.isDestroy()) {
                            consumablesInventoryView.dismissWaitDialog();
                            if (consumablesInvList != null) {
                                consumablesInventoryView.getConsumablesInventory(consumablesInvList);
                            } else {
                                consumablesInventoryView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesInventoryView.isDestroy()) {
                            consumablesInventoryView.dismissWaitDialog();
                            consumablesInventoryView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }
    //固定资产盘存
    public void getFixedassetsInventoryReport(Long schoolId, int page, String goodsCode, String goodsName, Long goodsCatalog, Long date) {
        // Uses the same query shape as the consumables stock report but calls the fixed assets
        // endpoint. It reports through the same getConsumablesInventory callback, so one inventory
        // screen can show either kind.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getFixedassetsInventoryReport(new Request.Builder()
                .withParam("code", goodsCode)
                .withParam("name", goodsName)
                .withParam("catalogCode", goodsCatalog)
                .withParam("endTime", date)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<MaterialListInfo>() {
                    @Override
                    public void onSuccess(MaterialListInfo consumablesInvList) {
                        if (!consumablesInventoryView.isDestroy()) {
                            consumablesInventoryView.dismissWaitDialog();
                            if (consumablesInvList != null) {
                                consumablesInventoryView.getConsumablesInventory(consumablesInvList);
                            } else {
                                consumablesInventoryView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesInventoryView.isDestroy()) {
                            consumablesInventoryView.dismissWaitDialog();
                            consumablesInventoryView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }
    //易耗品盘存详情
    public void getConsumablesInventoryDetail(Long schoolId, Long goodsId, Long date) {
        // Loads the per-warehouse stock of one goods item as of date and passes the list on
        // without a null check. Failures go to ExceptionProcessor.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getConsumablesInventoryDetail(new Request.Builder()
                .withParam("endTime", date)
                .withParam("goodsId", goodsId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<WareHouse>>() {
                    @Override
                    public void onSuccess(List<WareHouse> mList) {
                        if (!consumablesInventoryDetailView.isDestroy()) {
                            consumablesInventoryDetailView.dismissWaitDialog();
                            consumablesInventoryDetailView.getConsumablesInventoryDetail(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesInventoryDetailView.isDestroy()) {
                            consumablesInventoryDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }
    //固定资产盘存详情
    public void getFixedassetsInventoryDetail(Long schoolId, Long goodsId, Long date) {
        // Fixed assets counterpart of the detail call above. It reports through the same
        // getConsumablesInventoryDetail callback.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getFixedassetsInventoryDetail(new Request.Builder()
                .withParam("endTime", date)
                .withParam("goodsId", goodsId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<WareHouse>>() {
                    @Override
                    public void onSuccess(List<WareHouse> mList) {
                        if (!consumablesInventoryDetailView.isDestroy()) {
                            consumablesInventoryDetailView.dismissWaitDialog();
                            consumablesInventoryDetailView.getConsumablesInventoryDetail(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesInventoryDetailView.isDestroy()) {
                            consumablesInventoryDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //固定资产使用详情
    public void getFixedassetsInventoryUseDetail(Long schoolId, Long goodsId, Long date,String applyType) {
        // Loads usage statistics for one fixed asset as of date, filtered by applyType. The
        // results go to getFixedassetsInventoryUseDetail on the same detail view.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getFixedassetsInventoryUseDetail(new Request.Builder()
                .withParam("endTime", date)
                .withParam("goodsId", goodsId)
                .withParam("applyType",applyType)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<UseStatistic>>() {
                    @Override
                    public void onSuccess(List<UseStatistic> mList) {
                        if (!consumablesInventoryDetailView.isDestroy()) {
                            consumablesInventoryDetailView.dismissWaitDialog();
                            consumablesInventoryDetailView.getFixedassetsInventoryUseDetail(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesInventoryDetailView.isDestroy()) {
                            consumablesInventoryDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }


    //获取易耗品出入库列表
    public void getConsumablesIncomeOutInventoryList(Long schoolId, int page, String goodsName, String applyNo, Long goodsCatalog, Long beginDate, Long endDate) {
        // Loads one page of ten stock-in and stock-out rows. applyNo is sent as code and goodsName
        // as name. Only the rows of the response reach the view, and a null body ends in Faild().
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesIncomeOutInventoryList(new Request.Builder()
                .withParam("name", goodsName)
                .withParam("code", applyNo)
                .withParam("catalogCode", goodsCatalog)
                .withParam("startTime", beginDate)
                .withParam("endTime", endDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<IncomeOutInventoryList>() {
                    @Override
                    public void onSuccess(IncomeOutInventoryList mList) {
                        if (!inOutInventoryView.isDestroy()) {
                            inOutInventoryView.dismissWaitDialog();
                            if (mList != null) {
                                inOutInventoryView.getConsumInOutInventoryList(mList.getRows());
                            } else {
                                inOutInventoryView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!inOutInventoryView.isDestroy()) {
                            inOutInventoryView.dismissWaitDialog();
                            inOutInventoryView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取易耗品出入库统计
    public void getConsumablesIncomeOutInventorySum(Long schoolId, String goodsName, String applyNo, Long goodsCatalog, Long beginDate, Long endDate) {
        // Loads the totals for the same filters as the list call. This call opens the wait dialog,
        // which the list call does not.
        inOutInventoryView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).getConsumablesIncomeOutInventorySum(new Request.Builder()
                .withParam("name", goodsName)
                .withParam("code", applyNo)
                .withParam("catalogCode", goodsCatalog)
                .withParam("startTime", beginDate)
                .withParam("endTime", endDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<IncomeOutInventoryInfo>() {
                    @Override
                    public void onSuccess(IncomeOutInventoryInfo mList) {
                        if (!inOutInventoryView.isDestroy()) {
                            inOutInventoryView.dismissWaitDialog();
                            inOutInventoryView.getConsumInOutInventorySum(mList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!inOutInventoryView.isDestroy()) {
                            inOutInventoryView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取易耗品出入库详情
    public void getConsumablesIncomeOutInventoryDetail(Long schoolId, int page, Long id, String typeCode, Long beginDate, Long endDate) {
        // Loads one page of ten movements for a single goods item. typeCode is sent as the
        // inOutStatus parameter, between startTime and endTime.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesIncomeOutInventoryDetail(new Request.Builder()
                .withParam("goodsId", id)
                .withParam("inOutStatus", typeCode)
                .withParam("startTime", beginDate)
                .withParam("endTime", endDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<IncomeOutInventoryDetail>() {
                    @Override
                    public void onSuccess(IncomeOutInventoryDetail mList) {
                        if (!inOutInventoryDetailView.isDestroy()) {
                            inOutInventoryDetailView.dismissWaitDialog();
                            if (mList != null) {
                                inOutInventoryDetailView.getConsumInOutInventoryDetailList(mList.getRows());
                            } else {
                                inOutInventoryDetailView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!inOutInventoryDetailView.isDestroy()) {
                            inOutInventoryDetailView.dismissWaitDialog();
                            inOutInventoryDetailView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }

    //易耗品领取统计
    public void getConsumablesApplyReport(Long schoolId, int page, String applyNo, Long beginDate, Long endDate) {
        // Loads one page of ten rows of the consumables collection report. The applyNo argument is
        // sent as applyType, and the date range as startTime and endTime.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesApply(new Request.Builder()
                .withParam("applyType", applyNo)
                .withParam("startTime", beginDate)
                .withParam("endTime", endDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ConsumableApply>() {
                    @Override
                    public void onSuccess(ConsumableApply mList) {
                        if (!consumApplyView.isDestroy()) {
                            consumApplyView.dismissWaitDialog();
                            if (mList != null) {
                                consumApplyView.getConsumApply(mList.getRows());
                            } else {
                                consumApplyView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumApplyView.isDestroy()) {
                            consumApplyView.dismissWaitDialog();
                            consumApplyView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }

    //固定资产使用统计
    public void getFixedassetsApplyUseReport(Long schoolId, int page, String applyNo, Long beginDate, Long endDate,Long beginbackDate, Long endbackDate) {
        // Fixed assets usage report. It works like the consumables report but with two date
        // ranges, one on use time and one on return time, and it uses the same getConsumApply
        // callback.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getFixedassetsApplyReport(new Request.Builder()
                .withParam("applyType", applyNo)
                .withParam("startUseTime", beginDate)
                .withParam("endUseTime", endDate)
                .withParam("startBackTime",beginbackDate)
                .withParam("endBackTime",endbackDate)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ConsumableApply>() {
                    @Override
                    public void onSuccess(ConsumableApply mList) {
                        if (!consumApplyView.isDestroy()) {
                            consumApplyView.dismissWaitDialog();
                            if (mList != null) {
                                consumApplyView.getConsumApply(mList.getRows());
                            } else {
                                consumApplyView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumApplyView.isDestroy()) {
                            consumApplyView.dismissWaitDialog();
                            consumApplyView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }

    //易耗品申领记录
    public void getConsumablesApplyRecord(Long schoolId, int page, Integer applyNo, Long classId, Long recipientOrgId, Long recipientId, Long beginDate, Long endDate) {
        // Loads one page of ten consumables apply records, filtered by class, by department
        // (recipientOrgId) and by person (recipientId, sent as postUser). The rows go to the
        // movement detail view, whose list callback is shared with
        // getConsumablesIncomeOutInventoryDetail.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesApplyRecord(new Request.Builder()
                .withParam("applyType", applyNo)
                .withParam("startTime", beginDate)
                .withParam("endTime", endDate)
                .withParam("classId", classId)
                .withParam("departmentId", recipientOrgId)
                .withParam("postUser", recipientId)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<IncomeOutInventoryDetail>() {
                    @Override
                    public void onSuccess(IncomeOutInventoryDetail mList) {
                        if (!inOutInventoryDetailView.isDestroy()) {
                            inOutInventoryDetailView.dismissWaitDialog();
                            if (mList != null) {
                                inOutInventoryDetailView.getConsumInOutInventoryDetailList(mList.getRows());
                            } else {
                                inOutInventoryDetailView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!inOutInventoryDetailView.isDestroy()) {
                            inOutInventoryDetailView.dismissWaitDialog();
                            inOutInventoryDetailView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }
    //固定资产领取记录
    public void getFixedassetsApplyRetuenRecord(Long schoolId, int page, Integer applyNo, Long classId, Long recipientOrgId, Long recipientId, Long beginDate, Long endDate,Long beginbackDate, Long endbackDate, int isreturn) {
        // Fixed assets record query. It adds the return-time range and isreturn, sent as
        // inOutStatus, to the filters of the consumables record call, and uses the same callback.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getFixedassetsApplyRetuenRecord(new Request.Builder()
                .withParam("applyType", applyNo)
                .withParam("startUseTime", beginDate)
                .withParam("endUseTime", endDate)
                .withParam("startBackTime",beginbackDate)
                .withParam("endBackTime",endbackDate)
                .withParam("classId", classId)
                .withParam("departmentId", recipientOrgId)
                .withParam("postUser", recipientId)
                .withParam("inOutStatus", isreturn)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<IncomeOutInventoryDetail>() {
                    @Override
                    public void onSuccess(IncomeOutInventoryDetail mList) {
                        if (!inOutInventoryDetailView.isDestroy()) {
                            inOutInventoryDetailView.dismissWaitDialog();
                            if (mList != null) {
                                inOutInventoryDetailView.getConsumInOutInventoryDetailList(mList.getRows());
                            } else {
                                inOutInventoryDetailView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!inOutInventoryDetailView.isDestroy()) {
                            inOutInventoryDetailView.dismissWaitDialog();
                            inOutInventoryDetailView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }


    //添加易耗品/固定资产
    public void addConsumables(int type, Long schoolId, String goodsName, String picture, String code, String goodsSpec, String unit, Long cost, Long adviseTime, Long gooCatatogyType, String detail) {
        // Creates a consumable or a fixed asset, chosen by type. cost is sent as price, adviseTime
        // as validityDate and gooCatatogyType as catalogCode. No wait dialog is opened here, but
        // one is dismissed when the request ends, and the server's item goes to
        // addConsumablesSuccess.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).addConsumables(new Request.Builder()
                .withParam("type", type)
                .withParam("name", goodsName)
                .withParam("picture", picture)
                .withParam("code", code)
                .withParam("spec", goodsSpec)
                .withParam("unit", unit)
                .withParam("price", cost)
                .withParam("validityDate", adviseTime)
                .withParam("catalogCode", gooCatatogyType)
                .withParam("des", detail)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<MaterialItem>() {
                    @Override
                    public void onSuccess(MaterialItem consumType) {
                        if (!consumablesDetailView.isDestroy()) {
                            consumablesDetailView.dismissWaitDialog();
                            consumablesDetailView.addConsumablesSuccess(consumType);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesDetailView.isDestroy()) {
                            consumablesDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //修改易耗品/固定资产
    public void updateConsumables(Long schoolId, String goodsName, String picture, String code, String goodsSpec, String unit, Long cost, Long adviseTime, Long gooCatatogyType, String detail, Long id) {
        consumablesDetailView.showWaitDialog();
        // Sends the same fields as adding, without type, plus the id of the item to change. The
        // server's copy of the item goes to updateConsumablesSuccess.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).updateConsumables(new Request.Builder()
                .withParam("name", goodsName)
                .withParam("picture", picture)
                .withParam("code", code)
                .withParam("spec", goodsSpec)
                .withParam("unit", unit)
                .withParam("price", cost)
                .withParam("validityDate", adviseTime)
                .withParam("catalogCode", gooCatatogyType)
                .withParam("des", detail)
                .withParam("id", id)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<MaterialItem>() {
                    @Override
                    public void onSuccess(MaterialItem consumType) {
                        if (!consumablesDetailView.isDestroy()) {
                            consumablesDetailView.dismissWaitDialog();
                            consumablesDetailView.updateConsumablesSuccess(consumType);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesDetailView.isDestroy()) {
                            consumablesDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //删除易耗品
    public void deleteConsumables(Long schoolId, Long id) {
        consumablesDetailView.showWaitDialog();
        // Deletes one goods item by id. deleteConsumableListener calls this from its confirm
        // button.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).deleteConsumables(new Request.Builder()
                .withParam("id", id)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty consumType) {
                        if (!consumablesDetailView.isDestroy()) {
                            consumablesDetailView.dismissWaitDialog();
                            consumablesDetailView.deleteConsumablesSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesDetailView.isDestroy()) {
                            consumablesDetailView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //获取上传图片的token
    public void getUploadToken() {
         // Requests an image upload token through createService, so no schoolId URL parameter is
         // attached. On success the wait dialog is left as it is and the token goes to
         // getUploadTokenSuccess.
         Subscription subscription = RetrofitUtils.createService(MineModel.class).getUploadToken(
                new Request.Builder()
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UploadToken>() {
                    @Override
                    public void onSuccess(UploadToken token) {
                        if (!consumablesDetailView.isDestroy() && null != consumablesDetailView) {
                            consumablesDetailView.getUploadTokenSuccess(token);
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesDetailView.isDestroy()) {
                            // The failure path closes the wait dialog, which the success path does
                            // not touch.
                            consumablesDetailView.dismissWaitDialog();
                            // 处理框架异常
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Opens or closes a full-screen, two-column category picker below parentView. The left column
     * holds one tree level, and the right column holds the children of the chosen left entry.
     * Without checkLeftList, the picker starts from typeInfo as a root whose children are
     * typeList. With checkLeftList, the columns and both selections are restored from values the
     * complete button reported earlier. Each call inflates fresh content and rebinds the
     * listeners, while the window, adapters and lists are reused.
     */
    public void initPopWin(Context contexts, View parentView, final ImageView imgView, final ConsumablesType typeInfo, final List<ConsumablesType> typeList,
                           List<ConsumablesType> checkLeftList, int checkLeftPosition, int checkRightPosition) {
        // Created on the first call only. The adapters keep the context of that first call and are
        // bound to leftList and rightList.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(contexts);
            leftList = new ArrayList<>();
            liftPopWinAdapter = new LiftPopWinAdapter(contexts, R.layout.fr_materialpop_list_item, leftList);
            rightList = new ArrayList<>();
            rightPopWinAdapter = new RightPopWinAdapter(contexts, R.layout.fr_materialpop_list_item, rightList);
        }
        // Rotates the indicator arrow half a turn on open. The dismiss listener turns it the
        // remaining half, so it returns to its starting look.
        AnimationsUtils.setRotateAnimation(imgView, 0, 180, 0.5f, 0.5f, 0, 1, true);
        View popupWindow_view = LayoutInflater.from(contexts).inflate(R.layout.fr_material_select_popwin, null);
        RecyclerView leftLV = (RecyclerView) popupWindow_view.findViewById(R.id.fr_material_pop_leftrv);
        RecyclerView rightLV = (RecyclerView) popupWindow_view.findViewById(R.id.fr_material_pop_rightrv);
        TextView tv_reset = (TextView) popupWindow_view.findViewById(R.id.fr_material_pop_reset);
        TextView tv_complete = (TextView) popupWindow_view.findViewById(R.id.fr_material_pop_complete);
        TextView tvTypeAll = (TextView) popupWindow_view.findViewById(R.id.fr_material_pop_right_tv_all);
        ImageView ivRight = (ImageView) popupWindow_view.findViewById(R.id.fr_material_pop_right_blueright);
        ImageView ivGrayRight = (ImageView) popupWindow_view.findViewById(R.id.fr_material_pop_right_iv_grayright);
        LinearLayout llAll = (LinearLayout) popupWindow_view.findViewById(R.id.fr_material_pop_right_all);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(contexts);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftLV.setNestedScrollingEnabled(false);
        leftLV.setLayoutManager(linearLayoutManager);
        leftLV.setItemAnimator(new DefaultItemAnimator());
        leftLV.setAdapter(liftPopWinAdapter);
        // Rebuilds the left column, either from the caller's saved level or from the single root
        // entry.
        leftList.clear();
        if (ListUtils.isNotEmpty(checkLeftList)) {
            leftList.addAll(checkLeftList);
            liftPopWinAdapter.setSelectIndex(checkLeftPosition);
            leftPosition = checkLeftPosition;
        } else {
            // typeInfo is changed in place: its child list becomes typeList, so the root entry
            // carries the top-level categories.
            typeInfo.setChildInfo(typeList);
            leftList.add(typeInfo);
            liftPopWinAdapter.setSelectIndex(0);//默认选择索引为0
            leftPosition = 0;
        }
        liftPopWinAdapter.notifyDataSetChanged();

        liftPopWinAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Clicking a left entry selects it, refills the right column from its children and
                // returns the right column to the all state.
                leftPosition = position;
                liftPopWinAdapter.setSelectIndex(position);
                liftPopWinAdapter.notifyDataSetChanged();
                rightList.clear();
                // An entry without children whose code is "0" shows the full top-level list. Any
                // other childless entry adds its own child list when it is not null, so the right
                // column ends up blank.
                if (ListUtils.isEmpty(leftList.get(position).getChildInfo())) {//不分类
                    if (TextUtils.equals("0", leftList.get(position).getCode())) {
                        rightList.addAll(typeList);
                    } else if (leftList.get(position).getChildInfo() != null) {
                        rightList.addAll(leftList.get(position).getChildInfo());
                    }
                } else {//有分类
                    rightList.addAll(leftList.get(position).getChildInfo());
                }
                // After any left click the all row is highlighted and no right row is selected.
                // Completing at this point returns the left entry itself.
                ivRight.setVisibility(View.VISIBLE);
                ivGrayRight.setVisibility(View.GONE);
                tvTypeAll.setTextColor(Color.parseColor("#4684FF"));
                rightPopWinAdapter.setSelectIndex(-1);
                rightPopWinAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });

        // 右边列表
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(contexts);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rightLV.setNestedScrollingEnabled(false);
        rightLV.setLayoutManager(linearLayoutManager2);
        rightLV.setItemAnimator(new DefaultItemAnimator());
        rightLV.setAdapter(rightPopWinAdapter);
        rightList.clear();
        // Restores the right column from the children of the saved left entry. A
        // checkRightPosition below zero means the all row was the choice, so the all row shows its
        // blue check instead of a highlighted child.
        if (ListUtils.isNotEmpty(checkLeftList)) {
            rightList.addAll(checkLeftList.get(checkLeftPosition).getChildInfo());
            rightPopWinAdapter.setSelectIndex(checkRightPosition);
            if (checkRightPosition < 0) {
                ivRight.setVisibility(View.VISIBLE);
                ivGrayRight.setVisibility(View.GONE);
                tvTypeAll.setTextColor(Color.parseColor("#4684FF"));
            } else {
                ivRight.setVisibility(View.GONE);
                ivGrayRight.setVisibility(View.VISIBLE);
                tvTypeAll.setTextColor(Color.parseColor("#2C2C2C"));
            }
        } else {
            // Default state: the root's children, which are typeList, fill the right column, and
            // nothing there is selected.
            rightList.addAll(leftList.get(0).getChildInfo());
            rightPopWinAdapter.setSelectIndex(-1);//默认不选中
            ivRight.setVisibility(View.VISIBLE);
            ivGrayRight.setVisibility(View.GONE);
            tvTypeAll.setTextColor(Color.parseColor("#4684FF"));
        }
        rightPopWinAdapter.notifyDataSetChanged();

        rightPopWinAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Drilling down: a right entry with children moves its whole level to the left
                // column and its children to the right. For example, with left [Root] and right [A
                // with a1 and a2, B], clicking A gives left [A, B] with A selected and right [a1,
                // a2].
                if (ListUtils.isNotEmpty(rightList.get(position).getChildInfo())) {//如果有子节点
                    leftList.clear();
                    leftList.addAll(rightList);
                    liftPopWinAdapter.setSelectIndex(position);
                    liftPopWinAdapter.notifyDataSetChanged();
                    // The child list is fetched before rightList is cleared, because after clear()
                    // the clicked entry is no longer at that position.
                    List<ConsumablesType> innerList = rightList.get(position).getChildInfo();
                    rightList.clear();
                    rightList.addAll(innerList);
                    rightPopWinAdapter.setSelectIndex(-1);
                    rightPopWinAdapter.notifyDataSetChanged();
                    ivRight.setVisibility(View.VISIBLE);
                    ivGrayRight.setVisibility(View.GONE);
                    tvTypeAll.setTextColor(Color.parseColor("#4684FF"));
                } else {//没有子节点
                    // A leaf entry becomes the right-column choice, and the all row turns grey.
                    tvTypeAll.setTextColor(Color.parseColor("#2C2C2C"));
                    ivRight.setVisibility(View.GONE);
                    ivGrayRight.setVisibility(View.VISIBLE);
                    rightPopWinAdapter.setSelectIndex(position);
                    rightPopWinAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });

        //点击全部材料
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing the all row clears the right selection, so the complete button reports
                // the selected left entry.
                tvTypeAll.setTextColor(Color.parseColor("#4684FF"));
                ivRight.setVisibility(View.VISIBLE);
                ivGrayRight.setVisibility(View.GONE);
                rightPopWinAdapter.setSelectIndex(-1);
                rightPopWinAdapter.notifyDataSetChanged();
            }
        });

        //重置
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Reset rebuilds the same state as opening without saved data: root on the left,
                // typeList on the right, and the all row chosen.
                leftList.clear();
                typeInfo.setChildInfo(typeList);
                leftList.add(typeInfo);
                liftPopWinAdapter.setSelectIndex(0);
                liftPopWinAdapter.notifyDataSetChanged();
                rightList.clear();
                rightList.addAll(leftList.get(0).getChildInfo());
                rightPopWinAdapter.setSelectIndex(-1);
                rightPopWinAdapter.notifyDataSetChanged();
                tvTypeAll.setTextColor(Color.parseColor("#4684FF"));
                ivRight.setVisibility(View.VISIBLE);
                ivGrayRight.setVisibility(View.GONE);
            }
        });

        //确定
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Completing reports a name and a code: the selected right entry if there is one,
                // otherwise the selected left entry. A left entry with children supplies the right
                // entry from its own child list. A childless one, such as the "0" entry whose
                // right column holds typeList, supplies it from rightList. For example, left [A,
                // B] with A selected and right index 1 gives A's second child.
                if (liftPopWinAdapter.getSelectIndex() >= 0) {
                    ConsumablesType mask = leftList.get(liftPopWinAdapter.getSelectIndex());
                    String typeName = "";
                    String typeCode = "";
                    if (mask != null) {
                        if (rightPopWinAdapter.getSelectIndex() >= 0) {
                            if (ListUtils.isNotEmpty(mask.getChildInfo())) {
                                typeName = mask.getChildInfo().get(rightPopWinAdapter.getSelectIndex()).getName();
                                typeCode = mask.getChildInfo().get(rightPopWinAdapter.getSelectIndex()).getCode();
                            } else {
                                typeName = rightList.get(rightPopWinAdapter.getSelectIndex()).getName();
                                typeCode = rightList.get(rightPopWinAdapter.getSelectIndex()).getCode();
                            }

                        } else {
                            typeName = mask.getName();
                            typeCode = mask.getCode();
                        }
                    } else {
                        if (rightPopWinAdapter.getSelectIndex() >= 0) {
                            typeName = rightList.get(rightPopWinAdapter.getSelectIndex()).getName();
                            typeCode = rightList.get(rightPopWinAdapter.getSelectIndex()).getCode();
                        } else {
                            typeName = mask.getName();
                            typeCode = mask.getCode();
                        }
                    }
                    // leftList and both indices go back to the list view along with the name and
                    // code. These are in the form initPopWin takes as checkLeftList,
                    // checkLeftPosition and checkRightPosition.
                    masterialView.getTypeCode(typeName, typeCode, leftList, liftPopWinAdapter.getSelectIndex(), rightPopWinAdapter.getSelectIndex());
                }
                // The popup closes even when no left entry is selected; in that case nothing is
                // reported.
                popupWindow.dismiss();
            }
        });
        // The window fills the screen and takes focus. The new content view replaces the one from
        // any earlier call.
        popupWindow.setContentView(popupWindow_view);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AnimationsUtils.setRotateAnimation(imgView, 180, 360, 0.5f, 0.5f, 0, 1, true);
            }
        });
        // Calling this while the popup is showing closes it, so one button can toggle the picker.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Below API 24 the popup is shown as a drop-down anchored to parentView. From API 24
            // its top is placed by hand at the bottom edge of parentView, in window coordinates.
            // For example, a parentView at window y 300 that is 120 pixels tall puts the popup at
            // y 420.
            if (android.os.Build.VERSION.SDK_INT < 24) {
                popupWindow.showAsDropDown(parentView); //下拉
            } else {
                // 获取parentView 在window中的位置
                int[] location = new int[2];
                parentView.getLocationInWindow(location);
                // contexts must be an Activity here, because its window's decor view is the parent
                // the popup is shown in.
                popupWindow.showAtLocation(((Activity) contexts).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, parentView.getHeight() + location[1]); //下拉
                popupWindow.update();
            }
        }
    }

    //时间选择
    public void showDatePicker(Context context, final int type, final int from) {

        // Created on the first call with that call's context and reused afterwards. The window
        // content is set again on every call, so the wheels below are fresh views with fresh
        // listeners.
        if (alertDialog == null) {
            alertDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        }
        // Touching outside the sheet closes it without reporting a date.
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        // The sheet sits at the bottom of the screen at full width, and is only as tall as its
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.activity_date_selector);
        View contentView = window.getDecorView();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // Calendar months are 0-based, so month 0 is January. The month wheel uses the same
        // 0-based index, while its labels run from 1 to 12.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int year = calendar.get(Calendar.YEAR); //获取年份
        int month = calendar.get(Calendar.MONTH);//获取月份
        int day = calendar.get(Calendar.DATE);//获取日

        // Month numbers are stored as strings and looked up with String.valueOf(index + 1).
        // February is in neither list, so it falls through to the leap-year test.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        final List<Object> listDay = new ArrayList<Object>();

        final WheelView wv_year = (WheelView) contentView.findViewById(R.id.wheelviewYear);
        wv_year.setIsShowCenterRect(false);
        // Years run from 1970 to 2050, and the wheel index is the year minus 1970. The sure button
        // adds 1970 back.
        wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, 2050));
        wv_year.setCyclic(true);//是否可循环滑动
        wv_year.setLabel("年");
        wv_year.setCurrentItem(year - START_YEAR);

        final WheelView wv_month = (WheelView) contentView.findViewById(R.id.wheelviewMonth);
        wv_month.setIsShowCenterRect(false);
        wv_month.setAdapter(new NumericWheelAdapter(1, 12));
        wv_month.setCyclic(true);//是否可循环滑动
        wv_month.setLabel("月");
        wv_month.setCurrentItem(month);

        final WheelView wv_day = (WheelView) contentView.findViewById(R.id.wheelviewDay);
        wv_day.setIsShowCenterRect(false);
        wv_day.setCyclic(true);
        wv_day.setLabel("日");
        //判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. 2000 passes
            // through the 400 rule and gets 29 days in February.
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // The day wheel index is the day minus one, so the 15th sits at index 14.
        wv_day.setCurrentItem(day - 1);

        WheelView wv_hour = (WheelView) contentView.findViewById(R.id.wheelviewHour);
        // The hour and minute wheels in the layout are hidden; only a date is picked.
        wv_hour.setVisibility(View.GONE);
        WheelView wv_minute = (WheelView) contentView.findViewById(R.id.wheelviewMinute);
        wv_minute.setVisibility(View.GONE);


        // When the year changes, the day wheel is rebuilt for the current month and the new year.
        // Only February's length can differ; setAdapter keeps the current day index unless it
        // falls past the new end of February, where it clamps it.
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is a wheel index, so index 30 means the year 2000.
                int year_num = newValue + START_YEAR;
                //判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 31);
                    wv_day.setAdapter(numericWheelAdapter);
                } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(1, 30);
                    wv_day.setAdapter(numericWheelAdapter);
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
            }
        };
        // Changing the month rebuilds the day wheel for that month, in the year currently shown,
        // and then jumps to the first day.
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                //判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((wv_year.getCurrentItem()+START_YEAR) % 4 == 0 && (wv_year.getCurrentItem()+START_YEAR) % 100 != 0) || ((wv_year.getCurrentItem()+START_YEAR) % 400 == 0))
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
                wv_day.setCurrentItem(0);
            }

        };

        // Only the year and month wheels get listeners, since they alone change how many days the
        // day wheel holds.
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

        // 根据屏幕密度来指定选择器字体的大小
        int textSize = (int) context.getResources().getDimension(R.dimen.text_size_normal);

        // TEXT_SIZE is a public field on WheelView, set directly to the dimension in pixels.
        wv_year.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_day.TEXT_SIZE = textSize;
        Button tv_sure = (Button) contentView.findViewById(R.id.buttonSure);
        Button tv_cancel = (Button) contentView.findViewById(R.id.buttonCancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without reporting anything.
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then turns the wheel indexes back into a year, a 1-based month
                // and a 1-based day, and routes them by type. Type 1 goes to the detail view, 2 to
                // the inventory view and 3 to the movement view. Any other type goes to the report
                // view, where from 1 calls setTime and any other from calls setReturnTime. For
                // example, indexes 30, 1 and 27 give 2000, 2 and 28.
                alertDialog.dismiss();
                if (1 == type) {
                    consumablesDetailView.setTime(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
                } else if (2 == type) {
                    consumablesInventoryView.setTime(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
                } else if (3 == type) {
                    inOutInventoryView.setTime(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
                } else {//领取统计页面
                    if (1 == from) {
                        consumApplyView.setTime(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
                    } else {
                        consumApplyView.setReturnTime(wv_year.getCurrentItem() + START_YEAR, wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
                    }
                }
            }
        });
        alertDialog.show();
    }

    //删除易耗品和固定资产
    public void deleteConsumableListener(Context context, final Long schoolId, final Long id, int type) {
        // Built on the first call only and shown again on later calls. Type 1 picks the
        // consumables message, and any other type picks the fixed assets message.
        if (dialog == null) {
        	String tipsInfo = "确定删除该易耗品？";
        	if(1==type){
        		tipsInfo = "确定删除该易耗品？";
        	}else{
        		tipsInfo = "确定删除该固定资产？";
        	}
            dialog = new CustomDialog.Builder(context).setMessage(tipsInfo).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                    dialog.dismiss();
                }
            }).setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming runs deleteConsumables, so this presenter must have been built
                    // with a ConsumablesDetailView.
                    deleteConsumables(schoolId, id);
                }
            }).create();
        }
        // Neither the back key nor a touch outside closes the dialog; only its buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    //左边列表的适配器
    private class LiftPopWinAdapter extends CommonAdapter<ConsumablesType> {
        /**
         * Index of the highlighted left row, where -1 means none. The presenter sets it before
         * each notifyDataSetChanged and reads it when completing.
         */
        private int selectIndex = -1;

        public LiftPopWinAdapter(Context context, int layoutId, List<ConsumablesType> datas) {
            super(context, layoutId, datas);
        }

        /**
         * The selected row gets a white background and blue text. Every other row gets a grey
         * background and dark text.
         */
        @Override
        protected void convert(ViewHolder holder, ConsumablesType mData, int position) {
            LinearLayout llItem = holder.getView(R.id.fr_materialpop_item);
            TextView tvTypeName = holder.getView(R.id.fr_materialpop_item_txt);
            if (position == selectIndex) {
                llItem.setBackgroundColor(Color.WHITE);
                tvTypeName.setTextColor(Color.parseColor("#4684FF"));
            } else {
                llItem.setBackgroundColor(Color.parseColor("#F5F5F5"));
                tvTypeName.setTextColor(Color.parseColor("#2C2C2C"));
            }
            tvTypeName.setText(mData.getName());
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

    }

    //右边列表的适配器
    private class RightPopWinAdapter extends CommonAdapter<ConsumablesType> {
        /**
         * Index of the chosen right row, where -1 means the all row is the choice.
         */
        private int selectIndex = -1;

        public RightPopWinAdapter(Context context, int layoutId, List<ConsumablesType> datas) {
            super(context, layoutId, datas);
        }

        /**
         * The chosen row shows the blue check. Other rows show the grey arrow only when they have
         * children, which marks the entries that drill down.
         */
        @Override
        protected void convert(ViewHolder holder, ConsumablesType mData, int position) {
            TextView tvTypeName = holder.getView(R.id.fr_materialpop_item_txt);
            ImageView ivRight = holder.getView(R.id.fr_materialpop_item_iv_blueright);
            ImageView ivGrayRight = holder.getView(R.id.fr_materialpop_item_iv_grayright);
            holder.setVisible(R.id.fr_materialpop_item_line, true);
            if (position == selectIndex) {
                ivRight.setVisibility(View.VISIBLE);
                ivGrayRight.setVisibility(View.GONE);
                tvTypeName.setTextColor(Color.parseColor("#4684FF"));
            } else {
                ivRight.setVisibility(View.GONE);
                if (ListUtils.isNotEmpty(mData.getChildInfo())) {
                    ivGrayRight.setVisibility(View.VISIBLE);
                } else {
                    ivGrayRight.setVisibility(View.GONE);
                }
                tvTypeName.setTextColor(Color.parseColor("#2C2C2C"));
            }
            tvTypeName.setText(mData.getName());
        }

        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }

        public int getSelectIndex() {
            return selectIndex;
        }

    }

    /**
     * Returns null until initPopWin has run once, and the same window on every call after that.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    //数字换色
    public SpannableStringBuilder getMoney(String money) {
        // Scales the whole amount by its length, so longer amounts are drawn smaller: up to 6
        // characters at 2.4x, 7 to 9 at 2x, 10 to 12 at 1.6x and over 12 at 1.1x. The unit suffix
        // is appended after the span and keeps normal size. For example, "12345.67" has 8
        // characters and is drawn at 2x.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        SpannableString moneySps = new SpannableString(money);
        if (money.length() <= 6) {
            moneySps.setSpan(new RelativeSizeSpan(2.4f), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (money.length() > 6 && money.length() <= 9) {
            moneySps.setSpan(new RelativeSizeSpan(2f), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (money.length() > 9 && money.length() <= 12) {
            moneySps.setSpan(new RelativeSizeSpan(1.6f), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (money.length() > 12) {
            moneySps.setSpan(new RelativeSizeSpan(1.1f), 0, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sb.append(moneySps).append(" 元");
        return sb;
    }

    //作废申购单和申领单
    public void showCancelDialog(Context context, final int typeFrom, final Long schoolId, final Long id) {
        // typeFrom 1 or 2 uses the purchase-form message and, on confirm, cancelConsumablesApply.
        // Any other value uses the apply-form message and deleteConsumablesFixedassetsApply. Both
        // paths need an OperateConsumablesApplyView.
        String tipsInfo = "";
        if (1 == typeFrom || 2 == typeFrom) {
            tipsInfo = "确定作废申购单？";
        } else {
            tipsInfo = "确定作废申领单？";
        }

        // A new dialog is built on every call, with a custom colour for the confirm button. Like
        // the delete dialog, it ignores the back key and outside touches.
        CustomDialog dialog = new CustomDialog.Builder(context).setMessage(tipsInfo).setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();
            }
        }).setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (1 == typeFrom || 2 == typeFrom) {
                    cancelConsumablesApply(schoolId, id);
                } else {
                    deleteConsumablesFixedassetsApply(schoolId, id);
                }
            }
        }, Color.parseColor("#7BD500")).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    //查询固定资产申领单列表
    public void getConsumablesFixedassetsApplyList(Long schoolId, int goodsType, int page) {
        // Fixed assets version of getConsumablesApplyList, with the same page size of ten, the
        // same creatorId filter and the same callbacks.
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId + "&pageIndex=" + page + "&pageSize=" + "10").getConsumablesFixedassetsApplyList(new Request.Builder()
                .withParam("goodsType", goodsType)
                .withParam("creatorId", AppPreferences.getInstance().getUserId()).build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ConsumableApplyPurchase>() {
                    @Override
                    public void onSuccess(ConsumableApplyPurchase consumApplyList) {
                        if (!consumablesApplyView.isDestroy()) {
                            consumablesApplyView.dismissWaitDialog();
                            if (consumApplyList != null) {
                                consumablesApplyView.getConsumablesApplyListSuccess(consumApplyList);
                            } else {
                                consumablesApplyView.Faild();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!consumablesApplyView.isDestroy()) {
                            consumablesApplyView.dismissWaitDialog();
                            consumablesApplyView.Faild();
                        }
                    }
                });
        addSubscription(subscription);
    }


    //增加固定资产申领单
    public void addConsumablesFixedassetsApply(Long schoolId, Map<String, Object> bean) {
        // Submits a fixed assets apply form and reports success through the same
        // addConsumablesApplySuccess used for consumables.
        operateConsumablesView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).addConsumablesFixedassetsApply(new Request.Builder()
                .withData(bean)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String consumablesInfo) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            operateConsumablesView.addConsumablesApplySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }

    //修改固定资产申领单
    public void updateConsumablesFixedassetsApply(Long schoolId, Map<String, Object> bean) {
        // Fixed assets form update. Like its consumables counterpart, it sends only the map.
        operateConsumablesView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).updateConsumablesFixedassetsApply(new Request.Builder()
                .withData(bean)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>() {
                    @Override
                    public void onSuccess(String consumablesInfo) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            operateConsumablesView.updateConsumablesApplySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }


    //删除固定资产申领单
    public void deleteConsumablesFixedassetsApply(Long schoolId, Long id) {
        // Deletes a fixed assets apply form by id. Success is reported as
        // cancelConsumablesApplySuccess, so the form screen treats a delete the same way as a
        // void.
        operateConsumablesView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(MasterialModel.class, "&schoolId=" + schoolId).deleteConsumablesFixedassetsApply(new Request.Builder()
                .withParam("id", id)
                .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty consumType) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            operateConsumablesView.cancelConsumablesApplySuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        if (!operateConsumablesView.isDestroy()) {
                            operateConsumablesView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, error);
                        }
                    }
                });
        addSubscription(subscription);
    }
}
