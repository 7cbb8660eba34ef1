/*
 * Shows the about screen: the current version name, a version check when the view is set up, and
 * clicks on the version row, update button and service link. InitView creates an UpdatePresenter
 * bound to this fragment and starts the check with a wait dialog, and the presenter answers
 * through appUpdate or noNewVersion. appUpdate stores the result, which the update button and the
 * version-row toast read later. When the update type is nonzero, appUpdate also swaps the version
 * label for the update button.
 */
package com.welbera.cicada.business.about.view.impl;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.about.presenter.UpdatePresenter;
import com.welbera.cicada.business.about.view.IAppUpdateView;
import com.welbera.startup.common.domain.VersionUpdate;
import com.welbera.startup.common.http.BaseURL;
import com.welbera.startup.common.manager.AppUpdateManager;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ToastUtils;

/**
 * 关于界面
 */
public class AboutFragment extends BaseFragment implements IAppUpdateView {

    @BindView(R.id.btn_update)
    Button btnUpdate;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    /**
     * Holds the last result passed to appUpdate and stays null until appUpdate runs; the version
     * row and the update button both read it.
     */
    private VersionUpdate versionUpdate;

    public AboutFragment() {
        super(R.layout.fragment_about);
    }

    @Override
    protected void InitView() {
        // The label shows the version name prefixed with "v"; for example, version name 2.3.1
        // shows as "v2.3.1".
        tvVersionName.setText("v" + DeviceUtils.getVersionName(App.getInstance()));
        // The presenter is a local variable, so a new one is created and one check runs on each
        // InitView call.
        UpdatePresenter updatePresenter = new UpdatePresenter(getActivity(), this);
        updatePresenter.checkVersion(true);
    }

    @OnClick({R.id.ll_version, R.id.textViewService, R.id.iv_logo, R.id.btn_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                // The toast appears only while no update is stored; once an update is stored,
                // tapping the row does nothing.
                if (versionUpdate == null) {
                    ToastUtils.showToastImage(getActivity(), getResources().getString(R.string.no_new_version), 0);
                }
                break;
            case R.id.btn_update:
                // Passes the stored update, which is set by the same appUpdate call that makes
                // this button visible.
                new AppUpdateManager(getActivity()).openUpdateDialog(versionUpdate);
                break;
            case R.id.textViewService:
                // The hybrid route takes nested arguments: this inner bundle holds the URL,
                // refresh flag and title, and it goes under "bundle_key_args" in the bundle passed
                // to the router.
                Bundle bundle = new Bundle();
                bundle.putString("load_url", BaseURL.getYXBServiceUrl());
                bundle.putBoolean("has_refresh", false);
                bundle.putString("title", "示例应用服务协议");
                Bundle bundles = new Bundle();
                bundles.putBundle("bundle_key_args", bundle);
                Router.sharedRouter().open("yxb://hybrid", bundles);
                break;
        }
    }

    @Override
    public void appUpdate(VersionUpdate versionUpdate) {
        this.versionUpdate = versionUpdate;
        // Repeats the presenter's rule, so a null result or type 0 brings back the version label
        // and hides the button.
        if (versionUpdate != null && versionUpdate.getUpdateType() != 0) {
            tvVersionName.setVisibility(View.GONE);
            btnUpdate.setVisibility(View.VISIBLE);
        } else {
            tvVersionName.setVisibility(View.VISIBLE);
            btnUpdate.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes when there is no new version; the label and the button keep their current
     * visibility.
     */
    @Override
    public void noNewVersion() {
    }
}
