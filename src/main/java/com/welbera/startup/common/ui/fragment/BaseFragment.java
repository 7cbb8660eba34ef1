package com.welbera.startup.common.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.welbera.startup.common.ui.activity.IBaseView;

/**
 * Base of the app's fragments. A subclass names its layout in the constructor; the view is
 * inflated, its ButterKnife fields are bound and then {@link #InitView()} runs. The wait dialog is
 * the host activity's.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected Context mContext;

    /**
     * The inflated layout, set before InitView runs.
     */
    protected View rootView;

    /**
     * True once the fragment has been destroyed; the same flag {@link #isDestroy()} returns.
     */
    protected boolean isDestory;

    private final int layoutId;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Sets up the screen once its views exist and are bound.
     */
    protected abstract void InitView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        isDestory = false;
        rootView = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        InitView();
    }

    /**
     * Looks the id up in this fragment's layout; null before the view is created.
     */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        if (mContext != null) {
            showToast(mContext.getString(resId));
        }
    }

    @Override
    public boolean isDestroy() {
        return isDestory;
    }

    /**
     * Shows the host activity's wait dialog; nothing happens when the fragment is detached.
     */
    @Override
    public void showWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IBaseView) {
            ((IBaseView) activity).showWaitDialog();
        }
    }

    @Override
    public void dismissWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof IBaseView) {
            ((IBaseView) activity).dismissWaitDialog();
        }
    }

    @Override
    public void onDestroy() {
        isDestory = true;
        super.onDestroy();
    }
}
