/*
 * Binds each ApprovalInfo to a list row: the submitter's name with a fixed suffix, a colored label
 * for the approval type, the formatted submit time, the optional content text and a status icon.
 * Rows are recycled, so every branch sets the text, background or visibility it relies on rather
 * than assuming a fresh view. The approvalType field, set through setType, only matters for
 * pending items (status 0), where it decides whether the icon shows.
 */
package com.welbera.cicada.business.approval.view.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.approval.domain.ApprovalInfo;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.DateUtils;

import java.util.List;

public class ApprovalAdapter extends CommonAdapter<ApprovalInfo> {

    /**
     * Defaults to 0, which hides the icon on pending rows; any other value shows the waiting icon
     * on them instead.
     */
    private int approvalType;

    public ApprovalAdapter(Context context, int layoutId, List<ApprovalInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ApprovalInfo info, int position) {
        TextView type=holder.getView(R.id.fr_approval_item_type);
        // Appends "的申请" to the submitter name; a null name would print as "null的申请" through string
        // concatenation.
        holder.setText(R.id.fr_approval_item_name,info.getSubmitUserName()+"的申请");

        // Types 1 to 13 each get a label; 1 is orange, 2 to 9 blue, 10 to 13 green. Any other
        // value clears the text and background the recycled view held before.
        switch (info.getApproveType()){
            case 1:
                type.setText("请假申请");
                type.setBackgroundResource(R.drawable.shape_orange_solid_react_corner);
                break;
            case 2:
                type.setText("支出记账");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 3:
                type.setText("退费记录");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 4:
                type.setText("待退费结算");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 5:
                type.setText("日结");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 6:
                type.setText("收入记账");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 7:
                type.setText("转账");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 8:
                type.setText("收入预算");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 9:
                type.setText("支出预算");
                type.setBackgroundResource(R.drawable.shape_blue_solid_react_corner);
                break;
            case 10:
                type.setText("易耗品申购");
                type.setBackgroundResource(R.drawable.shape_gree_solid_react_corner);
                break;
            case 11:
                type.setText("易耗品申领");
                type.setBackgroundResource(R.drawable.shape_gree_solid_react_corner);
                break;
            case 12:
                type.setText("固定资产申购");
                type.setBackgroundResource(R.drawable.shape_gree_solid_react_corner);
                break;
            case 13:
                type.setText("固定资产申领");
                type.setBackgroundResource(R.drawable.shape_gree_solid_react_corner);
                break;
            default:
                type.setText("");
                type.setBackgroundResource(0);
                break;
        }
        holder.setText(R.id.fr_approval_item_date, DateUtils.date2TimeStamp(info.getSubmitTime(),"yyyy.MM.dd HH:mm"));
        // Null or empty content hides the content line. The else branch makes it visible again
        // because a recycled row may have been hidden for an earlier item.
        if(TextUtils.isEmpty(info.getContent())){
            holder.setVisible(R.id.fr_approval_item_content,false);
        }else{
            holder.setText(R.id.fr_approval_item_content,info.getContent());
            holder.setVisible(R.id.fr_approval_item_content,true);
        }

        ImageView ivStatus=holder.getView(R.id.fr_approval_item_status);
        // A null status hides the icon, and this check also keeps the comparisons below from
        // unboxing null.
        if(info.getApproveStatus()!=null ){
            if (info.getApproveStatus()==0){
                if(0 == approvalType){
                    // Only the visibility changes here; any earlier background stays on the view
                    // but is not seen while it is gone.
                    ivStatus.setVisibility(View.GONE);
                }else{
                    ivStatus.setBackgroundResource(R.drawable.icon_approval_status_waitapproval);
                    ivStatus.setVisibility(View.VISIBLE);
                }
            }else if(1==info.getApproveStatus()){
                // Status 1 shows the agree icon and 2 the refuse icon; any other value, such as 3
                // or -1, falls through to the cancel icon.
                ivStatus.setBackgroundResource(R.drawable.icon_approval_ststus_agree);
                ivStatus.setVisibility(View.VISIBLE);
            }else if(2==info.getApproveStatus()){
                ivStatus.setBackgroundResource(R.drawable.icon_approval_ststus_refuse);
                ivStatus.setVisibility(View.VISIBLE);
            }else{
                ivStatus.setBackgroundResource(R.drawable.icon_approval_status_cancel);
                ivStatus.setVisibility(View.VISIBLE);
            }
        }else{
            ivStatus.setVisibility(View.GONE);
        }

    }
    /**
     * Rows that are already bound keep their icon until they are bound again, so set this before
     * the list fills or refresh the adapter afterwards.
     */
    public void setType(int type){
        this.approvalType=type;
    }
}
