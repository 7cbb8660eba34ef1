package com.welbera.cicada.hybrid.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.startup.common.ui.activity.BaseActivity;

/**
 * Host of a web page ("yxb://hybrid"). The openers put the page's arguments in a nested Bundle
 * under {@link HybridFragment#BUNDLE_KEY_ARGS}: the address ({@link HybridFragment#LOAD_URL}),
 * whether pull-to-refresh is on ({@link HybridFragment#HAS_REFRESH}), whether a wait dialog shows
 * while loading ({@link HybridFragment#IS_AUTO_LOADING}) and an optional title
 * ({@link HybridFragment#TITLE}).
 * <p>
 * Without a title the page runs in a {@link HybridFragment} under its own header, whose title the
 * page sets. With a title the opener fixes it: the screen's toolbar shows it and the page runs in a
 * {@link NoTitleHybridFragment} with its header hidden, so the page's own title never replaces it.
 */
public class HybridActivity extends BaseActivity {

    private HybridFragment fragment;

    /**
     * Hides the page's own header once its view exists, when the toolbar carries the title.
     */
    private final FragmentManager.FragmentLifecycleCallbacks headerHider =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    if (f instanceof NoTitleHybridFragment) {
                        ((NoTitleHybridFragment) f).setHeaderVisible(false);
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getHybridArgs();
        if (args == null || TextUtils.isEmpty(args.getString(HybridFragment.LOAD_URL))) {
            // An opener that passes no address leaves nothing to show.
            finish();
            return;
        }
        setContentView(R.layout.activity_compontent);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(headerHider, false);
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.base_container);
        if (restored instanceof HybridFragment) {
            // Recreated: the fragment manager has brought the page back with its arguments.
            fragment = (HybridFragment) restored;
            showTitle(args);
        } else {
            showPage(args);
        }
    }

    /**
     * The page's arguments; subclasses that are opened with other extras build them here.
     */
    protected Bundle getHybridArgs() {
        return getIntent().getBundleExtra(HybridFragment.BUNDLE_KEY_ARGS);
    }

    /**
     * Shows the page the arguments describe, in place of the one shown so far.
     */
    protected void showPage(Bundle args) {
        fragment = showTitle(args) ? new NoTitleHybridFragment() : new HybridFragment();
        fragment.setArguments(args);
        // Allowing state loss: a subclass may reload the page while another screen covers it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.base_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the toolbar with the opener's title, or hides it when there is none.
     *
     * @return whether the title is fixed by the opener
     */
    private boolean showTitle(Bundle args) {
        String title = args.getString(HybridFragment.TITLE);
        boolean fixedTitle = !TextUtils.isEmpty(title);
        setToolbarVisible(fixedTitle);
        if (fixedTitle) {
            setViewTitle(title);
        }
        return fixedTitle;
    }

    /**
     * Back goes back through the page's history first and closes the screen at its start.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.webView != null) {
            fragment.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
