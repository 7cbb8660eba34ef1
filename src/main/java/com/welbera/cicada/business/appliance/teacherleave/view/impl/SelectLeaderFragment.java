/*
 * Lets the user pick either a leave type or an approving leader, then reports the choice over
 * EventBus and closes the host activity. InitView reads a school id and a mode string from the
 * arguments and builds one of three screens: a fixed local list of leave types, a flat leader list
 * loaded through the presenter, or a leader list grouped by school, also loaded through the
 * presenter, shown in a ListView. Row taps, or a ClassMaterEvent for the grouped list, store the
 * chosen id and display name in shared fields. The submit button then posts an EmsSelectTypeLeader
 * tagged 1 for a type or 2 for a leader.
 */
package com.welbera.cicada.business.appliance.teacherleave.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;
import com.welbera.cicada.business.appliance.teacherleave.domain.EmsSelectTypeLeader;
import com.welbera.cicada.business.appliance.teacherleave.domain.LeaveSchoolInfo;
import com.welbera.cicada.business.appliance.teacherleave.domain.LeaveType;
import com.welbera.cicada.business.appliance.teacherleave.presenter.TeacherLeavePresenter;
import com.welbera.cicada.business.appliance.teacherleave.view.SelectLeaderView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectLeaderFragment extends BaseFragment implements SelectLeaderView,View.OnClickListener {

    private LeaderAdapter leaderAdapter;
    private LeaveTypeAdapter leaveTypeAdapter;
    private List<LeaveType> leaveTypeList;
    private List<TeacherInfo> leaderList;
    /**
     * Both ids stay null until a row is picked; onClick treats null or a value of zero or less as
     * "nothing chosen".
     */
    private Long leaderId;
    private Integer leaveTypeId;
    /**
     * Display text of the current pick, shared by all three modes and sent with the event.
     */
    private String name;
    /**
     * The order sets the ids: entry i gets id i+1, so the first entry is id 1 and the last is id
     * 8.
     */
    private String[] typeName =  new String[]{ "事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "丧假"};
    private Long schoolId;
    private TeacherLeavePresenter mPresenter;
    @BindView(R.id.fr_selectleader_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_selectleader_listview)
    ListView listView ;
    @BindView(R.id.fr_selectleader_submit)
    Button sure;

    private LeaveLeaderAdapter simpleAdapter;
    private List<LeaveSchoolInfo> expandableList;
    /**
     * Mode string that picks the screen in InitView and the event to post in onClick.
     */
    private String type;


    public SelectLeaderFragment() {
        super(R.layout.fr_select_typeorleader);
    }

    @Override
    protected void InitView() {
        // Bundle.getLong gives 0 when the key is absent.
        schoolId = getArguments().getLong("schoolId");
        // TextUtils.equals accepts null, so any value other than "type" or "leader", null
        // included, takes the grouped-list branch.
        type = getArguments().getString("请假");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        sure.setOnClickListener(this);
        // Needed for the ClassMaterEvent subscriber; onDestroy undoes it.
        EventBus.getDefault().register(this);
        CompontentActivity activity=(CompontentActivity) getActivity();

        if (TextUtils.equals("type", type)) {
            activity.setViewTitle(getString(R.string.select_leavetype));
            // The type list is local, so submit shows at once; the remote modes show it only once
            // their data arrives.
            sure.setVisibility(View.VISIBLE);

            // Must run before the adapter is built, because the adapter is handed this same list.
            initData();
            leaveTypeAdapter = new LeaveTypeAdapter(getContext(),R.layout.act_chosetype_listitem,leaveTypeList);
            leaveTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                     leaveTypeAdapter.setSelectIndex(position);
                      leaveTypeId = leaveTypeList.get(position).getTypeId();
                      name = leaveTypeList.get(position).getTypeName();
                      // Redrawing every row clears the check mark on the previously selected row.
                      leaveTypeAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(leaveTypeAdapter);
        } else if (TextUtils.equals("leader", type)) {
            activity.setViewTitle(getString(R.string.select_leader));
            leaderList = new ArrayList<>();
            leaderAdapter = new LeaderAdapter(getContext(),R.layout.act_chosetype_listitem,leaderList);
            leaderAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    leaderAdapter.setSelectIndex(position);
                    leaderId = leaderList.get(position).getUserId();
                    // With user "A" and role "B" the name becomes "A(B)"; with no role it is just
                    // "A".
                    if (TextUtils.isEmpty(leaderList.get(position).getRoleName())) {
                        name = leaderList.get(position).getUserName();
                    } else {
                        name = leaderList.get(position).getUserName() + "(" + leaderList.get(position).getRoleName() + ")";
                    }
                    leaderAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(leaderAdapter);
            // The presenter exists only in the two remote modes, so mPresenter stays null in type
            // mode.
            mPresenter = new TeacherLeavePresenter(this);
            // Results come back in getLeaderListSuccess, or in Faild.
            mPresenter.getLeaderList(schoolId,"myLeaveRequest");
        } else {
            activity.setViewTitle(getString(R.string.select_leader));
            // The grouped mode hides the RecyclerView and uses the ListView instead.
            recyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            expandableList = new ArrayList<>();
            simpleAdapter = new LeaveLeaderAdapter(getContext(), expandableList);
            listView.setAdapter(simpleAdapter);
            mPresenter = new TeacherLeavePresenter(this);
            // Results come back in getAllSchoolLeaderSuccess; picks come back as a
            // ClassMaterEvent.
            mPresenter.getApprovalLeaderList(schoolId ,"myLeaveRequest");
        }

    }

    /**
     * Builds eight LeaveType entries from typeName; for example, index 2 gets type id 3.
     */
    private void initData() {
        leaveTypeList = new ArrayList<>();
        for (int i = 0; i < typeName.length; i++) {
            LeaveType leaveType = new LeaveType();
            leaveType.setTypeId(i+1);
            leaveType.setTypeName(typeName[i]);
            leaveTypeList.add(leaveType);
        }

    }

    /**
     * Without a valid pick the method returns quietly and the screen stays open. Otherwise it
     * posts the event first and then finishes the activity.
     */
    @Override
    public void onClick(View v) {
        if (TextUtils.equals("type", type)) {
            if (leaveTypeId == null ||leaveTypeId <= 0 ) {
                return;
            }
            EventBus.getDefault().post(new EmsSelectTypeLeader(1, name,leaveTypeId));
            getActivity().finish();
        } else if (TextUtils.equals("leader", type)) {
            if (leaderId == null || leaderId <= 0) {
                return;
            }
            EventBus.getDefault().post(new EmsSelectTypeLeader(2, name,leaderId));
            getActivity().finish();
        } else  {
            // The grouped mode reuses leaderId and name, which selectLeaveTypeLeader sets, and
            // uses the same tag 2 as the flat leader list.
            if (leaderId == null || leaderId <= 0) {
                return;
            }
            EventBus.getDefault().post(new EmsSelectTypeLeader(2, name,leaderId));
            getActivity().finish();
        }
    }


    /**
     * Appends to the list the adapter already holds, then shows submit now that there is something
     * to pick.
     */
    @Override
    public void getLeaderListSuccess(List<TeacherInfo> mList) {
        sure.setVisibility(View.VISIBLE);
        leaderList.addAll(mList);
        leaderAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAllSchoolLeaderSuccess(List<LeaveSchoolInfo> mList) {
        sure.setVisibility(View.VISIBLE);
        expandableList.addAll(mList);
        simpleAdapter.notifyDataSetChanged();
    }

    /**
     * Shows only the message, so in the remote modes the submit button stays hidden.
     */
    @Override
    public void Faild(String errorCode, String errorMessage) {
        showToast(errorMessage);
    }


    /**
     * Single-select adapter: selectIndex -1 means no row is checked.
     */
    private class LeaveTypeAdapter extends CommonAdapter<LeaveType> {
        private int selectIndex = -1;
    public LeaveTypeAdapter(Context context, int layoutId, List<LeaveType> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LeaveType info, int position) {
        holder.setText(R.id.act_chosetype_listitem_name, info.getTypeName());
        ImageView checkBox = holder.getView(R.id.act_chosetype_listitem_checkbox);

        // Both branches set the state, so a recycled row never keeps an old check mark.
        if (position == selectIndex) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}

    /**
     * Same single-select scheme as LeaveTypeAdapter, with rows labelled "user(role)" when a role
     * is present.
     */
    private class LeaderAdapter extends CommonAdapter<TeacherInfo> {
        private int selectIndex = -1;
        public LeaderAdapter(Context context, int layoutId, List<TeacherInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, TeacherInfo info, int position) {
        if (TextUtils.isEmpty(info.getRoleName())) {
            holder.setText(R.id.act_chosetype_listitem_name, info.getUserName());
        } else {
            holder.setText(R.id.act_chosetype_listitem_name, info.getUserName() + "(" + info.getRoleName() + ")");
        }
        ImageView checkBox = holder.getView(R.id.act_chosetype_listitem_checkbox);
        if (position == selectIndex) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
    }
        public void setSelectIndex(int selectIndex) {
            this.selectIndex = selectIndex;
        }
}

    // Leader picked in the grouped list: clear every selection, then mark the chosen teacher
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectLeaveTypeLeader(ClassMaterEvent event) {
        for (LeaveSchoolInfo leaveSchoolInfo : expandableList) {
            for (TeacherInfo info : leaveSchoolInfo.getTeachers()) {
                info.setSelected(false);
            }
        }
         // These fields are what onClick posts in the grouped mode.
         name = event.name;
         leaderId = event.id;
         // parentPosition indexes the school group and currentPosition indexes the teacher within
         // that group.
         expandableList.get(event.parentPosition).getTeachers().get(event.currentPosition).setSelected(true);
        simpleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }


}
