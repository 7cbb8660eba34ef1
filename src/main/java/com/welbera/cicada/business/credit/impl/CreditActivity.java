package com.welbera.cicada.business.credit.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.business.credit.domain.EMsgLoginSuccess;
import com.welbera.cicada.business.credit.domain.EMsgRefreshCredit;
import com.welbera.cicada.hybrid.ui.HybridActivity;
import com.welbera.cicada.hybrid.ui.HybridFragment;
import com.welbera.startup.common.http.BaseURL;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The credit mall ("yxb://credit_mall"): the mall's web page, whose address the opener passes as
 * "product_url" (the mine page gives {@link BaseURL#getCreditStoreUrl()}), under the fixed title
 * 积分商城.
 */
public class CreditActivity extends HybridActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected Bundle getHybridArgs() {
        String url = getIntent().getStringExtra("product_url");
        if (TextUtils.isEmpty(url)) {
            url = BaseURL.getCreditStoreUrl();
        }
        return getMallArgs(url);
    }

    private Bundle getMallArgs(String url) {
        Bundle args = new Bundle();
        args.putString(HybridFragment.LOAD_URL, url);
        args.putString(HybridFragment.TITLE, getString(R.string.credit_mall));
        args.putBoolean(HybridFragment.HAS_REFRESH, false);
        return args;
    }

    /**
     * The mall's address carries the login token, so after a new login the mall is loaded again
     * with the new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(EMsgLoginSuccess msg) {
        showPage(getMallArgs(BaseURL.getCreditStoreUrl()));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Exchanging goods in the mall spends credit, so the mine page asks for the total again.
        EventBus.getDefault().post(new EMsgRefreshCredit());
        super.onDestroy();
    }
}
