package com.welbera.cicada.business.contact.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.BizMemberInfo;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.RoleInfo;
import com.welbera.cicada.business.contact.model.SchoolModel;
import com.welbera.cicada.business.contact.view.IRoleView;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Member list screen. What the list holds follows the "title" argument (one of the screen-title
 * strings): the "transfer_data" list of the arguments (users, children or roles) shown as rows of
 * the matching kind, or, for the unread titles, the members who have not read the school notice
 * "messageId" of school "schoolId", fetched from the server.
 */
public class MemberPresenter extends BasePresenter {

    /**
     * Row kinds of BizMemberInfo, one per delegate of MemberAdapter.
     */
    private static final int TYPE_TITLE = -1;
    private static final int TYPE_TEACHER = 0;
    private static final int TYPE_TEACHER_REMOVE = 1;
    private static final int TYPE_ADMIN = 2;
    private static final int TYPE_PARENT = 3;
    private static final int TYPE_PARENT_REMOVE = 4;
    private static final int TYPE_STUDENT = 5;
    private static final int TYPE_ROLE = 7;
    private static final int TYPE_STUDENT_REMOVE = 8;

    private Context mContext;

    private IRoleView roleView;

    public MemberPresenter(Context context, IRoleView roleView) {
        this.mContext = context;
        this.roleView = roleView;
    }

    /**
     * Builds the rows for the arguments: a title row first, then one row per entry of
     * "transfer_data", each carrying "schoolId" when the arguments have it. For the unread titles
     * the list holds the title row only, and the members follow in showUnReadList once loaded.
     * For example, title "移除老师" with two users gives a title row and two removable teacher rows.
     */
    public List<BizMemberInfo> getBizMemberInfo(Bundle bundle) {
        String title = bundle.getString("title");
        Long schoolId = bundle.containsKey("schoolId") ? bundle.getLong("schoolId") : null;
        List<BizMemberInfo> bizMemberInfoList = new ArrayList<>();
        bizMemberInfoList.add(new BizMemberInfo(TYPE_TITLE, title));

        if (isTitle(R.string.unread_teacher, title)) {
            getUnReadList(true, bundle.getLong("schoolId"), bundle.getLong("messageId"));
            return bizMemberInfoList;
        } else if (isTitle(R.string.unread_parent, title)) {
            getUnReadList(false, bundle.getLong("schoolId"), bundle.getLong("messageId"));
            return bizMemberInfoList;
        }

        List<Parcelable> transferData = bundle.getParcelableArrayList("transfer_data");
        if (ListUtils.isEmpty(transferData)) {
            return bizMemberInfoList;
        }
        int viewType = getViewType(title);
        for (Parcelable data : transferData) {
            BizMemberInfo bizMemberInfo = new BizMemberInfo(viewType);
            if (data instanceof RoleInfo) {
                bizMemberInfo.setRoleInfo((RoleInfo) data);
            } else if (data instanceof ChildInfo) {
                bizMemberInfo.setStudent((ChildInfo) data);
            } else if (data instanceof ContextUserInfo) {
                bizMemberInfo.setUserInfo((ContextUserInfo) data);
            } else {
                continue;
            }
            bizMemberInfo.setSchoolId(schoolId);
            bizMemberInfoList.add(bizMemberInfo);
        }
        return bizMemberInfoList;
    }

    /**
     * Loads the job roles of the school; they go to showRole.
     */
    public void roleListAll(final boolean showDialog, long schoolId) {
        if (showDialog) {
            roleView.showWaitDialog();
        }
        // The school is passed as a URL parameter, like the other school management calls.
        String urlParams = "&schoolId=" + String.valueOf(schoolId);
        SchoolModel schoolModel = RetrofitUtils.createUrlParamsService(SchoolModel.class, urlParams);

        Subscription subscription = schoolModel.roleListAll(new Request.Builder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ArrayList<RoleInfo>>() {
                    @Override
                    public void onSuccess(ArrayList<RoleInfo> roleList) {
                        if (!roleView.isDestroy()) {
                            roleView.dismissWaitDialog();
                            roleView.showRole(roleList != null ? roleList : new ArrayList<RoleInfo>());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!roleView.isDestroy()) {
                            roleView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Loads the teachers (isTeacher) or the family admins who have not read the notice; they go
     * to showUnReadList as teacher or parent rows, without a title row.
     */
    private void getUnReadList(final boolean isTeacher, final long schoolId, long messageId) {
        roleView.showWaitDialog();
        SchoolModel schoolModel = RetrofitUtils.createService(SchoolModel.class);
        Request request = new Request.Builder().withParam("messageId", messageId).withParam("schoolId", schoolId).build();
        Observable<List<ContextUserInfo>> observable = isTeacher
                ? schoolModel.getUnReadTeacherList(request) : schoolModel.getUnReadParentList(request);

        Subscription subscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<ContextUserInfo>>() {
                    @Override
                    public void onSuccess(List<ContextUserInfo> userInfoList) {
                        if (!roleView.isDestroy()) {
                            roleView.dismissWaitDialog();
                            List<BizMemberInfo> unReadList = new ArrayList<>();
                            if (ListUtils.isNotEmpty(userInfoList)) {
                                for (ContextUserInfo userInfo : userInfoList) {
                                    BizMemberInfo bizMemberInfo = new BizMemberInfo(isTeacher ? TYPE_TEACHER : TYPE_PARENT);
                                    bizMemberInfo.setUserInfo(userInfo);
                                    bizMemberInfo.setSchoolId(schoolId);
                                    unReadList.add(bizMemberInfo);
                                }
                            }
                            roleView.showUnReadList(unReadList);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!roleView.isDestroy()) {
                            roleView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * The row kind for the "transfer_data" entries under this title; a title not listed (such as
     * a class's teacher list) shows plain teacher rows.
     */
    private int getViewType(String title) {
        if (isTitle(R.string.choose_role, title)) {
            return TYPE_ROLE;
        } else if (isTitle(R.string.remove_teacher, title)) {
            return TYPE_TEACHER_REMOVE;
        } else if (isTitle(R.string.setting_admin, title)) {
            return TYPE_ADMIN;
        } else if (isTitle(R.string.parent, title)) {
            return TYPE_PARENT;
        } else if (isTitle(R.string.remove_parent, title)) {
            return TYPE_PARENT_REMOVE;
        } else if (isTitle(R.string.student, title)) {
            return TYPE_STUDENT;
        } else if (isTitle(R.string.remove_student, title)) {
            return TYPE_STUDENT_REMOVE;
        }
        return TYPE_TEACHER;
    }

    /**
     * Compared the way MemberFragment compares its title: with the string resource, ignoring case.
     */
    private boolean isTitle(int titleRes, String title) {
        return !TextUtils.isEmpty(title) && mContext.getResources().getString(titleRes).equalsIgnoreCase(title);
    }
}
