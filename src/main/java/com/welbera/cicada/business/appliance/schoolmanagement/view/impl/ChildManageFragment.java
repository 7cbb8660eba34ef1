/*
 * Lists the classes of one school and leads from there to a class's children, to adding a child,
 * or to the QR-code route. InitView reads the school from the arguments and builds the
 * RecyclerView around the shared list. It then fills the list either from the locally cached
 * contact info or through RolePresenter, and both routes end in getClassList. Tapping a class
 * opens the class-child route with the school, the class and the full class list. onDestroy
 * releases the presenter.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.Staff;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.RoleView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ChildManageFragment extends BaseFragment implements RoleView {

    @BindView(R.id.fr_childmanage_childnum)
    TextView childNum;
    @BindView(R.id.fr_childmanage_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_childmanage_addchild)
    LinearLayout ll_addChild;
    @BindView(R.id.fr_childmanage_capture)
    LinearLayout ll_capture;
    @BindView(R.id.fr_childmanage_bottomlay)
    LinearLayout ll_bottomlay;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * keeps holding the same reference.
     */
    private List<ClassInfo> list;
    private ClassAdapter adapter;
    /**
     * Classes passed on to the class-child route under the key "arraylist"; unlike list, it is
     * only appended to and never cleared.
     */
    private ArrayList<ClassInfo> arrayList;
    /**
     * Read from the "school_info" argument; its id selects the cached entry and the network
     * request, and it is forwarded to every route opened here.
     */
    private SchoolInfo schoolInfo;
    private RolePresenter mPresenter;

    public ChildManageFragment() {
        super(R.layout.fr_childmanagement);
    }

    @Override
    protected void InitView() {
        list=new ArrayList<>();
       arrayList=new ArrayList<>();
        // The arguments must hold a parcelable under "school_info"; without it, schoolInfo is null
        // and the id lookups below throw.
        schoolInfo = getArguments().getParcelable("school_info");
        LinearLayoutManager manager=new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built on list before any data arrives, so later refills only need
        // notifyDataSetChanged.
        adapter=new ClassAdapter(getActivity(),R.layout.fr_classmanage_listitem,list);
        recyclerView.setAdapter(adapter);
        // The presenter is created before the lookup because both fallback branches call it right
        // away.
        mPresenter = new RolePresenter(this);
        // The locally cached contact info is tried first; the network is asked only when there is
        // no cache or the cache has no entry for this school.
        ContextInfo contextInfo = DBContactsHelper.getInstance(getContext()).getContextInfo();
        if (contextInfo == null) {
            showWaitDialog();
            mPresenter.getClassList(schoolInfo.getSchoolId());
        } else {
            // If the list is non-empty but no entry matches this school, the classes are requested
            // from the network after the loop.
            List<ContextSchoolInfo> mList = contextInfo.getSchoolDetailList();
            if (!ListUtils.isEmpty(mList)) {
                for (ContextSchoolInfo contextSchoolInfo : mList) {
                    if (contextSchoolInfo.getSchoolInfo()!=null) {
                        // Ids are unboxed with longValue because == on two Long objects compares
                        // references; for example, two separate Long objects holding 1001 are not
                        // ==, but their longValue results are equal.
                        if (schoolInfo.getSchoolId().longValue() == contextSchoolInfo.getSchoolInfo().getSchoolId().longValue()) {
                            // Copied into an ArrayList to match the parameter type of
                            // getClassList; the cache entry's own list is not handed on.
                            ArrayList<ClassInfo> newList = new ArrayList<>(contextSchoolInfo.getClassInfoList());
                            // The cached path feeds the same callback the presenter uses, and
                            // return skips the network fallback below.
                            getClassList(newList);
                            return;
                        }
                    }
                }
                // Reached when no cached school matches; for example, the cache lists schools 7
                // and 9 and the current school is 12.
                showWaitDialog();
                mPresenter.getClassList(schoolInfo.getSchoolId());
            } else {
                showWaitDialog();
                mPresenter.getClassList(schoolInfo.getSchoolId());
            }
        }
    }

    @OnClick({R.id.fr_childmanage_addchild, R.id.fr_childmanage_capture})
    public void onClick(View view) {
        // Both buttons pass the same school to their route under "school_info".
        Bundle bd = new Bundle();
        bd.putParcelable("school_info", schoolInfo);
        switch (view.getId()) {
            //添加幼儿
            case R.id.fr_childmanage_addchild:
                Router.sharedRouter().open("yxb://addChild",bd);

                // Records the tap with the statistics manager, passing the same text as both
                // arguments.
                StatisticsManager.getInstance().event(getActivity(), "幼儿管理·添加幼儿", "幼儿管理·添加幼儿");

                break;
            //扫码入园
            case R.id.fr_childmanage_capture:
                Router.sharedRouter().open("yxb://addSchoolFromQrcode",bd);

                StatisticsManager.getInstance().event(getActivity(), "幼儿管理·扫码入园", "幼儿管理·扫码入园");
                break;
        }
    }

    @Override
    public void showOrHideLoadingIndicator(boolean showOrHide) {

    }

    @Override
    public void showToastInfo(String msg) {

    }

    @Override
    public void Faild(String errorCode, String erroeMessage) {

    }

    @Override
    public void getStaffSuccess(Staff staff) {

    }

    @Override
    public void getClassList(ArrayList<ClassInfo> classList) {
        // isDestory stops a late result from touching the views after the fragment has been
        // destroyed.
        if (!isDestory) {
            dismissWaitDialog();
            // The bottom buttons are shown for both empty and non-empty results.
            ll_bottomlay.setVisibility(View.VISIBLE);
            if (ListUtils.isNotEmpty(classList)) {
                list.clear();
                list.addAll(classList);
                arrayList.addAll(classList);
                adapter.notifyDataSetChanged();
            } else {
                // A null or empty list shows a prompt to create a class in place of the list.
                childNum.setText("暂无班级信息，请先创建班级");
                childNum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check also covers a fragment destroyed before InitView ran; clearing the field
        // means unsubcrible is reached at most once per presenter.
        if(mPresenter!=null){
            mPresenter.unsubcrible();
            mPresenter=null;
        }
    }

    /**
     * Binds each ClassInfo to a row that shows its final class name, and makes that text the tap
     * target.
     */
    private class ClassAdapter extends CommonAdapter<ClassInfo> {
        public ClassAdapter(Context context, int layoutId, List<ClassInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ClassInfo info, int position) {

            holder.setText(R.id.fr_classmanagement_classname,info.getFinalClassName());
            // The listener captures info from this bind, so the class sent is the one on the
            // tapped row; arrayList goes along under "arraylist", the key ChoseTargetClassFragment
            // reads.
            holder.setOnClickListener(R.id.fr_classmanagement_classname, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bd = new Bundle();
                    bd.putParcelable("school_info", schoolInfo);
                    bd.putParcelable("class_info",info);
                    bd.putParcelableArrayList("arraylist",arrayList);
                    Router.sharedRouter().open("yxb://classChild",bd);
                    StatisticsManager.getInstance().event(getActivity(), "幼儿管理·班级", "幼儿管理·班级");

                }
            });
        }
    }
}
