/*
 * Bank picker that asks EnchashmentPresenter for the banks of the school passed in its arguments
 * and lists them with a single-choice check icon. A tap on a row or on its icon stores the
 * position both in the fragment (currentPosition) and in the adapter (index), then redraws the
 * list. Confirming posts the chosen BankInfo as EmsBankInfo on the default EventBus, where
 * PublishEnchashment.getBankInfo subscribes, and finishes the activity. Without a selection,
 * confirming only shows a toast.
 */
package com.welbera.cicada.business.appliance.enchashment.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.enchashment.domain.BankInfo;
import com.welbera.cicada.business.appliance.enchashment.domain.EmsBankInfo;
import com.welbera.cicada.business.appliance.enchashment.presenter.EnchashmentPresenter;
import com.welbera.cicada.business.appliance.enchashment.view.SelectBankView;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectBankFragment extends BaseFragment implements SelectBankView, MultiItemTypeAdapter.OnCustomListener,View.OnClickListener {
    @BindView(R.id.fr_selectbank_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_selectbank_sure)
    TextView btnSure;
    private SelectBankAdapter adapter;
    private SchoolInfo schoolInfo;
    /**
     * -1 means nothing is selected. It is kept equal to the adapter's index by onCustomerListener.
     */
    private int currentPosition  = -1;
    /**
     * The fragment owns this list and hands it to the adapter, so entries appended in
     * getBankListSuccess appear after notifyDataSetChanged.
     */
    private List<BankInfo> list;
    private EnchashmentPresenter mPresenter;

    public SelectBankFragment() {
        super(R.layout.fr_selectbank);
    }

    @Override
    protected void InitView() {
        schoolInfo = getArguments().getParcelable("school_info");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        list = new ArrayList<>();
        adapter = new SelectBankAdapter(getContext(), R.layout.list_item_choose_school_class, list);
        recyclerView.setAdapter(adapter);

        adapter.setOnCustomListener(this);
        btnSure.setOnClickListener(this);

        mPresenter = new EnchashmentPresenter(this);
        // schoolInfo from the arguments must be non-null. The list fills only when
        // getBankListSuccess is called back.
        mPresenter.getBankList(schoolInfo.getSchoolId());

        checkBtn();
    }

    @Override
    public void getBankListSuccess(List<BankInfo> mList) {
        // Only a non-empty result is appended and makes the confirm button visible. Null or empty
        // results change nothing.
        if(ListUtils.isNotEmpty(mList)){
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            btnSure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCustomerListener(View view, int position) {
          // The icon and the whole row both report here with the same bound position, so either
          // tap selects that bank.
          switch (view.getId()){
              case R.id.iv_select:
              case R.id.ll_convertview:
                  currentPosition = position;
                  adapter.setIndex(position);
                  // A full rebind is needed so the previously checked row redraws unchecked and
                  // the new one checked.
                  adapter.notifyDataSetChanged();
                  checkBtn();
                  break;

          }
    }


    @Override
    public void onClick(View v) {
        // For example, tapping the third row sets currentPosition to 2, and confirming posts
        // list.get(2).
        if(currentPosition>=0){
            EventBus.getDefault().post(new EmsBankInfo(list.get(currentPosition)));
            getActivity().finish();
        }else{
            showToast("请选择提现银行");
        }
    }

    /**
     * Only the alpha changes. The button stays clickable, and onClick handles the no-selection
     * case.
     */
    private void checkBtn(){
        if(currentPosition>=0){
            btnSure.setAlpha(1);
        }else{
            btnSure.setAlpha(0.6f);
        }
    }

    private class SelectBankAdapter extends CommonAdapter<BankInfo>{
        /**
         * -1 means no row is drawn as checked; setIndex changes it and the caller then rebinds.
         */
        private int index = -1;

        public SelectBankAdapter(Context context, int layoutId, List<BankInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final BankInfo bankInfo, final int position) {

           // The shared row layout has an icon that this list hides.
           holder.setVisible(R.id.iv_icon,false);
            TextView name = ((TextView)holder.getView(R.id.tv_name));
            ImageView checkBox = ((ImageView)holder.getView(R.id.iv_select));
            name.setTextColor(mContext.getResources().getColor(R.color.register_phone));
            name.setText(bankInfo.getFinalBankName());

            // Each click handler captures the position at bind time and forwards it to the
            // listener registered through setOnCustomListener, if one is set.
            holder.setOnClickListener(R.id.ll_convertview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v,position);
                    }
                }
            });
            // Only the row whose position equals index gets the selected image; every other row is
            // reset, because bound views are recycled.
            if(position == index){
                checkBox.setImageResource(R.drawable.checkbox_selected_blue);
            }else{
                checkBox.setImageResource(R.drawable.checkbox_normal);
            }

            holder.setOnClickListener(R.id.iv_select, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCustomerListener(v,position);
                    }
                }
            });
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is unsubscribed only if InitView created it.
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.unsubcrible();
        }
    }

}
