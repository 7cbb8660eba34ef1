/*
 * Shows a web page in a fragment and links it to native screens and services. initView reads the
 * URL, title, refresh and auto-loading flags from the arguments, then sets up the pull-to-refresh
 * layout, the header and the web view, and loads the page. Both web clients post progress,
 * success, failure and title messages to webViewHandler, which updates the progress bar, the
 * failure panel and the title. The page calls native features through URI handlers registered on
 * the chrome client. Native events such as resume, refresh, destroy and activity participation go
 * back to the page through notifyWebClient.
 */
package com.welbera.cicada.hybrid.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.activity.domain.EMsgParticipateActivity;
import com.welbera.cicada.business.myorder.domain.EMsgPaySuccess;
import com.welbera.cicada.hybrid.ui.header.HeaderView;
import com.welbera.cicada.hybrid.urihandler.IHybridView;
import com.welbera.cicada.hybrid.urihandler.IPayResultCallBack;
import com.welbera.cicada.hybrid.urihandler.ISelectedCallBack;
import com.welbera.cicada.hybrid.urihandler.IShareCallBack;
import com.welbera.cicada.hybrid.urihandler.impl.JsCallBack;
import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;
import com.welbera.cicada.hybrid.urihandler.impl.api.handler.MediaHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.handler.MessageHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.handler.PayHandler;
import com.welbera.cicada.hybrid.urihandler.impl.api.handler.ShareHandler;
import com.welbera.cicada.hybrid.urihandler.impl.navigation.handler.NavigationHandler;
import com.welbera.cicada.hybrid.urihandler.impl.statistic.handler.RBIHandler;
import com.welbera.cicada.hybrid.urihandler.impl.storage.handler.MapStorageHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.domain.TitleSelectData;
import com.welbera.cicada.hybrid.urihandler.impl.ui.handler.DialogHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.handler.HeaderHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.handler.LoadingHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.handler.PullToRefreshHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.handler.ToastHandler;
import com.welbera.cicada.hybrid.urihandler.impl.ui.handler.WebViewHandler;
import com.welbera.cicada.pay.aliaypay.presenter.AlipayPresenter;
import com.welbera.cicada.pay.aliaypay.view.IAliPayView;
import com.welbera.cicada.share.ShareUtils;
import com.welbera.startup.common.domain.UrlParams;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.ui.view.AppWebView;
import com.welbera.startup.common.ui.view.CustomPopWindow;
import com.welbera.startup.common.ui.view.swipetoloadlayout.RefreshHeaderView;
import com.welbera.startup.common.utils.AnimationsUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;
import com.welbera.startup.common.utils.StringUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IHybridView so the registered URI handlers can drive the header, title, refresh
 * state, sharing and payment. Implements IAliPayView to receive the payment result, and uses the
 * scroll callback to decide when pull-to-refresh is allowed.
 */
public class HybridFragment extends BaseHybridFragment implements IHybridView, IAliPayView, OnRefreshListener, AppWebView.OnScrollChangedCallback {

    /**
     * Argument keys read in initView: TITLE and LOAD_URL are strings, while HAS_REFRESH and
     * IS_AUTO_LOADING are booleans that default to false.
     */
    public static final String LOAD_URL = "load_url";
    public static final String TITLE = "title";
    public static final String HAS_REFRESH = "has_refresh";
    public static final String IS_AUTO_LOADING = "is_auto_loading";
    public static final String BUNDLE_KEY_ARGS = "bundle_key_args";
    /**
     * Message codes for webViewHandler, which both web clients also post. For WEB_VIEW_LOADING the
     * obj is an Integer progress, and for WEB_VIEW_SET_TITLE it is a String title.
     */
    public static final int WEB_VIEW_LOADING = 0;
    public static final int WEB_VIEW_LOAD_SUCCESS = 1;
    public static final int WEB_VIEW_LOAD_FAILURE = 2;
    public static final int WEB_VIEW_SET_TITLE = 3;
    private static final String THEME_BLUE = "blue";


    /**
     * Master switch for pull-to-refresh; onScroll re-enables refresh at the top of the page only
     * when this is true.
     */
    private boolean hasRefresh;
    private String url;
    private String title;
    /**
     * When true, loadUrl also shows the wait dialog, which the load-success message later
     * dismisses.
     */
    private boolean isAutoLoading;


    private HybridWebChromeClient hybridClient;
    /**
     * Holds the callback from the latest onPay so the later Alipay result can be reported to the
     * page; a new onPay replaces it.
     */
    private IPayResultCallBack payCallBack;

    @BindView(R.id.webview)
    AppWebView webView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView refreshHeaderView;
    @BindView(R.id.header_view)
    View header;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.ll_load_fail_view)
    LinearLayout loadFailView;

    @BindView(R.id.btn_reload)
    Button reloadBtn;
    @BindView(R.id.progress_bar)
    ProgressBar ProgressBar;

    /**
     * Reassigned each time showPopWin opens the title dropdown.
     */
    private CustomPopWindow pop = null;

    protected HeaderView headerView;



    /**
     * A Handler built with no Looper uses the Looper of the thread that constructs the fragment.
     * Messages that arrive after isDestroy() are dropped so they never touch views that are being
     * torn down.
     */
    private Handler webViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isDestroy()) {
                return;
            }
            switch (msg.what) {
                case WEB_VIEW_LOADING:
                    // Unboxes the Integer posted by loadUrl (0) or onProgressChanged (0 to 99).
                    int progress = (int) msg.obj;
                    ProgressBar.setVisibility(View.VISIBLE);
                    ProgressBar.setProgress(progress);
                    break;
                case WEB_VIEW_LOAD_SUCCESS:
                    ProgressBar.setVisibility(View.GONE);
                    // Pairs with the showWaitDialog in loadUrl when auto-loading is on.
                    dismissWaitDialog();
                    break;
                case WEB_VIEW_LOAD_FAILURE:
                    // Hides the page and shows the failure panel; its reload button calls loadUrl,
                    // which reverses these visibilities.
                    webView.setVisibility(View.GONE);
                    ProgressBar.setVisibility(View.GONE);
                    loadFailView.setVisibility(View.VISIBLE);
                    break;
                case WEB_VIEW_SET_TITLE:
                    String title = (String) msg.obj;
                    setViewTitle(title);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid;
    }

    @Override
    protected void initView(View rootView) {

        // With no arguments, both flags stay false and url and title stay null.
        Bundle args = getArguments();
        // Set before initWebView, because the clients and every URI handler are built with this
        // context.
        context = getActivity();
        if (args != null) {
            hasRefresh = args.getBoolean(HAS_REFRESH, false);
            url = args.getString(LOAD_URL);
            isAutoLoading = args.getBoolean(IS_AUTO_LOADING, false);
            title = args.getString(TITLE);
        }
        swipeToLoadLayout.setRefreshHeaderView(refreshHeaderView);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Refresh starts enabled only if the arguments ask for it; after that, onScroll toggles
        // it.
        swipeToLoadLayout.setRefreshEnabled(hasRefresh);
        // Must run before initWebView, because registerHandler passes headerView to HeaderHandler;
        // in the reverse order that handler would get null.
        initHeaderFooter();
        initWebView();
        // Avoids registering the same subscriber with EventBus a second time if initView runs
        // again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initData() {

    }

    private void initHeaderFooter() {
        headerView = new HeaderView();
        headerView.initHeader(header);
        // The back arrow steps back through the page history before it finishes the activity (see
        // goBack).
        headerView.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

    }

    private void initWebView() {
        // Both clients share webViewHandler, so every page-state change ends up in its
        // handleMessage.
        hybridClient = new HybridWebChromeClient(context, webViewHandler);
        // Handlers are registered before the first load so that the page's earliest prompt calls
        // already find them.
        registerHandler(hybridClient);
        webView.setWebChromeClient(hybridClient);
        webView.setWebViewClient(new HybridWebViewClient(context, webViewHandler));
        webView.setOnScrollChangedCallback(this);
        // The argument title is shown at once; a title the page reports later can replace it
        // through WEB_VIEW_SET_TITLE.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        loadUrl();
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrl();
            }
        });
    }

    /**
     * 刷新时事件
     */
    @Override
    public void onRefresh() {
        // Only informs the page; the refresh spinner keeps running until something calls
        // setRefreshing(false).
        notifyWebClient("pullToRefresh.onRefresh", "");
    }

    private String test_url = " http://test.example/fe-solution/hybrid/demo/protocol.html";

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, including the first one after creation.
        notifyWebClient("resume", "");
    }


    /**
     * Wraps the event in a JsCallBack with return code "0000000" and an empty callback name, then
     * runs javascript that calls HybridJS.core.invokeWeb with "sdk.notify" and the callback's
     * string form. Non-empty data is Base64-encoded, while empty or null data is passed through
     * unchanged. For example, notifyWebClient("resume","") sends the event "resume" with the data
     * "".
     */
    public void notifyWebClient(String eventName, String data) {
        JsCallBack callBack = new JsCallBack();
        callBack.setRes_fun("");
        callBack.setRtnCode("0000000");

        JsCallBack.Result result = new JsCallBack.Result();
        result.setEvent(eventName);
        result.setData(!TextUtils.isEmpty(data) ? StringUtil.getBASE64(data) : data);
        callBack.setResult(result);

        String funUrl = String.format("javascript:HybridJS.core.invokeWeb('%s','%s')", "sdk.notify", callBack.toString());
        webView.loadUrl(funUrl);
    }

    /**
     * Resets the views from the failure state and starts the progress bar at 0 before the load
     * begins.
     */
    private void loadUrl() {
        webView.setVisibility(View.VISIBLE);
        loadFailView.setVisibility(View.GONE);
        webViewHandler.sendMessage(Message.obtain(webViewHandler, WEB_VIEW_LOADING, 0));
        webView.loadUrl(url);
        if (isAutoLoading) {
            showWaitDialog();
        }
    }




    /**
     * The client keys each handler by its handler name, so a later handler with the same name
     * replaces an earlier one. Handlers that receive the web view or this fragment use them to
     * answer the page or to change the native UI.
     */
    private void registerHandler(HybridWebChromeClient hybridClient) {
        hybridClient.registerUriHandler(new ToastHandler(context));
        hybridClient.registerUriHandler(new LoadingHandler(context, this));
        hybridClient.registerUriHandler(new WebViewHandler(context, webView));
        hybridClient.registerUriHandler(new HeaderHandler(context, headerView, webView, this));
        hybridClient.registerUriHandler(new ShareHandler(context, this,webView));
        hybridClient.registerUriHandler(new NavigationHandler(context));
        hybridClient.registerUriHandler(new PayHandler(context ,webView,this));
        hybridClient.registerUriHandler(new MapStorageHandler(context,webView));
        hybridClient.registerUriHandler(new RBIHandler(context));
        hybridClient.registerUriHandler(new PullToRefreshHandler(context,this,webView));
        hybridClient.registerUriHandler(new DialogHandler(context,webView));
        hybridClient.registerUriHandler(new MediaHandler(context));
        hybridClient.registerUriHandler(new MessageHandler(context));
    }


    /**
     * When the page has no history to go back to, the current activity is finished through
     * AppManager.
     */
    protected void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            AppManager.getInstance().finishActivity();
        }
    }

    @Override
    public void setHeaderVisible(boolean isVisible) {
        header.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShare(ShareMsg txtInfo, IShareCallBack callBack) {
        ShareUtils.showShare(getActivity(),txtInfo);
    }


    @Override
    public void onPay(UrlParams params, IPayResultCallBack callBack) {
        // Stored so that aliPaySuccess and aliPayFailed can report to the page that asked for the
        // payment.
        payCallBack = callBack;
        new AlipayPresenter(this,getActivity()).aliypay(getActivity(),params.getItemName(),params.getItemTotal(),params.getItemName(),
        params.getItemType(),String.valueOf(params.getItemId()), 2,params.getSchoolId());
    }

    @Override
    public void setHeaderTheme(String theme) {
        if (THEME_BLUE.equalsIgnoreCase(theme)) {
        }
    }

    @Override
    public void setTitle(String title) {
        setViewTitle(title);
    }

    /**
     * The single point through which both setTitle and WEB_VIEW_SET_TITLE change the header text;
     * NoTitleHybridFragment overrides it to do nothing.
     */
    protected void setViewTitle(String title) {
        headerView.titleTv.setText(title);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        swipeToLoadLayout.setRefreshing(isRefreshing);
    }

    @Override
    public boolean isRefreshing() {
        return swipeToLoadLayout.isRefreshing();
    }


    /**
     * With an empty or null list, nothing happens. With one item, its label becomes the title and
     * no dropdown is shown. With several items, the label at index is shown and the arrow appears;
     * tapping the title rotates the arrow from 0 to 180 degrees and opens the list. Picking an
     * item reports it to the callback and shows its label. For example, three items with index 1
     * show the second label.
     */
    @Override
    public void titleSelected(final List<TitleSelectData> titleSelectets, int index, final ISelectedCallBack callBack) {
        if (ListUtils.isNotEmpty(titleSelectets)) {
            if(1==titleSelectets.size()){
                setTitle(titleSelectets.get(0).getLabel());
            }else {
                setTitle(titleSelectets.get(index).getLabel());
                headerView.ivArrow.setVisibility(View.VISIBLE);
                headerView.llTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationsUtils.setRotateAnimation(headerView.ivArrow, 0, 180, .5f, .5f, 0, 1, true);
                        showPopWin(getActivity(), headerView.ivArrow, titleSelectets, new SelectedInterface() {
                            @Override
                            public void selected(int position, String value) {
                               callBack.onSelected(titleSelectets.get(position));
                                setTitle(value);
                            }
                        }, headerView.ivArrow);
                    }
                });
            }

        }
    }

    /**
     * Carries the tapped row's position and label from showPopWin back to titleSelected.
     */
    interface SelectedInterface {
        void selected(int position, String value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must come before freeResources, because destroyWebView sets webView to null and the page
        // can no longer be reached after that.
        notifyWebClient("beforeDestroy","");
        freeResources();
    }

    protected void freeResources() {
        destroyWebView();
    }

    /**
     * Runs from onDestroyView (through freeResources) and again from onDetach; the null checks
     * make the second call skip the web view. The web view is taken out of its parent, stopped,
     * has JavaScript turned off, is cleared and destroyed, and is then set to null. Pending
     * messages are removed so that queued progress or title updates don't reach released views.
     */
    protected synchronized void destroyWebView() {
        if (hybridClient != null) {
            hybridClient.clearUriHandler();
        }
        if(webView!=null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            mainLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (webViewHandler != null) {
            webViewHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        destroyWebView();
        // After this, the null check in destroyWebView skips the handler.
        webViewHandler = null;
    }

    @Override
    public void aliPaySuccess() {
        if(payCallBack!=null){
            payCallBack.onSuccess();
        }
        // After the page is told, the success is also broadcast so other subscribers can react.
        EventBus.getDefault().post(new EMsgPaySuccess());
    }

    @Override
    public void aliPayFailed(String resultStatus) {
        if(payCallBack!=null){
            // Only the page is told about a failure; resultStatus is not passed on and nothing is
            // posted.
            payCallBack.onFailure();
        }
    }

    /**
     * Because the subscription is sticky, an event posted earlier is also delivered when initView
     * registers. The null check covers deliveries that arrive after the web view has been
     * destroyed. The page receives "activity.detail" with "commentList" Base64-encoded as its
     * data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void participateActivity(EMsgParticipateActivity event) {
        if (webView == null) {
            return;
        }
        notifyWebClient("activity.detail","commentList");
    }

    /**
     * Copies the labels into an array so a click can map its position back to a label. Opens a
     * popup 100dp wide under the arrow, offset -30 on x. A click dismisses the popup first and
     * then reports position and label. Any dismissal rotates the arrow from 180 to 360 degrees,
     * back to where it started.
     */
    public void showPopWin(Activity context, View parent, final List<TitleSelectData> selectDatas, final SelectedInterface selectedInterface, final ImageView ivArrow) {
        final String[] popStrParent = new String[selectDatas.size()];
        for (int i = 0; i < selectDatas.size(); i++) {
            popStrParent[i] = selectDatas.get(i).getLabel();
        }
        pop = new CustomPopWindow(context, ScreenUtils.dip2px(context, 100), ViewGroup.LayoutParams.WRAP_CONTENT, null, popStrParent);
        pop.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pop.dismiss();
                if (selectedInterface != null) {
                    selectedInterface.selected(position, popStrParent[position]);
                }
            }
        });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimationsUtils.setRotateAnimation(ivArrow, 180, 360, .5f, .5f, 0, 1, true);
            }
        });
        pop.showPopupWindow(parent, -30, 0);
    }

    /**
     * Pull-to-refresh is allowed only while the page sits at the very top, so a downward drag
     * inside a scrolled page is not taken as a refresh. At the top with hasRefresh false, the
     * setting stays off.
     */
    @Override
    public void onScroll(int dx, int dy) {
        if (webView.getScrollY() == 0) {
            if (hasRefresh) {
                swipeToLoadLayout.setRefreshEnabled(true);
            }
        } else {
            swipeToLoadLayout.setRefreshEnabled(false);
        }
    }
}
