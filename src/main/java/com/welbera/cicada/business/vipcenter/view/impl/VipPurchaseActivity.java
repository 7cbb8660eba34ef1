/*
 * Lists VIP products for the package type, child and school taken from the intent's UrlParams,
 * lets the user pick one, and creates an order for it. onCreate reads the intent, builds the list
 * adapter, then asks VipPurchasePresenter for the products. showVipProduct receives them and
 * preselects the first one. vipProduct holds the single selection, kept in step with each item's
 * check flag by doItemClick, and checkButton enables the pay button only while it is set. Pressing
 * pay asks the presenter to create an order, and onCreateOrderSuccess passes that order on to the
 * payment route.
 */
package com.welbera.cicada.business.vipcenter.view.impl;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.vipcenter.domain.OrderInfo;
import com.welbera.cicada.business.vipcenter.domain.PackageType;
import com.welbera.cicada.business.vipcenter.domain.VipProduct;
import com.welbera.cicada.business.vipcenter.presenter.VipPurchasePresenter;
import com.welbera.cicada.business.vipcenter.view.IVipPurchaseView;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.domain.UrlParams;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.manager.AppManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class VipPurchaseActivity extends BaseActivity implements IVipPurchaseView {

    /**
     * Supplies packageType, childId and schoolId at start-up. onPayEvent reads it again for the
     * child id, item id, item count and order type.
     */
    private UrlParams urlParams;
    private PackageType packageType;
    private long childId;
    private long schoolId;
    @BindView(R.id.recyclerView_product)
    RecyclerView recyclerView;

    @BindView(R.id.tv_pay)
    TextView tvPay;


    private CommonAdapter<VipProduct> adapter;
    /**
     * Replaced in initView and again by each showVipProduct; doItemClick always works on whichever
     * list was set last.
     */
    private List<VipProduct> vipProductList = new ArrayList<>();
    /**
     * Current selection; null until a list arrives or an item is tapped, and checkButton decides
     * on it alone.
     */
    private VipProduct vipProduct;

    private VipPurchasePresenter presenter;
    public static final String URL_PARAMS="url_params";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_purchase);
        AppManager.getInstance().addBusinessActivity(this);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);


        initData();

        initView();
        // The adapter is already built here, before any product list can be delivered to
        // showVipProduct.
        presenter = new VipPurchasePresenter(this, this);
        presenter.getVipProductList(true, packageType.getValue(), childId,schoolId);
        // Runs while vipProduct is still null, so the pay button starts out disabled.
        checkButton();
    }

    private void checkButton() {
        if (vipProduct==null){
            tvPay.setEnabled(false);
        }else {
            tvPay.setEnabled(true);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        urlParams =(UrlParams) intent.getParcelableExtra(URL_PARAMS);
        if (urlParams != null) {
            packageType =PackageType.typeOf(Integer.valueOf(urlParams.getPackageType()));
            childId = urlParams.getChildId();
            schoolId=urlParams.getSchoolId();
        }
        // The button label comes from the title extra, or from a stock string when that extra is
        // missing or empty. The is_renew flag then replaces only the button text; the screen title
        // keeps the title value.
        String title = intent.getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.open_privilege);
        }
        tvPay.setText(title);
        boolean isRenew = intent.getBooleanExtra("is_renew", false);
        if (isRenew) {
            tvPay.setText(mContext.getResources().getString(R.string.renew));
        }
        setViewTitle(title);
    }


    private void initView() {
        vipProductList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonAdapter<VipProduct>(mContext, R.layout.list_item_vip_purchase, vipProductList) {
            @Override
            protected void convert(ViewHolder holder, VipProduct vipProduct, int position) {
                holder.setText(R.id.tv_productionName, vipProduct.getProductionName());
                holder.setText(R.id.tv_comment, vipProduct.getComment());
                holder.setText(R.id.tv_discount, vipProduct.getDiscount());
                holder.setImageResource(R.id.iv_check, vipProduct.isCheck() ? R.drawable.checkbox_selected_blue : R.drawable.checkbox_normal);
                GlideImageDisplayer.display(mContext, (ImageView) holder.getView(R.id.iv_vipIcon), vipProduct.getVipIcon(), R.drawable.default_image);
                String price = vipProduct.getPrice();
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
                // The list price is shown struck through only when it is non-empty and differs,
                // ignoring case, from the discount text. For example, price "198" with discount
                // "168" shows "198" struck through, while equal values leave the field blank.
                if (TextUtils.isEmpty(price) || price.equalsIgnoreCase(vipProduct.getDiscount())) {
                    tvPrice.setText("");
                } else {
                    tvPrice.setText(vipProduct.getPrice());
                    tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, final int position) {

                doItemClick(position);


            }

            @Override
            public boolean onItemLongClick(View view, final RecyclerView.ViewHolder holder, Object o, final int position) {
                return false;
            }
        });

    }

    /**
     * Positions at or beyond the list size are ignored. Otherwise every check flag is cleared
     * before the tapped item's flag is set, so exactly one item is marked, and setDatas redraws
     * the rows.
     */
    private void doItemClick(int position) {
        if (position < vipProductList.size()) {
            for (VipProduct vipProduct : vipProductList) {
                vipProduct.setCheck(false);
            }
            vipProduct = vipProductList.get(position);
            checkButton();
            vipProduct.setCheck(true);
            adapter.setDatas(vipProductList);
        }
    }

    @Override
    public void showVipProduct(List<VipProduct> vipProductList) {
        // The incoming list replaces the field. When it is empty, the adapter keeps its old rows
        // and vipProduct keeps its previous value, which is null on the first load.
        this.vipProductList = vipProductList;
        if (ListUtils.isNotEmpty(this.vipProductList)) {
            vipProduct = this.vipProductList.get(0);
            vipProduct.setCheck(true);
            adapter.setDatas(this.vipProductList);
        }
        checkButton();
    }

    @Override
    public void onCreateOrderSuccess(OrderInfo orderInfo) {
        // Uses VipPaymentActivity's key, so that screen's initData can read the order from its
        // intent.
        Bundle bundle = new Bundle();
        bundle.putParcelable(VipPaymentActivity.VIP_PRODUCT_ORDER, orderInfo);
        Router.sharedRouter().open("yxb://payment", bundle);
    }

    /**
     * Only reachable once a product is selected, since checkButton keeps tv_pay disabled while
     * vipProduct is null. The child id is taken from urlParams, not from the childId field.
     */
    @OnClick(R.id.tv_pay)
    public void onPayEvent(View view) {
        presenter.createOrder(true, packageType.getValue(), vipProduct.getProductId(), urlParams.getChildId(), AppPreferences.getInstance().getUserId(), String.valueOf(urlParams.getItemId()),urlParams.getItemNum(),urlParams.getOrderType());
    }
}
