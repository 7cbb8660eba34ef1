/*
 * Shows one child's profile within a class. The header (name, sex, birthday and school) comes from
 * the passed ChildInfo. One server request supplies the child's classes and card numbers, and
 * another supplies the family members shown in a list. InitView reads the arguments, builds the
 * adapter over the shared list, registers with EventBus and starts both requests; the presenter
 * answers through the BabyFamilyView and ILeaveSchoolView callbacks. Events from other screens
 * refresh the header, reload or trim the family list, or close the activity. The card numbers,
 * classes and existing parents collected here go to the add-parent screen from both the add button
 * and each row.
 */
package com.welbera.cicada.business.contact.view.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.presenter.CompileBabyPreserter;
import com.welbera.cicada.business.contact.presenter.ContactPresenter;
import com.welbera.cicada.business.contact.presenter.SchoolPresenter;
import com.welbera.cicada.business.contact.view.BabyFamilyView;
import com.welbera.cicada.business.contact.view.ILeaveSchoolView;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddChildRequestData;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgAddedParent;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgRemoveFamilyParent;
import com.welbera.cicada.business.msg.domain.ChatUserInfo;
import com.welbera.cicada.business.pickupassistant.domain.AttendanceCardInfo;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyFamilyInfo extends BaseFragment implements BabyFamilyView, View.OnClickListener, View.OnTouchListener, ILeaveSchoolView {
    @BindView(R.id.fr_classhome_babyinfo_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.fr_classhome_babyinfo_name)
    TextView name;
    @BindView(R.id.fr_classhome_babyinfo_sex)
    TextView sex;
    @BindView(R.id.fr_classhome_babyinfo_birthday)
    TextView birthday;
    @BindView(R.id.fr_classhome_babyinfo_school)
    TextView school;
    @BindView(R.id.fr_classhome_babyinfo_class)
    TextView tvClass;
    @BindView(R.id.fr_classhome_babyinfo_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.fr_classhome_babyinfo_addparent)
    ImageView addParent;
    @BindView(R.id.fr_classhome_babyinfo_remove)
    TextView remove;

    private CompileBabyPreserter mPresenter;
    private ParentAdapter adapter;
    private ClassInfo classInfo;
    /**
     * Card numbers collected from the child-info response and handed to the add-parent screen.
     */
    private ArrayList<String> cardNumberList;
    /**
     * Every class the child belongs to, filled by getClassInfo and handed to the add-parent
     * screen.
     */
    private ArrayList<ClassInfo> classInfoList;
    /**
     * Mirrors list entry for entry in the same order, so removeParent can delete from both at one
     * index.
     */
    private ArrayList<AddChildRequestData.FamilyListBean> existParentList;
    /**
     * The adapter holds this same list object, and it is never reassigned after InitView. Every
     * change is made in place and followed by notifyDataSetChanged.
     */
    private List<ContextUserInfo> list;
    private ChildInfo childInfo;

    public BabyFamilyInfo() {
        super(R.layout.fr_classhome_babyinfo);
    }

    @Override
    protected void InitView() {
        // Both parcelables must be present in the arguments. classInfo also supplies the school
        // name that initChildInfo shows, so it is read before that call.
        classInfo = getArguments().getParcelable("class_info");
        childInfo = getArguments().getParcelable("transfer_data");
        CompontentActivity activity = (CompontentActivity) getActivity();
        activity.setToolbarVisible(true);
        activity.setViewTitle(getString(R.string.babyinfo));
        TextView rightTitle = activity.getRightTitleView();
        rightTitle.setText(getString(R.string.compile));
        rightTitle.setOnClickListener(this);
        addParent.setOnClickListener(this);
        remove.setOnClickListener(this);
        mPresenter = new CompileBabyPreserter(this);
        // These lists are created before the adapter, which keeps a reference to list, and before
        // any callback can append to them.
        list = new ArrayList<>();
        classInfoList = new ArrayList<>();
        existParentList = new ArrayList<>();
        cardNumberList = new ArrayList<>();
        initChildInfo(childInfo);
        adapter = new ParentAdapter(getActivity(), R.layout.fr_babyfamily_list_item, list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        scrollView.smoothScrollTo(0, 0);
        // Registering immediately delivers any sticky EMsgRemoveOrAddChild, EMsgAddedParent or
        // EMsgRemoveFamilyParent already posted, so those handlers may run here. That is why this
        // step follows the setup of the adapter, lists and presenter they use.
        EventBus.getDefault().register(this);
        // One indicator covers both requests, and whichever callback arrives first dismisses it.
        showOrHideLoadingIndicator(true);
        mPresenter.getChildInfo(childInfo.getChildId(), classInfo.getSchoolId());
        mPresenter.getFamilyInfo(childInfo.getChildId());
    }

    private void initChildInfo(ChildInfo childInfo) {
        if (childInfo != null) {
            name.setText(childInfo.getChildName());
            sex.setText(childInfo.getChildSex());
            // Date reads childBirth as epoch milliseconds; for example, a birth on 7 March 2015 is
            // shown as 2015.03.07.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            birthday.setText(sdf.format(new Date(childInfo.getChildBirth())));
            school.setText(classInfo.getSchoolName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_title:
                Bundle bd = new Bundle();
                // Passes the current childInfo, which updateContent may have replaced since
                // InitView.
                bd.putParcelable("transfer_data", childInfo);
                bd.putParcelable("class_info", classInfo);
                Router.sharedRouter().open("yxb://compile_baby_info",bd);
                break;
            case R.id.fr_classhome_babyinfo_addparent:
                Bundle bundle = new Bundle();
                // Matches the bundle built by the row click, except that no user_info is put here.
                // schoolId comes from the arguments, not from classInfo as in the removal paths.
                bundle.putString("from", "1");
                bundle.putStringArrayList("cardnumberlist", cardNumberList);
                bundle.putParcelableArrayList("arraylist", classInfoList);
                bundle.putParcelableArrayList("transfer_data", existParentList);
                bundle.putParcelable("childInfo", childInfo);
                bundle.putLong("schoolId", getArguments().getLong("schoolId"));
                Router.sharedRouter().open("yxb://addParent", bundle);
                break;
            case R.id.fr_classhome_babyinfo_remove:
                // A dialog at the bottom of the screen offers three choices: remove from class,
                // remove from school, or cancel.
                final Dialog dialog = new Dialog(getActivity(), R.style.MyDialog);
                View view = View.inflate(getActivity(), R.layout.popup_remove_child_check, null);
                view.findViewById(R.id.tv_remove_from_class).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Removal from the class goes straight to the server. Success arrives in
                        // leaveSchoolSuccess and failure in Faild.
                        new SchoolPresenter(BabyFamilyInfo.this).leaveClass(true, classInfo.getClassId(), childInfo.getChildId(), classInfo.getSchoolId());
                    }
                });
                view.findViewById(R.id.tv_remove_from_school).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // This is the fragment's own argument bundle, not a copy, so the keys
                        // written here stay in it.
                        Bundle bundle = getArguments();
                        bundle.putParcelable("transfer_data", childInfo);
                        bundle.putLong("schoolId", classInfo.getSchoolId());
                        Router.sharedRouter().open("yxb://chooseRemoveReason", bundle);
                    }
                });
                view.findViewById(R.id.viewCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setContentView(view);
                // Setting the decor padding to zero together with MATCH_PARENT width lets the
                // content span the full width at the bottom of the screen.
                View contentView = window.getDecorView();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                contentView.setPadding(0,0,0,0);
                window.setAttributes(layoutParams);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateContent(ChildInfo event) {
        childInfo = event;
        initChildInfo(event);
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        showOrHideLoadingIndicator(false);
        showToastInfo(errorMessage);
    }

    @Override
    public void getChildInfoSuccess(ChildInfo childInfo) {
        showOrHideLoadingIndicator(false);
        if (childInfo != null) {
            tvClass.setText(getClassInfo(childInfo));
            if (ListUtils.isNotEmpty(childInfo.getCardInfos())) {
                for (AttendanceCardInfo cardInfo : childInfo.getCardInfos()) {
                    if (!TextUtils.isEmpty(cardInfo.getCardNumber())) {
                        cardNumberList.add(cardInfo.getCardNumber());
                    }
                }
            }
        }
    }

    /**
     * Joins class names with newlines and, as a side effect, appends each class to classInfoList;
     * for example, classes A, B and C give "A\nB\nC". With more than five classes, the view gets a
     * fixed 80 dp height, scrolling text and this fragment as its touch listener. Returns "" when
     * there are no classes.
     */
    private String getClassInfo(ChildInfo childInfo) {
        String finalChildClassName = "";
        if (ListUtils.isNotEmpty(childInfo.getChildClassInfos())) {
            if (childInfo.getChildClassInfos().size() > 5) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvClass.getLayoutParams();
                params.height = ScreenUtils.dip2px(getActivity(), 80);
                tvClass.setLayoutParams(params);
                tvClass.setMovementMethod(ScrollingMovementMethod.getInstance());
                tvClass.setOnTouchListener(this);
            }
            for (ClassInfo classInfo : childInfo.getChildClassInfos()) {
                if (!TextUtils.isEmpty(finalChildClassName)) {
                    finalChildClassName = finalChildClassName + "\n";
                }
                finalChildClassName = finalChildClassName + classInfo.getFinalClassName();
                classInfoList.add(classInfo);
            }
        }
        return finalChildClassName;
    }

    @Override
    public void getFamilyInfoSuccess(List<ContextUserInfo> mList) {
        showOrHideLoadingIndicator(false);
        // A null or empty response leaves the current list and the add button as they were.
        if (ListUtils.isNotEmpty(mList)) {
            list.clear();
            list.addAll(mList);
            adapter.notifyDataSetChanged();
            // Six or more members hides the add button. Only a local removal that leaves fewer
            // than six makes it visible again; a later reload that returns fewer does not.
            if (list.size() >= 6)
                addParent.setVisibility(View.INVISIBLE);
            existParentList.clear();
            // Each bean is added at the same index as its entry in list.
            for (ContextUserInfo info : mList) {
                AddChildRequestData.FamilyListBean bean = new AddChildRequestData.FamilyListBean();
                bean.setName(info.getUserName());
                bean.setRelation(info.getRelation());
                bean.setPhoneNum(info.getPhoneNum());
                bean.setId(info.getUserId());
                existParentList.add(bean);
            }
        }
    }

    @Override
    public void leaveSchoolSuccess(boolean leaveFromClass) {
        showOrHideLoadingIndicator(false);
        showToastInfo("该学生已从本班级移除");
        EventBus.getDefault().post(new EMsgRemoveOrAddChild(true, childInfo));
        getActivity().finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeOrAddChild(EMsgRemoveOrAddChild msg) {
        // 移除成功 退出页面
        getActivity().finish();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void addOrUpdateParent(EMsgAddedParent msg) {
        // 添加成功 更新列表
        showOrHideLoadingIndicator(true);
        mPresenter.getFamilyInfo(childInfo.getChildId());
    }

    /**
     * Deletes matching entries locally without a server reload, and existParentList is updated
     * at the same index. After a removal the index is not stepped back, so an adjacent duplicate of the same
     * id would be skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void removeParent(EMsgRemoveFamilyParent msg) {
        // 删除成功 更新列表
        for (int i = 0; i < list.size(); i++) {
            // The ids are Long objects, so longValue compares their values; == on the boxed
            // objects would compare identity instead.
            if (list.get(i).getUserId().longValue() == msg.userInfo.getUserId().longValue()) {
                list.remove(i);
                existParentList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        if (list.size() < 6)
            addParent.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each family member row. convert runs on every bind, so listeners and visibility are
     * set afresh on recycled holders.
     */
    private class ParentAdapter extends CommonAdapter<ContextUserInfo> {

        public ParentAdapter(Context context, int layoutId, List<ContextUserInfo> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Rows for the logged-in user hide the call and chat icons. Other rows show both icons
         * only when a phone number exists. When there is no phone number, both icons are
         * explicitly hidden.
         */
        @Override
        protected void convert(ViewHolder holder, final ContextUserInfo contextUserInfo, int position) {
            holder.setText(R.id.tv_relation, contextUserInfo.getRelation());
            holder.setText(R.id.tv_name, contextUserInfo.getUserName());

            if (AppPreferences.getInstance().getUserId() == contextUserInfo.getUserId().longValue()) {
                holder.setVisible(R.id.iv_call, false);
                holder.setVisible(R.id.iv_chat, false);
            } else {
                if (!TextUtils.isEmpty(contextUserInfo.getPhoneNum())) {
                    holder.setVisible(R.id.iv_call, true);
                    holder.setOnClickListener(R.id.iv_call, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number filled in; it
                            // places no call itself.
                            Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + contextUserInfo.getPhoneNum()));
                            // A call record is sent only when the member is missing from the local
                            // contacts database.
                            if (DBContactsHelper.getInstance(mContext).getUserInfoByUserId(String.valueOf(contextUserInfo.getUserId())) == null) {
                                new ContactPresenter(mContext).callRecord(String.valueOf(contextUserInfo.getUserId()));
                            }
                            mContext.startActivity(phoneIntent);
                        }
                    });
                    holder.setVisible(R.id.iv_chat, true);
                    holder.setOnClickListener(R.id.iv_chat, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The nickname is preferred for the chat title, with the user name as
                            // the fallback.
                            String userName = contextUserInfo.getUserNickName();
                            if (TextUtils.isEmpty(userName)) {
                                userName = contextUserInfo.getUserName();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("to_chat_id", String.valueOf(contextUserInfo.getUserId()));
                            bundle.putString("to_chat_name", userName);
                            bundle.putInt("to_chat_type", 1);
                            // The member is saved to the local chat user table before the chat
                            // opens.
                            DBContactsHelper.getInstance(mContext).insertOrReplaceChatUserInfo(new ChatUserInfo(contextUserInfo));
                            Router.sharedRouter().open("yxb://chat", bundle);
                        }
                    });
                } else {
                    holder.setVisible(R.id.iv_call, false);
                    holder.setVisible(R.id.iv_chat, false);
                }
            }
            // Tapping a row opens the same add-parent screen as the add button, with user_info set
            // to this member.
            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "1");
                    bundle.putStringArrayList("cardnumberlist", cardNumberList);
                    bundle.putParcelableArrayList("arraylist", classInfoList);
                    bundle.putParcelableArrayList("transfer_data", existParentList);
                    bundle.putParcelable("user_info", contextUserInfo);
                    bundle.putParcelable("childInfo", childInfo);
                    bundle.putLong("schoolId", getArguments().getLong("schoolId"));
                    Router.sharedRouter().open("yxb://addParent", bundle);
                }
            });
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //通知父控件不要拦截触摸事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            //通知父控件不要拦截触摸事件
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //允许父控件拦截触摸事件
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops both the sticky and the normal subscribers from running after
        // destruction. The presenter is then unsubscribed and set to null.
        EventBus.getDefault().unregister(this);
        if(mPresenter!=null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
    }
}
