/*
 * Shows a single-choice list of one kind of school record (companies, departments, classes or
 * users, picked by the "from" argument) and sends the chosen item's id and name over EventBus
 * before closing the host activity. InitView reads the arguments, builds the matching adapter over
 * an empty list and asks MaterialPresenter to load data for the school. The presenter's success
 * callbacks append the results and reveal either the confirm button or a no-data message. Row taps
 * go through onCustomerListener, which records currentPosition and tells the active adapter which
 * row to draw checked; onClick then reads that position from the same list the adapter shows.
 */
package com.welbera.cicada.business.appliance.material.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.material.domain.CompanyInfo;
import com.welbera.cicada.business.appliance.material.domain.DeptInfo;
import com.welbera.cicada.business.appliance.material.domain.DeptList;
import com.welbera.cicada.business.appliance.material.domain.EmsgSeleceInfo;
import com.welbera.cicada.business.appliance.material.presenter.MaterialPresenter;
import com.welbera.cicada.business.appliance.material.view.SelectInfoView;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One object serves as the presenter's view, the confirm button's click listener and the row-click
 * listener of whichever adapter is active, so every callback branches on type.
 */
public class SelectInfoFragment extends BaseFragment implements SelectInfoView, View.OnClickListener, MultiItemTypeAdapter.OnCustomListener {

    //1业务公司,2申购部门,3申购班级,4中请人
    private int type;
    /**
     * The three bound views are assigned by id through the binding class; they stay null until
     * that binding runs and are set back to null by its unbind.
     */
    @BindView(R.id.fr_selectbank_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_selectbank_sure)
    TextView btnSure;
    @BindView(R.id.fr_selectbank_nodata)
    TextView tvNoData;
    private MaterialPresenter mPresenter;

    /**
     * Hands the fr_selectbank layout to BaseFragment; the bound fields below refer to views inside
     * it.
     */
    public SelectInfoFragment() {
        super(R.layout.fr_selectbank);
    }

    /**
     * Index of the chosen row in the active list. At -1 nothing is chosen, so checkBtn dims the
     * button and onClick refuses with a toast; any value from 0 up is used directly as a list
     * index.
     */
    private int currentPosition = -1;
    /**
     * Each list and adapter pair is created only when type selects it, so the pairs for the other
     * types remain null for the fragment's whole life.
     */
    private SelectCompanyAdapter companydApter;
    private List<CompanyInfo> companyInfoList;
    private List<DeptInfo> deptInfoList;
    private SelectDeptAdapter deptAdapter;
    private List<ClassInfo> classInfoList;
    private SelectClassAdapter classAdapter;
    private List<ContextUserInfo> userInfoList;
    private SelectApplyPersonAdapter applyPersonAdapter;
    /**
     * The school comes from the school_info argument, and its id scopes every presenter request
     * made in InitView.
     */
    private SchoolInfo schoolInfo;

    @Override
    protected void InitView() {
        // type is read once from the "from" argument and then decides the adapter built here and
        // the branch taken in every callback and click handler; getArguments must return a bundle,
        // or these reads throw.
        type = getArguments().getInt("from");
        String title = getArguments().getString("title");
        schoolInfo = getArguments().getParcelable("school_info");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mPresenter = new MaterialPresenter(this);
        btnSure.setOnClickListener(this);
        // The cast assumes the host is a CompontentActivity; any other host throws
        // ClassCastException before the list is set up.
        CompontentActivity compontentActivity = (CompontentActivity) getActivity();
        compontentActivity.setViewTitle(title);

        // Each case wires its list to an adapter, registers this fragment for row clicks and
        // starts the load; a type outside 1 to 4 creates neither adapter nor request, so the list
        // stays empty.
        switch (type) {
            case 1:
                companyInfoList = new ArrayList<>();
                companydApter = new SelectCompanyAdapter(getContext(), R.layout.list_item_choose_school_class, companyInfoList);
                recyclerView.setAdapter(companydApter);
                companydApter.setOnCustomListener(this);
                mPresenter.getCompanyList(schoolInfo.getSchoolId());
                break;
            case 2:
                deptInfoList = new ArrayList<>();
                deptAdapter = new SelectDeptAdapter(getContext(), R.layout.list_item_choose_school_class, deptInfoList);
                recyclerView.setAdapter(deptAdapter);
                deptAdapter.setOnCustomListener(this);
                mPresenter.getDeptList(schoolInfo.getSchoolId());
                break;
            case 3:
                classInfoList = new ArrayList<>();
                classAdapter = new SelectClassAdapter(getContext(), R.layout.list_item_choose_school_class, classInfoList);
                recyclerView.setAdapter(classAdapter);
                classAdapter.setOnCustomListener(this);
                mPresenter.getClassList(schoolInfo.getSchoolId());
                break;
            case 4:
                userInfoList = new ArrayList<>();
                applyPersonAdapter = new SelectApplyPersonAdapter(getContext(), R.layout.list_item_choose_school_class, userInfoList);
                recyclerView.setAdapter(applyPersonAdapter);
                applyPersonAdapter.setOnCustomListener(this);
                mPresenter.getApplyPersonList(schoolInfo.getSchoolId());
                break;
        }
        // No row is chosen yet, so this starts the confirm button at 0.6 alpha.
        checkBtn();

    }

    /**
     * Results are appended to the list the adapter was built with and the adapter is then told to
     * redraw. When ListUtils reports the list empty, the no-data text is shown instead and the
     * confirm button is left as it was.
     */
    @Override
    public void getCompanyListSuccess(List<CompanyInfo> mList) {
        if (ListUtils.isNotEmpty(mList)) {
            companyInfoList.addAll(mList);
            companydApter.notifyDataSetChanged();
            btnSure.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setText("暂无业务公司，您可以登录" + getString(R.string.app_name) + "平台，在财务管理-物资管理-设置模块中，添加业务公司");
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a non-empty result changes the screen: rows are appended, redrawn and the confirm
     * button shown; an empty result leaves everything as it was.
     */
    @Override
    public void getPersonListSuccess(List<ContextUserInfo> mList) {
        if (ListUtils.isNotEmpty(mList)) {
            userInfoList.addAll(mList);
            applyPersonAdapter.notifyDataSetChanged();
            btnSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same flow as the company callback, with its own no-data text for classes.
     */
    @Override
    public void getClassListSuccess(List<ClassInfo> mList) {
        if (ListUtils.isNotEmpty(mList)) {
            classInfoList.addAll(mList);
            classAdapter.notifyDataSetChanged();
            btnSure.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setText("暂无班级，您可以在" + getString(R.string.app_name) + "App-管理-班级管理中创建班级");
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Department rows arrive wrapped in DeptList, so two checks apply: a null wrapper changes
     * nothing at all, while a wrapper whose rows are empty shows the no-data message.
     */
    @Override
    public void getDeptListSuccess(DeptList deptList) {
        if (deptList != null) {
            if (ListUtils.isNotEmpty(deptList.getRows())) {
                deptInfoList.addAll(deptList.getRows());
                deptAdapter.notifyDataSetChanged();
                btnSure.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setText("暂无部门，您可以登录" + getString(R.string.app_name) + "平台，在财务管理-物资管理-设置模块中，添加部门");
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts an EmsgSeleceInfo carrying type plus the chosen row's id and name, so the receiver can
     * tell which field was filled. Each case reads its own list at currentPosition; for example,
     * type 3 with currentPosition 2 sends classInfoList.get(2)'s class id and class name. With
     * nothing chosen it toasts and returns, keeping the screen open.
     */
    @Override
    public void onClick(View v) {
        switch (type) {
            //业务公司
            case 1:
                if (currentPosition >= 0) {
                    EventBus.getDefault().post(new EmsgSeleceInfo(type, companyInfoList.get(currentPosition).getId(), companyInfoList.get(currentPosition).getName()));
                } else {
                    showToast("请选择业务公司");
                    return;
                }

                //申购部门
                break;
            case 2:
                if (currentPosition >= 0) {
                    EventBus.getDefault().post(new EmsgSeleceInfo(type, deptInfoList.get(currentPosition).getId(), deptInfoList.get(currentPosition).getName()));
                } else {
                    showToast("请选择申购部门");
                    return;
                }

                //申购班级
                break;
            case 3:
                if (currentPosition >= 0) {
                    EventBus.getDefault().post(new EmsgSeleceInfo(type, classInfoList.get(currentPosition).getClassId(), classInfoList.get(currentPosition).getClassName()));
                } else {
                    showToast("请选择申购班级");
                    return;
                }

                //申请人
                break;
            case 4:
                if (currentPosition >= 0) {
                    EventBus.getDefault().post(new EmsgSeleceInfo(type, userInfoList.get(currentPosition).getUserId(), userInfoList.get(currentPosition).getUserName()));
                } else {
                    showToast("请选择申购人");
                    return;
                }

                break;
        }
        // Reached after a successful post, and also when type matched no case, in which case the
        // activity closes without posting anything.
        getActivity().finish();
    }


    /**
     * Both the whole row and its checkbox report here with the row's position; clicks from any
     * other view id are ignored. The position becomes currentPosition and the active adapter's
     * index, and the full redraw moves the check mark: tapping row 1 after row 3 redraws row 3
     * unchecked and row 1 checked. checkBtn then brightens the button.
     */
    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_convertview:
            case R.id.iv_select:
                currentPosition = position;
                switch (type) {
                    case 1:
                        companydApter.setIndex(position);
                        companydApter.notifyDataSetChanged();
                        break;
                    case 2:
                        deptAdapter.setIndex(position);
                        deptAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        classAdapter.setIndex(position);
                        classAdapter.notifyDataSetChanged();
                        break;
                    case 4:
                        applyPersonAdapter.setIndex(position);
                        applyPersonAdapter.notifyDataSetChanged();
                        break;
                }
                checkBtn();
                break;
        }
    }

    /**
     * Alpha only signals whether a row is chosen; the button stays clickable at 0.6, and onClick
     * itself rejects the unselected case.
     */
    private void checkBtn() {
        //如果currentPosition >= 0 表示已选
        if (currentPosition >= 0) {
            btnSure.setAlpha(1f);
        } else {
            btnSure.setAlpha(0.6f);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is still null if InitView never ran, which this check allows for.
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /**
     * 业务公司
     */
    private class SelectCompanyAdapter extends CommonAdapter<CompanyInfo> {

        /**
         * Position drawn with the checked image. It starts at -1, which matches no position, so
         * every row begins unchecked; only the fragment changes it, through setIndex.
         */
        private int index = - 1 ;

        public SelectCompanyAdapter(Context context, int layoutId, List<CompanyInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyInfo companyInfo, final int position) {
            holder.setVisible(R.id.iv_icon, false);
            android.widget.TextView textName = holder.getView(R.id.tv_name);
            ImageView ivSelect = holder.getView(R.id.iv_select);
            textName.setTextColor(mContext.getResources().getColor(R.color.register_phone));
            textName.setText(companyInfo.getName());
            if (position == index) {
                ivSelect.setImageResource(R.drawable.checkbox_selected_blue);
            } else {
                ivSelect.setImageResource(R.drawable.checkbox_normal);
            }

            holder.setOnClickListener(R.id.ll_convertview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });

        }

        /**
         * The new index is drawn only after the caller's notifyDataSetChanged rebinds the rows.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * 部门
     */
    private class SelectDeptAdapter extends CommonAdapter<DeptInfo> {
        /**
         * Same selection marker as the company adapter: -1 leaves every row unchecked.
         */
        private int index = - 1 ;

        public SelectDeptAdapter(Context context, int layoutId, List<DeptInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final DeptInfo deptInfo, final int position) {
            holder.setVisible(R.id.iv_icon, false);
            android.widget.TextView textName = holder.getView(R.id.tv_name);
            ImageView ivSelect = holder.getView(R.id.iv_select);
            textName.setTextColor(mContext.getResources().getColor(R.color.register_phone));
            textName.setText(deptInfo.getName());
            if (position == index) {
                ivSelect.setImageResource(R.drawable.checkbox_selected_blue);
            } else {
                ivSelect.setImageResource(R.drawable.checkbox_normal);
            }
            holder.setOnClickListener(R.id.ll_convertview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }

        /**
         * Takes effect on the next rebind, which onCustomerListener triggers right after calling
         * this.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * 班级
     */
    private class SelectClassAdapter extends CommonAdapter<ClassInfo> {
        /**
         * Selection marker for class rows; -1 leaves every row unchecked.
         */
        private int index = - 1 ;

        public SelectClassAdapter(Context context, int layoutId, List<ClassInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ClassInfo classInfo, final int position) {
            holder.setVisible(R.id.iv_icon, false);
            android.widget.TextView textName = holder.getView(R.id.tv_name);
            ImageView ivSelect = holder.getView(R.id.iv_select);
            textName.setTextColor(mContext.getResources().getColor(R.color.register_phone));
            textName.setText(classInfo.getFinalClassName());
            if (position == index) {
                ivSelect.setImageResource(R.drawable.checkbox_selected_blue);
            } else {
                ivSelect.setImageResource(R.drawable.checkbox_normal);
            }
            holder.setOnClickListener(R.id.ll_convertview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }

        /**
         * Takes effect on the next rebind, which onCustomerListener triggers right after calling
         * this.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * 申请人
     */
    private class SelectApplyPersonAdapter extends CommonAdapter<ContextUserInfo> {
        /**
         * Selection marker for user rows; -1 leaves every row unchecked.
         */
        private int index = - 1 ;

        public SelectApplyPersonAdapter(Context context, int layoutId, List<ContextUserInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ContextUserInfo contextUserInfo, final int position) {
            holder.setVisible(R.id.iv_icon, false);
            android.widget.TextView textName = holder.getView(R.id.tv_name);
            ImageView ivSelect = holder.getView(R.id.iv_select);
            textName.setTextColor(mContext.getResources().getColor(R.color.register_phone));
            textName.setText(contextUserInfo.getUserName());
            if (position == index) {
                ivSelect.setImageResource(R.drawable.checkbox_selected_blue);
            } else {
                ivSelect.setImageResource(R.drawable.checkbox_normal);
            }
            holder.setOnClickListener(R.id.ll_convertview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v, position);
                    }
                }
            });
        }

        /**
         * Takes effect on the next rebind, which onCustomerListener triggers right after calling
         * this.
         */
        public void setIndex(int index) {
            this.index = index;
        }
    }

}
