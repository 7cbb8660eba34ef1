package com.welbera.startup.common.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.view.LoadingDialog;
import com.welbera.startup.common.utils.StatusBarCompat;

/**
 * Base of the app's activities. It installs a frame with a toolbar (back arrow, centred title,
 * right-hand text) in onCreate, so the toolbar can be set up before the screen's own content;
 * setContentView then puts the content under the toolbar and binds the ButterKnife fields. It also
 * carries the wait dialog the presenters drive through {@link IBaseView}.
 */
public class BaseActivity extends AppCompatActivity implements IBaseView {

    protected Context mContext;

    private Toolbar toolbar;
    private View toolbarLine;
    private TextView titleView;
    private TextView rightTitleView;
    private FrameLayout contentLayout;

    private LoadingDialog waitDialog;
    private boolean isDestroy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        super.setContentView(R.layout.startup_activity_base);
        toolbar = (Toolbar) findViewById(R.id.startup_toolbar);
        toolbarLine = findViewById(R.id.startup_toolbar_line);
        titleView = (TextView) findViewById(R.id.startup_toolbar_title);
        rightTitleView = (TextView) findViewById(R.id.tv_right_title);
        contentLayout = (FrameLayout) findViewById(R.id.startup_content);

        // Screens that draw their own header override setSupportActionBar to skip this.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is the centred text view, not the action bar's own title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Set after setSupportActionBar, which installs a listener of its own. Fragments replace it
        // through getToolbar() when they handle back themselves.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setStatusBar();
    }

    /**
     * Colours the status bar to match the white toolbar. Full-screen screens override this with an
     * empty body.
     */
    protected void setStatusBar() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
    }

    /**
     * Inflates the layout under the toolbar and binds the subclass's ButterKnife fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (contentLayout == null) {
            super.setContentView(layoutResID);
        } else {
            contentLayout.removeAllViews();
            getLayoutInflater().inflate(layoutResID, contentLayout, true);
        }
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        if (contentLayout == null) {
            super.setContentView(view);
        } else {
            contentLayout.removeAllViews();
            contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ButterKnife.bind(this);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbarVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        toolbar.setVisibility(visibility);
        toolbarLine.setVisibility(visibility);
    }

    public void setViewTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The text view at the right end of the toolbar, empty until a screen sets it (a save or
     * filter action, for instance).
     */
    public TextView getRightTitleView() {
        return rightTitleView;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public void showWaitDialog() {
        if (isDestroy || isFinishing()) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new LoadingDialog.Builder()
                    .setMessage(getString(R.string.startup_loading))
                    .setCanCancel(true)
                    .setCanceledOnTouchOutside(false)
                    .create(this);
        }
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @Override
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        // A dialog still showing when its window goes away would leak that window.
        dismissWaitDialog();
        super.onDestroy();
    }
}
