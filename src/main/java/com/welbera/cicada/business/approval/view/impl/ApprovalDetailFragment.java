/*
 * Shows one approval's detail and lets the user act on it. InitView reads the arguments, creates
 * the presenter, titles the host activity, sets up two lists of key/value rows and requests the
 * detail by approveId. On success the presenter builds the top rows and the money rows; with no
 * money rows the bottom section is hidden, and setBtnVisible decides whether the action button
 * appears. A click sends result 1, or 0 when from is 1. Success rewrites the "审核状态" row, hides the
 * button and sets a flag so that leaving the screen posts EmsApprovalEvent.
 */
package com.welbera.cicada.business.approval.view.impl;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.approval.domain.ApprovalDetail;
import com.welbera.cicada.business.approval.domain.DetailInfo;
import com.welbera.cicada.business.approval.domain.EmsApprovalEvent;
import com.welbera.cicada.business.approval.domain.LeaveDetailInfo;
import com.welbera.cicada.business.approval.presenter.ApprovalPresenter;
import com.welbera.cicada.business.approval.view.ApprovalDetailView;
import com.welbera.cicada.statistics.StatisticsManager;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*审批详情*/

public class ApprovalDetailFragment extends BaseFragment implements ApprovalDetailView{

    @BindView(R.id.fr_approval_detail_toprv)
    RecyclerView topRv;
    @BindView(R.id.fr_approval_detail_bottomrv)
    RecyclerView bottomRv;

    @BindView(R.id.fr_approval_detail_centerdiver)
    View centerLine;
    @BindView(R.id.fr_approval_detail_bottomline)
    View bottomLine;
    @BindView(R.id.fr_approval_detail_btn_approval)
    TextView btnApproval;
    @BindView(R.id.fr_approval_detail_total)
    TextView tvTotal;

    /**
     * Created in InitView and unsubscribed in onDestroy; the detail fetch, the row building and
     * the approval call all go through it.
     */
    private ApprovalPresenter mPresenter;
    /**
     * from picks the button mode: 0 approves, 1 restores the item to pending, and any other value
     * hides the button.
     */
    private int approvalType,from;
    /**
     * id and schoolId identify the item for the approval call, while approveId, read from
     * "transfer_data", keys the detail fetch; Bundle.getLong gives 0 for a missing key.
     */
    private Long id,schoolId,approveId;

    private TopRvAdapter topRvAdapter;
    private BottomRvAdapter bottomRvAdapter;
    /**
     * Filled only through addAll or setValue in this class, each time followed by
     * notifyDataSetChanged on the adapter built from that list.
     */
    private List<DetailInfo> topRvList,bottomRvList;
    /**
     * A single "0.00" formatter is shared by the presenter's row builders and the bottom adapter,
     * so amounts print with exactly two decimals, e.g. 7.5 as "7.50".
     */
    private DecimalFormat format;
    /**
     * Set once an approval succeeds; onBackPress reads it to decide whether to post the refresh
     * event.
     */
    private boolean success=false;


    public ApprovalDetailFragment() {
        super(R.layout.fr_approval_detail);
    }

    @Override
    protected void InitView() {
        // Needs an arguments bundle. Missing int keys read as 0, so an absent "from" selects
        // approve mode.
        from=getArguments().getInt("from");
        approvalType=getArguments().getInt("type");
        id=getArguments().getLong("id");
        schoolId=getArguments().getLong("schoolId");
        approveId=getArguments().getLong("transfer_data");

        mPresenter=new ApprovalPresenter(this);

        // The host must be a CompontentActivity or this cast throws; it supplies the title and the
        // toolbar.
        CompontentActivity activity= (CompontentActivity) getActivity();

        activity.setViewTitle(mPresenter.getViewTitle(approvalType));

        LinearLayoutManager topManager=new LinearLayoutManager(getActivity());
        topManager.setOrientation(LinearLayoutManager.VERTICAL);
        topRv.setNestedScrollingEnabled(false);
        topRv.setLayoutManager(topManager);
        topRv.setItemAnimator(new DefaultItemAnimator());
        topRvList =new ArrayList<>();
        topRvAdapter=new TopRvAdapter(getContext(), R.layout.fr_approval_detail_listitem, topRvList);
        // Must be set before any rows bind, because it decides how the first row is styled.
        topRvAdapter.setApproveType(approvalType);
        topRv.setAdapter(topRvAdapter);

        LinearLayoutManager bottomManager=new LinearLayoutManager(getActivity());
        bottomManager.setOrientation(LinearLayoutManager.VERTICAL);
        bottomRv.setNestedScrollingEnabled(false);
        bottomRv.setLayoutManager(bottomManager);
        bottomRv.setItemAnimator(new DefaultItemAnimator());
        bottomRvList =new ArrayList<>();
        // Created before the bottom adapter, which keeps this same instance for its money column.
        format=new DecimalFormat("0.00");
        bottomRvAdapter=new BottomRvAdapter(getContext(), R.layout.fr_approval_detail_listitem, bottomRvList,format);
        bottomRv.setAdapter(bottomRvAdapter);

        // Routes the toolbar's back arrow through onBackPress, so a successful approval still
        // triggers the refresh event.
        activity.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });

        // Requested last, because the success callback writes into the lists and adapters built
        // above.
        mPresenter.getApprovalDetail(approveId,approvalType);

    }

    @Override
    public void getApprovalDetailSuccess(ApprovalDetail info) {
        // A null detail is ignored: both lists stay empty and the button keeps whatever visibility
        // it already has.
        if(info!=null){
            // Rows are appended to what the list already holds; nothing clears it first.
            topRvList.addAll(mPresenter.getTopList(info,approvalType,format));
            topRvAdapter.notifyDataSetChanged();
            List<DetailInfo> mList=mPresenter.getBottomList(info,approvalType,format,tvTotal);
            // With no money rows, the whole bottom block is removed: the divider, the list, the
            // total and the bottom line.
            if(ListUtils.isNotEmpty(mList)){
                bottomRvList.addAll(mList);
                bottomRvAdapter.notifyDataSetChanged();
            }else{
                centerLine.setVisibility(View.GONE);
                bottomRv.setVisibility(View.GONE);
                tvTotal.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
            }
            setBtnVisible(info);
        }
    }

    /**
     * Shows or hides the button, and in restore mode also relabels it "恢复待审". Any check that meets
     * a null status field fails and leaves the button untouched.
     */
    private void setBtnVisible(ApprovalDetail info){
        if(0==from){
            // Type 2 shows the button while the audit level is below the top level and
            // payCancelStatus is 1: payAudiStatus 1 with maxLevel 2 shows it, while 2 with 2 does
            // not.
            if(2==approvalType){
                if(info.getPayAudiStatus()!=null && info.getMaxLevel()!=null && info.getPayCancelStatus()!=null
                        &&info.getPayAudiStatus()<info.getMaxLevel()&&1==info.getPayCancelStatus()){
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }else if(3==approvalType){
                // Type 3 applies the same level test to auditStatus and also needs basicStatus 0.
                if(info.getAuditStatus()!=null && info.getMaxLevel()!=null && info.getBasicStatus()!=null
                        &&info.getAuditStatus()<info.getMaxLevel()&&0==info.getBasicStatus()){
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }else if(5==approvalType){
                // Type 5 shows the button only when dayAuditStatus is 2.
                if(info.getDayAuditStatus()!=null&&2==info.getDayAuditStatus()){
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }else if(10==approvalType||11==approvalType||12==approvalType||13==approvalType){
                if(info.getCancelStatus()!=null&&1==info.getCancelStatus()){
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }else{
                // All remaining types, including 1, 4 and 6 to 9, need both statuses to be 0 when
                // both are present, or only auditStatus 0 when basicStatus is null.
                if(info.getAuditStatus()!=null&&info.getBasicStatus()!=null){
                    if(info.getAuditStatus()==0&&info.getBasicStatus()==0){
                        btnApproval.setVisibility(View.VISIBLE);
                    }
                }else if(info.getAuditStatus()!=null){
                    if(info.getAuditStatus()==0){
                        btnApproval.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else if(1==from){
            // Restore mode uses <= in the level test, so an item already at the top level, e.g. 2
            // of 2, can still be restored.
            if(2==approvalType){
                if(info.getPayAudiStatus()!=null && info.getMaxLevel()!=null && info.getPayCancelStatus()!=null
                        &&info.getPayAudiStatus()<=info.getMaxLevel()&&1==info.getPayCancelStatus()){
                    btnApproval.setText("恢复待审");
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }else if(3==approvalType){
                if(info.getAuditStatus()!=null && info.getMaxLevel()!=null && info.getBasicStatus()!=null
                        &&info.getAuditStatus()<=info.getMaxLevel()&&0==info.getBasicStatus()){
                    btnApproval.setText("恢复待审");
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }else if(7==approvalType||10==approvalType||11==approvalType||12==approvalType||13==approvalType){
                // Types 7 and 10 to 13 never offer restore.
                btnApproval.setVisibility(View.GONE);
            }else{
                // Types 6, 8 and 9 need basicStatus 0; every other type, such as 1, 4 and 5,
                // always shows the restore button.
                if(6==approvalType||8==approvalType||9==approvalType){
                    if(info.getBasicStatus()!=null&&0==info.getBasicStatus()){
                        btnApproval.setText("恢复待审");
                        btnApproval.setVisibility(View.VISIBLE);
                    }
                }else{
                    btnApproval.setText("恢复待审");
                    btnApproval.setVisibility(View.VISIBLE);
                }
            }
        } else{
            btnApproval.setVisibility(View.GONE);
        }

    }

    @Override
    public void getLeaveDetailSuccess(LeaveDetailInfo info) {

    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        // The server's message is always shown, whatever the error code.
        showToast(errorMessage);
        // the approval no longer exists: refresh the list and close
        if (TextUtils.equals("0500003",errorCode)){
            EventBus.getDefault().post(new EmsApprovalEvent());
            getActivity().finish();
        }
    }

    @Override
    public void approvalSuccess(ApprovalDetail info) {
        // The flag is set even when info is null, and the button is hidden in every case.
        success=true;
        showToast("审批成功");
        if(info!=null){
            // Types 2 and 3 take the label the server computed. Each loop stops at the first row
            // keyed "审核状态" and changes nothing if no such row exists.
            if(2==approvalType||3==approvalType){
                for (int i=0;i<topRvList.size();i++){
                    if(TextUtils.equals("审核状态",topRvList.get(i).getKey())){
                        topRvList.get(i).setValue(info.getCurrentAuditLabel());
                        break;
                    }
                }
            }else if(5==approvalType){
                // Type 5 maps dayAuditStatus 1 to "已审核" and any other value to "待审核"; a null
                // status leaves the row alone.
                if(info.getDayAuditStatus()!=null){
                    for (int i=0;i<topRvList.size();i++){
                        if(TextUtils.equals("审核状态",topRvList.get(i).getKey())){
                            topRvList.get(i).setValue(info.getDayAuditStatus()==1?"已审核":"待审核");
                            break;
                        }
                    }
                }
            }else if(10==approvalType||11==approvalType||12==approvalType||13==approvalType){
                // Types 10 and 12 show the current auditor's name; types 11 and 13 map
                // auditorStatus in the same way as type 5.
                if(10==approvalType||12==approvalType){
                    for (int i=0;i<topRvList.size();i++){
                        if(TextUtils.equals("审核状态",topRvList.get(i).getKey())){
                            topRvList.get(i).setValue(info.getCurrentAuditName());
                            break;
                        }
                    }
                }else{
                    if(info.getAuditorStatus()!=null){
                        for (int i=0;i<topRvList.size();i++){
                            if(TextUtils.equals("审核状态",topRvList.get(i).getKey())){
                                topRvList.get(i).setValue(info.getAuditorStatus()==1?"已审核":"待审核");
                                break;
                            }
                        }
                    }
                }

            }else{
                // Type 4 keeps its row unchanged; other types map auditStatus 1 to "已审核" and
                // anything else to "待审核".
                if(4!=approvalType){
                    if(info.getAuditStatus()!=null){
                        for (int i=0;i<topRvList.size();i++){
                            if(TextUtils.equals("审核状态",topRvList.get(i).getKey())){
                                topRvList.get(i).setValue(info.getAuditStatus()==1?"已审核":"待审核");
                                break;
                            }
                        }
                    }
                }
            }
            topRvAdapter.notifyDataSetChanged();
        }
        // Hiding the button allows only one action per visit to the screen.
        btnApproval.setVisibility(View.GONE);
    }

    @Override
    public void approvalLeaveSuccess() {

    }

    @OnClick({R.id.fr_approval_detail_btn_approval})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.fr_approval_detail_btn_approval:
                // Sends 1 to approve, or 0 in restore mode, using id and schoolId rather than
                // approveId; the same statistics event is logged for both results.
                int result=1;
                if(1==from){
                    result=0;
                }
                mPresenter.approval(schoolId,id,result);
                StatisticsManager.getInstance().event(getActivity(),"审批详情·同意","审批详情·同意");
                break;
        }
    }

    /**
     * Posts EmsApprovalEvent only after a successful action, so the list refreshes only when
     * something changed, then closes the host activity.
     */
    public void onBackPress(){
        if(success){
            EventBus.getDefault().post(new EmsApprovalEvent());
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.unsubcrible();
        }
    }

    /**
     * Gives the first row a type-dependent style and every other row size 16 in black_5.
     */
    private class TopRvAdapter extends CommonAdapter<DetailInfo> {

        private int approveType;

        TopRvAdapter(Context context, int layoutId, List<DetailInfo> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, DetailInfo detailInfo, int position) {
            TextView key=holder.getView(R.id.fr_approvaldetail_listitem_key);
            TextView value=holder.getView(R.id.fr_approvaldetail_listitem_value);
            setTextSizeColor(key,value,position);
            key.setText(detailInfo.getKey());
            value.setText(detailInfo.getValue());
        }

        private void setTextSizeColor(TextView key,TextView value,int position){
            // Row 0 is size 13 in black_4 for types 2, 3, 6 and 8 to 13, and size 16 in black_5
            // for types 4, 5 and 7. Type 1 and any unlisted type leave its current look. Sizes are
            // in sp, the TextView default.
            if(position==0){
                switch (approveType){
                    case 2:
                    case 3:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        key.setTextColor(ContextCompat.getColor(mContext,R.color.black_4));
                        key.setTextSize(13);
                        value.setTextColor(ContextCompat.getColor(mContext,R.color.black_4));
                        value.setTextSize(13);
                        break;
                    case 1:
                        break;
                    case 4:
                    case 7:
                    case 5:
                        key.setTextColor(ContextCompat.getColor(mContext,R.color.black_5));
                        key.setTextSize(16);
                        value.setTextColor(ContextCompat.getColor(mContext,R.color.black_5));
                        value.setTextSize(16);
                        break;
                }
            }else{
                key.setTextColor(ContextCompat.getColor(mContext,R.color.black_5));
                key.setTextSize(16);
                value.setTextColor(ContextCompat.getColor(mContext,R.color.black_5));
                value.setTextSize(16);
            }
        }

        public void setApproveType(int approveType) {
            this.approveType = approveType;
        }
    }

    /**
     * Lists money rows with the key in black_5 and the amount in black_4.
     */
    private class BottomRvAdapter extends CommonAdapter<DetailInfo> {
        DecimalFormat format;

        BottomRvAdapter(Context context, int layoutId, List<DetailInfo> datas,DecimalFormat format) {
            super(context, layoutId, datas);
            this.format=format;
        }
        @Override
        protected void convert(ViewHolder holder, DetailInfo detailInfo, int position) {
            TextView key=holder.getView(R.id.fr_approvaldetail_listitem_key);
            TextView value=holder.getView(R.id.fr_approvaldetail_listitem_value);
            key.setTextColor(ContextCompat.getColor(mContext,R.color.black_5));
            value.setTextColor(ContextCompat.getColor(mContext,R.color.black_4));
            key.setText(detailInfo.getKey());
            // A null amount hides the value. Otherwise the amount is divided by 100 and formatted,
            // so 12345 prints "123.45" and 5 prints "0.05"; the value is made visible again
            // because views are recycled.
            if(detailInfo.getMoney()!=null){
                value.setText(format.format(detailInfo.getMoney()/100d));
                value.setVisibility(View.VISIBLE);
            }else{
                value.setVisibility(View.GONE);
            }

        }
    }
}
