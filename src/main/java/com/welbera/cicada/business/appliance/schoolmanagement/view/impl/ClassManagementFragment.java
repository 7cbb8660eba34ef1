/*
 * Shows the classes of one school in a vertical list and opens the class create or edit screen for
 * them. InitView reads schoolId from the arguments, binds the adapter to list, registers on
 * EventBus and asks RolePresenter for the classes; the presenter answers through getClassList or
 * Faild. Two lists are kept: list backs the adapter, and arrayList goes in the bundle sent to the
 * createClass route so that screen can change it. After a create, update or delete, updateClass
 * receives an UpdateClassEvent and reloads both lists. Registration lasts until onDestroy.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.UpdateClassEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.RoleView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassManagementFragment extends BaseFragment implements RoleView {


    @BindView(R.id.fr_classmanagement_back)
    ImageView back;
    @BindView(R.id.fr_classmanagement_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_classmanagement_createclass)
    TextView createClass;

    private ClassAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter keeps this same object, so it is only ever cleared
     * and refilled, never reassigned.
     */
    private List<ClassInfo> list;
    private RolePresenter mPresenter;
    private Long schoolId;
    /**
     * List handed to the create or edit screen under "arraylist"; it is an ArrayList because
     * putParcelableArrayList needs one. updateClass replaces it with the event's list.
     */
    private ArrayList<ClassInfo> arrayList;

    public ClassManagementFragment() {
        super(R.layout.fr_classmanagement);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();
        arrayList = new ArrayList<>();
        // Bundle.getLong returns 0 when the key is absent, so a caller that leaves out "schoolId"
        // loads the classes of school 0.
        schoolId = getArguments().getLong("schoolId");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ClassAdapter(getActivity(),R.layout.fr_classmanage_listitem, list);
        recyclerView.setAdapter(adapter);
        // Registering before the request matters because the subscriber is sticky: a sticky
        // UpdateClassEvent that is already stored is delivered right away on the main thread.
        EventBus.getDefault().register(this);
        mPresenter = new RolePresenter(this);
        // The wait dialog opened here is closed by getClassList or Faild, both through
        // showOrHideLoadingIndicator(false).
        showWaitDialog();
        mPresenter.getClassList(schoolId);
    }

    @OnClick({R.id.fr_classmanagement_back, R.id.fr_classmanagement_createclass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_classmanagement_back:
                getActivity().finish();
                break;
            case R.id.fr_classmanagement_createclass:
                Bundle bd = new Bundle();
                // No "transfer_data" is added, which tells CreateClassFragment to open in create
                // mode.
                bd.putParcelableArrayList("arraylist",arrayList);
                bd.putLong("schoolId", schoolId);
                Router.sharedRouter().open("yxb://createClass",bd);
                break;
        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToast(errorMessage);
    }

    @Override
    public void getStaffSuccess(Staff staff) {

    }

    @Override
    public void getClassList(ArrayList<ClassInfo> mList) {
        showOrHideLoadingIndicator(false);
        // An empty result leaves the previous rows in place, and nothing changes once isDestory is
        // true.
        if (!isDestory&&ListUtils.isNotEmpty(mList)) {
            // Both lists are cleared first, so repeated loads replace the rows instead of adding
            // duplicates.
            arrayList.clear();
            arrayList.addAll(mList);
            list.clear();
            list.addAll(mList);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateClass(UpdateClassEvent event) {
        // The event's classList must not be null, because addAll would throw on it.
        list.clear();
        list.addAll(event.classList);
        // arrayList now points at the event's list object itself, so the next bundle carries that
        // list.
        arrayList = event.classList;
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter that draws each ClassInfo as one tappable class name.
     */
    private class ClassAdapter extends CommonAdapter<ClassInfo>{

        public ClassAdapter(Context context, int layoutId, List<ClassInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ClassInfo info, int position) {
            holder.setText(R.id.fr_classmanagement_classname,info.getFinalClassName());
            holder.setOnClickListener(R.id.fr_classmanagement_classname, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bd = new Bundle();
                    bd.putParcelableArrayList("arraylist",arrayList);
                    bd.putLong("schoolId", schoolId);
                    // The tapped ClassInfo goes under "transfer_data"; CreateClassFragment takes
                    // its presence as edit mode.
                    bd.putParcelable("transfer_data",info);
                    Router.sharedRouter().open("yxb://createClass",bd);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in InitView, so the event bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
