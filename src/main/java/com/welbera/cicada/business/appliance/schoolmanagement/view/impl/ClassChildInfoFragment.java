/*
 * Shows the children of one class in a five-column grid and lets the user open a child's details,
 * add children, open the QR route, or move selected children to another class. InitView reads the
 * school and class from the arguments, builds the grid over the shared list, registers for
 * EventBus events and asks RolePresenter for the roster, which comes back through showStudentList.
 * Tapping the right title view switches on move mode: taps then toggle selection in childIdList,
 * an EMsClassEvent supplies targetClassId, and the confirm button passes the chosen rows to
 * changeClass. Cancel, or a list that arrives while in move mode, resets the selection state;
 * other EventBus events edit or reload the roster in place.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.EMsClassEvent;
import com.welbera.cicada.business.appliance.schoolmanagement.presenter.RolePresenter;
import com.welbera.cicada.business.appliance.schoolmanagement.view.ClassChildView;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassChildInfoFragment extends BaseFragment implements ClassChildView, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.fr_childmanage_childnum)
    TextView childNum;
    @BindView(R.id.fr_childmanage_line)
    View line;
    @BindView(R.id.fr_childmanage_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_childmanage_tvmoveclass)
    TextView tvMoveClass;
    @BindView(R.id.fr_childmanage_ll_moveclass)
    LinearLayout ll_moveClass;
    @BindView(R.id.fr_childmanage_addchild)
    LinearLayout ll_addChild;
    @BindView(R.id.fr_childmanage_capture)
    LinearLayout ll_capture;
    @BindView(R.id.fr_childmanage_bottomlay)
    LinearLayout ll_bottomlay;
    @BindView(R.id.fr_childmanage_ll_bottomove)
    LinearLayout ll_bottoMoveClass;
    @BindView(R.id.fr_childmanage_cancel)
    TextView cancel;
    @BindView(R.id.fr_childmanage_sure_moveclass)
    TextView sure_moveClass;
    @BindView(R.id.fr_childmanage_capture_tv)
    TextView tv_capture;

    /**
     * Rows shown in the grid; the same instance is handed to ChildAdapter, so clearing or
     * refilling it here and then calling notifyDataSetChanged is how the grid updates.
     */
    private List<ChildInfo> list;
    /**
     * Ids of the rows selected in move mode, in tap order; each row's checked flag is kept in step
     * with membership here.
     */
    private List<Long> childIdList;
    /**
     * Selected ChildInfo rows, rebuilt from childIdList in grid order only when the move is
     * confirmed.
     */
    private List<ChildInfo> idList;
    private SchoolInfo schoolInfo;
    private ClassInfo classInfo;
    private TextView righTitle;
    private ChildAdapter adapter;
    private RolePresenter mPresenter;
    /**
     * Class to move the selection into; set only by getClassInfo, and null or non-positive means
     * none is chosen yet.
     */
    private Long targetClassId;
    /**
     * True between tapping the right title view and either Cancel or the next arriving list; it
     * switches item taps from opening details to toggling selection.
     */
    private boolean isMoveClass = false;
    /**
     * Original text size in pixels, kept so showStudentList can undo the larger size used for the
     * empty-class message.
     */
    private float childNumTextSize;

    public ClassChildInfoFragment() {
        super(R.layout.fr_childmanagement);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();
        idList = new ArrayList<>();
        childIdList = new ArrayList<>();

        // Both parcelables are read without checks, so the fragment needs arguments holding
        // school_info and class_info before InitView runs.
        Bundle bundle = getArguments();
        schoolInfo = bundle.getParcelable("school_info");
        classInfo = bundle.getParcelable("class_info");

        CompontentActivity acAtivity = (CompontentActivity) getActivity();
        acAtivity.setViewTitle(classInfo.getFinalClassName());
        tv_capture.setText("扫码入班");
        // Read before showStudentList can change the size, so it holds the layout's size.
        childNumTextSize = childNum.getTextSize();
        righTitle = acAtivity.getRightTitleView();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = ScreenUtils.dip2px(getContext(), 20);
        params.rightMargin = ScreenUtils.dip2px(getContext(), 20);
        recyclerView.setLayoutParams(params);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built over list itself, not a copy.
        adapter = new ChildAdapter(getActivity(), R.layout.fr_person_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Registering here also hands over any pending sticky EMsgRemoveOrAddChild at once,
        // because addOrRemoveChild is declared sticky.
        EventBus.getDefault().register(this);

        mPresenter = new RolePresenter(this);
        mPresenter.getChildList(true,classInfo.getClassId());
        // Enters move mode: hides the normal bottom bar and this title, shows the target-class row
        // and the confirm/cancel bar, and starts the counter from the current childIdList size.
        righTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMoveClass = true;
                childNum.setText("已选中 " + childIdList.size() + "人");
                ll_bottomlay.setVisibility(View.GONE);
                righTitle.setVisibility(View.GONE);
                line.setVisibility(View.VISIBLE);
                ll_moveClass.setVisibility(View.VISIBLE);
                ll_bottoMoveClass.setVisibility(View.VISIBLE);
                StatisticsManager.getInstance().event(getActivity(), "幼儿管理·调班", "幼儿管理·调班");
            }
        });
    }

    /**
     * One handler for the five bound click views, picked by view id.
     */
    @OnClick({R.id.fr_childmanage_tvmoveclass, R.id.fr_childmanage_addchild, R.id.fr_childmanage_capture, R.id.fr_childmanage_cancel, R.id.fr_childmanage_sure_moveclass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_childmanage_tvmoveclass: {
                Bundle bds = new Bundle();
                // Forwards the arraylist argument from this fragment's own arguments unchanged to
                // the target-class picker.
                bds.putParcelableArrayList("arraylist", getArguments().getParcelableArrayList("arraylist"));
                Router.sharedRouter().open("yxb://choose_target_class", bds);
            }
            break;
            case R.id.fr_childmanage_addchild: {
                Bundle bdds = new Bundle();
                bdds.putParcelable("school_info", schoolInfo);
                bdds.putParcelable("class_info", classInfo);
                Router.sharedRouter().open("yxb://addChild", bdds);
                StatisticsManager.getInstance().event(getActivity(), "幼儿管理·添加幼儿", "幼儿管理·添加幼儿");
            }
            break;
            case R.id.fr_childmanage_capture: {
                Bundle bd = new Bundle();
                bd.putParcelable("school_info", schoolInfo);
                bd.putParcelable("class_info", classInfo);
                Router.sharedRouter().open("yxb://addSchoolFromQrcode", bd);
                StatisticsManager.getInstance().event(getActivity(), "幼儿管理·扫码入班", "幼儿管理·扫码入班");
            }
            break;
            // Leaves move mode: empties both selection lists and the target, unchecks every row
            // and restores the normal header, bottom bar and title.
            case R.id.fr_childmanage_cancel: {
                isMoveClass = false;
                idList.clear();
                childIdList.clear();
                targetClassId = null;
                tvMoveClass.setText("");
                childNum.setText(mPresenter.getChildNum("全班幼儿 ", list.size()));
                sure_moveClass.setBackgroundResource(R.drawable.gradient_horization_gray);
                for (ChildInfo item : list) {
                    item.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                ll_bottomlay.setVisibility(View.VISIBLE);
                righTitle.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                ll_moveClass.setVisibility(View.GONE);
                ll_bottoMoveClass.setVisibility(View.GONE);
            }
            break;
            case R.id.fr_childmanage_sure_moveclass: {
                // The confirm button checks the target and selection itself, so its gray or blue
                // background only serves as a visual hint.
                if (targetClassId == null || targetClassId <= 0L) {
                    showToast("请选择目标班级");
                } else {
                    if (ListUtils.isNotEmpty(childIdList)) {
                        showWaitDialog();
                        // Gathers the selected rows in grid order, starting from an empty idList.
                        idList.clear();
                        for (int i = 0; i < list.size(); i++) {
                            if (childIdList.contains(list.get(i).getChildId())) {
                                idList.add(list.get(i));
                            }
                        }
                        // The presenter's reply is expected through showStudentList, which sees
                        // isMoveClass still true and clears the move state there.
                        mPresenter.changeClass(schoolInfo.getSchoolId(), targetClassId, classInfo.getClassId(), idList);
                    } else {
                        showToast("请选择要调班的幼儿");
                    }
                }
            }
            break;
        }
    }


    /**
     * Grid adapter drawing each child's name, rounded avatar and, when checked, an overlay and
     * checkbox.
     */
    private class ChildAdapter extends CommonAdapter<ChildInfo> {

        public ChildAdapter(Context context, int layoutId, List<ChildInfo> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, ChildInfo t, int position) {
            LinearLayout item = holder.getView(R.id.fr_person_item_lay);
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) item.getLayoutParams();
            int width = ScreenUtils.getScreenWidth(mContext);
            // Each cell is one fifth of the screen width minus 20dp, e.g. a 1080px screen at
            // density 3 gives (1080 - 60) / 5 = 204px.
            layoutParams.width = (width - ScreenUtils.dip2px(mContext, 20)) / 5;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            item.setLayoutParams(layoutParams);

            holder.setText(R.id.fr_person_item_name, t.getChildName());
            ImageView pic = holder.getView(R.id.fr_person_item_pic);
            GlideImageDisplayer.displayRoundImageWithRadius10(mContext, pic, t.getChildIcon(), R.drawable.default_user_icon);
            // Both views are set in each branch because recycled holders may still show the
            // previous row's state.
            if (t.isChecked()) {
                holder.setVisible(R.id.fr_person_item_layer, true);
                holder.setVisible(R.id.fr_person_item_checkbox, true);
            } else {
                holder.setVisible(R.id.fr_person_item_layer, false);
                holder.setVisible(R.id.fr_person_item_checkbox, false);
            }
        }

    }

    /**
     * Takes the roster from the presenter; if move mode is on, the list is treated as the result
     * of a class change, so a toast is shown and all move state is reset before the rows are
     * replaced.
     */
    @Override
    public void showStudentList(List<ChildInfo> mList) {
        ll_bottomlay.setVisibility(View.VISIBLE);
        if (isMoveClass) {
            for (ChildInfo item : mList) {
                item.setChecked(false);
            }
            showToast("调班成功");
            isMoveClass = false;
            idList.clear();
            childIdList.clear();
            targetClassId = null;
            tvMoveClass.setText("");
            righTitle.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            ll_moveClass.setVisibility(View.GONE);
            ll_bottoMoveClass.setVisibility(View.GONE);
            sure_moveClass.setBackgroundResource(R.drawable.gradient_horization_gray);
        }
        list.clear();
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
            righTitle.setText(getString(R.string.moveclass));
            righTitle.setVisibility(View.VISIBLE);
            // COMPLEX_UNIT_PX is needed because childNumTextSize came from getTextSize, which
            // reports pixels.
            childNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, childNumTextSize);
            childNum.setText(mPresenter.getChildNum("全班幼儿 ", mList.size()));
        } else {
            righTitle.setVisibility(View.GONE);
            childNum.setText("本班级暂无幼儿");
            // The one-argument setTextSize uses sp units, so this is 24sp until a non-empty list
            // restores the saved pixel size.
            childNum.setTextSize(24);
        }
        childNum.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        try {
            if (isMoveClass) {
                if (list.get(position).isChecked()) {
                    list.get(position).setChecked(false);
                    // getChildId yields a Long object, so this calls List.remove(Object) and
                    // removes the id by value, not by index.
                    childIdList.remove(list.get(position).getChildId());
                } else {
                    list.get(position).setChecked(true);
                    childIdList.add(list.get(position).getChildId());
                }
                childNum.setText(mPresenter.getChildNum("已选中 ", childIdList.size()));
                adapter.notifyDataSetChanged();
                // Blue only when a target class is set and at least one child is selected, e.g.
                // deselecting the last child turns it gray again.
                if (targetClassId == null || targetClassId <= 0L) {
                    sure_moveClass.setBackgroundResource(R.drawable.gradient_horization_gray);
                } else {
                    if (ListUtils.isNotEmpty(childIdList)) {
                        sure_moveClass.setBackgroundResource(R.drawable.gradient_horization_blue);
                    } else {
                        sure_moveClass.setBackgroundResource(R.drawable.gradient_horization_gray);
                    }
                }
            } else {
                // Outside move mode a tap opens the family-info route for the tapped child, with
                // the class and school id.
                Bundle bd = new Bundle();
                bd.putParcelable("class_info", classInfo);
                bd.putLong("schoolId", schoolInfo.getSchoolId());
                bd.putParcelable("transfer_data", list.get(position));
                Router.sharedRouter().open("yxb://baby_family_info", bd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        return false;
    }

    /**
     * Replaces the first row with the same child id by the event's ChildInfo; ids are compared as
     * primitive longs, since == on two Long objects compares references.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChild(ChildInfo childInfo) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getChildId().longValue()==childInfo.getChildId().longValue()){
                list.set(i,childInfo);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Records the picked target class and shows its name; the button turns blue only if children
     * are already selected and is not turned gray here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClassInfo(EMsClassEvent eMsClassEvent) {
        tvMoveClass.setText(eMsClassEvent.classInfo.getFinalClassName());
        targetClassId = eMsClassEvent.classInfo.getClassId();
        if (ListUtils.isNotEmpty(childIdList)) {
            sure_moveClass.setBackgroundResource(R.drawable.gradient_horization_blue);
        }
    }

    /**
     * On removal, drops the first row with a matching id at once; otherwise asks the presenter to
     * reload the whole roster.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addOrRemoveChild(EMsgRemoveOrAddChild eMsgRemoveOrAddChild) {
        if (eMsgRemoveOrAddChild.isRemoveChild()){
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChildId().longValue()==eMsgRemoveOrAddChild.getChildInfo().getChildId().longValue()){
                    list.remove(i);
                    break;
                }
            }
        }else{
            // The reload is asynchronous, so the count set below still uses the old list size
            // until showStudentList runs.
            mPresenter.getChildList(true,classInfo.getClassId());
        }
        adapter.notifyDataSetChanged();
        childNum.setText(mPresenter.getChildNum("全班幼儿 ", list.size()));
    }

    /**
     * Unregisters from EventBus and detaches the presenter so later events and replies no longer
     * reach this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
    }
}
