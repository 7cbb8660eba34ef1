/*
 * Abstract fragment that inflates its layout once and caches the view. On later onCreateView calls
 * it reuses that view and detaches it from its old parent. On first creation it binds ButterKnife,
 * calls initView, then runs initData on a background AsyncTask. It forwards wait-dialog calls to a
 * host activity that implements IBaseView. It also reports page start and end for analytics and
 * tracks destruction so background work can check isDestroy.
 */
package com.welbera.cicada.hybrid.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.ui.activity.IBaseView;
import com.welbera.startup.common.utils.UiHelper;
import com.tendcloud.tenddata.TCAgent;

public abstract class BaseHybridFragment extends Fragment implements IBaseView{

    protected LayoutInflater inflater;

    protected Context context;

    private Unbinder unbinder;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment. Every
     * message goes to onHandleMessage, which does nothing unless a subclass overrides it.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };

    private BaseFragmentTask task;

    /**
     * Cleared in onCreateView and set in onDestroy.
     */
    private boolean isDestroy;
    //用于缓存视图
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        isDestroy = false;
        context = getContext();
        // A View may have only one parent, so a cached rootView must be removed from its old
        // container before it is returned again. Binding, initView and initTask run only when the
        // view is first inflated.
        if(rootView != null){
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if(parent != null) {
                parent.removeView(rootView);
            }
        }else {
            rootView = inflater.inflate(getLayoutId(),container,false);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
            initTask();
        }
        return rootView;
    }

    private void initTask() {
        if(task == null){
            task = new BaseFragmentTask();
            task.execute();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();


    /**
     * initData runs off the main thread, so view updates from it must go through uiHandler. Any
     * exception is printed and swallowed, and the result is always null.
     */
    private class BaseFragmentTask extends AsyncTask<Void,Void,Object>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object response) {
            super.onPostExecute(response);
        }
    }

    protected void reload(){
        // Only a RUNNING task blocks a reload. A PENDING or FINISHED task is replaced by a new
        // one.
        if(task == null || task.getStatus() != AsyncTask.Status.RUNNING){
            task = new BaseFragmentTask();
            task.execute((Void[])null);
        }
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public void showWaitDialog() {
        FragmentActivity activity = getActivity();
        // instanceof is already false for null. If the host does not implement IBaseView, the call
        // does nothing.
        if (activity !=null && activity instanceof IBaseView){
            ((IBaseView) activity).showWaitDialog();
        }
    }

    @Override
    public void dismissWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity !=null && activity instanceof IBaseView){
            ((IBaseView) activity).dismissWaitDialog();
        }
    }


    private String getTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics pages are named by the runtime subclass's simple name. onPause ends the same
        // name.
        TCAgent.onPageStart(getActivity(),getTAG());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity(),getTAG());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment destroyed before unbinding views, so background code checking
        // isDestroy stops touching them.
        isDestroy = true;
        if (unbinder != null){
            unbinder.unbind();
        }
        UiHelper.hideSoftInput(getActivity());
    }

    protected void onHandleMessage(Message msg) {

    }

    /**
     * 获得此用户的缓存Key
     *
     * @param key 使用相应键
     */
    protected static String getUserCacheKey(String key){
        // For example, user id "42" and key "fresh_list" give "42_fresh_list", so each user gets a
        // separate cache entry.
        return AppPreferences.getInstance().getUserId() + "_" + key;
    }
}
