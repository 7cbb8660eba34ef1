/*
 * Builds the flat row lists for a school-and-class picker, where each list starts with a title row
 * and rows of type -1 carry a title, 0 a school and 1 a class. getShowClassInfoList and
 * getShowSchoolList read the local database and return their rows directly. classList and
 * getAllClassInfosBySchoolId run a request on an io thread, switch to the main thread and hand the
 * built list to the view. The field baseTitleInfo is shared: the first three public methods set
 * it, and the network handlers reuse it as their first row, so one of those methods should run
 * before a request's result arrives.
 */
package com.welbera.cicada.business.contact_addteacher_child.presenter;

import android.content.Context;
import android.os.Bundle;

import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.SchoolClassList;
import com.welbera.cicada.business.contact_addteacher_child.model.ChooseSchoolAndClassModel;
import com.welbera.cicada.business.contact_addteacher_child.view.ISchoolClassListView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.db.model.BaseClassInfo;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseSchoolAndClassPresenter extends BasePresenter {
    private Context mContext;
    private ISchoolClassListView classListView;
    private ChooseSchoolAndClassModel model;
    /**
     * 列表第一项，有时候是班级标题，有时候是学校列表标题，有时候无标题
     */
    private ChooseSchoolAndClassInfo baseTitleInfo;

    public ChooseSchoolAndClassPresenter(Context context,
                                         ISchoolClassListView view) {
        this.mContext = context;
        this.classListView = view;
        // One service instance per presenter serves both network requests below.
        model = RetrofitUtils.createService(ChooseSchoolAndClassModel.class);
    }

    /**
     * Reads the classes of the given school from the local contacts database. With classes, the
     * result is the title row followed by one type 1 row per class, so three classes give four
     * rows. With none, it is a single placeholder title row saying no class exists yet. Either way
     * baseTitleInfo is replaced.
     */
    public List<ChooseSchoolAndClassInfo> getShowClassInfoList(String title,
                                                               long schoolId) {
        List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfos = new ArrayList<>();
        List<BaseClassInfo> baseClassInfoList = DBContactsHelper.getInstance(
                mContext).getBaseClassInfoListBySchoolId(schoolId);
        if (ListUtils.isNotEmpty(baseClassInfoList)) {
            baseTitleInfo = new ChooseSchoolAndClassInfo(-1, title);
            chooseSchoolAndClassInfos.add(baseTitleInfo);
            for (BaseClassInfo classInfo : baseClassInfoList) {
                chooseSchoolAndClassInfos
                        .add(new ChooseSchoolAndClassInfo(
		                        1, new ClassInfo(
		                        classInfo)));
            }
        } else {
            baseTitleInfo = new ChooseSchoolAndClassInfo(-1, "暂无班级信息，请先创建班级");
            chooseSchoolAndClassInfos.add(baseTitleInfo);
        }
        return chooseSchoolAndClassInfos;
    }

    public List<ChooseSchoolAndClassInfo> getShowSchoolList(String title,int from) {
        List<BaseSchoolInfo> schoolInfoList = new ArrayList<>();
        // from 0 reads the child-permission school list and 1 the teacher-permission list; any
        // other value leaves the list empty, so only the title row is returned.
        if(from==0){
            schoolInfoList= DBPermissionHelper.getInstance(mContext).getChildPermissionSchoolList(mContext);
        }
        else if(1 ==from){
            schoolInfoList= DBPermissionHelper.getInstance(mContext).getTeacherPermissionSchoolList(mContext);
        }

        List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfos = new ArrayList<>();
        // The title row is added even when no school is found, so the result is never empty; every
        // school row is built with the flag true.
        baseTitleInfo = new ChooseSchoolAndClassInfo(-1, title);
        chooseSchoolAndClassInfos.add(baseTitleInfo);
        for (BaseSchoolInfo schoolInfo : schoolInfoList) {
            chooseSchoolAndClassInfos
                    .add(new ChooseSchoolAndClassInfo(
		                    0, new SchoolInfo(
		                    schoolInfo), true));
        }
        return chooseSchoolAndClassInfos;
    }

    /**
     * Takes the bundle's title into baseTitleInfo and returns the school of the first entry under
     * transfer_data, or null when that list is empty; later entries are ignored.
     */
    public SchoolInfo getShowSchoolAndClassInfo(Bundle bundle) {
        String title = bundle.getString("title");
        baseTitleInfo = new ChooseSchoolAndClassInfo(-1, title);
        ContextSchoolInfo contextSchoolInfo = null;
        List<ContextSchoolInfo> contextSchoolInfoList = bundle
		        .getParcelableArrayList("transfer_data");
        if (ListUtils.isNotEmpty(contextSchoolInfoList)) {
            contextSchoolInfo = contextSchoolInfoList.get(0);
        }
        return contextSchoolInfo != null ? contextSchoolInfo.getSchoolInfo()
		        : null;
    }

    /**
     * Fetches a school's classes grouped by school. The wait dialog shown here is dismissed in
     * both callbacks, but only while the view still exists.
     */
    public void classList(long schoolId) {
        classListView.showWaitDialog();
        Subscription subscription = model
		        .classList(new Request.Builder().withParam("schoolId", schoolId)
		                .build()).subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(new DefaultSubscriber<List<SchoolClassList>>() {
			        @Override
			        public void onSuccess(
					        List<SchoolClassList> schoolClassList) {
				        // A result arriving after the screen is gone is dropped, so neither the
				        // dialog nor the list of a destroyed view is touched.
				        if (!classListView.isDestroy()) {
					        classListView.dismissWaitDialog();
					        classListView
							        .showClassList(handleSchoolClassInfoClass(schoolClassList));
				        }
			        }

			        @Override
			        public void onFailure(String errorCode, String errorMessage) {
				        if (!classListView.isDestroy()) {
					        classListView.dismissWaitDialog();
					        // Errors go to the shared processor rather than being shown by this
					        // view.
					        ExceptionProcessor.handleException(errorCode,errorMessage);
				        }
			        }
		        });
        // Handed to the base presenter so the request is tracked with its other subscriptions.
        addSubscription(subscription);
    }


    /**
     * schoolInfo must be non-null, since its id is read at once for the request and the same
     * object becomes the school header row when the result arrives; type is sent unchanged as a
     * request parameter.
     */
    public void getAllClassInfosBySchoolId(final SchoolInfo schoolInfo,int type) {
        classListView.showWaitDialog();
        Subscription subscription = model
		        .getAllClassInfosBySchoolId(new Request.Builder().withParam("schoolId", schoolInfo.getSchoolId()).withParam("type",type)
		                .build()).subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(new DefaultSubscriber<List<ClassInfo>>() {
			        @Override
			        public void onSuccess(
					        List<ClassInfo> schoolClassList) {
				        if (!classListView.isDestroy()) {
					        classListView.dismissWaitDialog();
					        classListView
							        .showClassList(handleClassInfoList(schoolClassList,schoolInfo));
				        }
			        }

			        @Override
			        public void onFailure(String errorCode, String errorMessage) {
				        if (!classListView.isDestroy()) {
					        classListView.dismissWaitDialog();
					        ExceptionProcessor.handleException(errorCode,errorMessage);
				        }
			        }
		        });
        addSubscription(subscription);
    }

    /**
     * Flattens a grouped result into the shared title row, then for each school a type 0 row
     * flagged false followed by its classes. Two schools with two and zero classes give 1 + 1 + 2
     * + 1 = 5 rows; an empty result gives the title row alone.
     */
    private List<ChooseSchoolAndClassInfo> handleSchoolClassInfoClass(
		    List<SchoolClassList> schoolClassListList) {
        List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList = new ArrayList<>();
        chooseSchoolAndClassInfoList.add(baseTitleInfo);
        if (ListUtils.isNotEmpty(schoolClassListList)) {
            for (SchoolClassList schoolClassList : schoolClassListList) {
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.setSchoolId(schoolClassList.getSchoolId());
                schoolInfo.setSchoolName(schoolClassList.getSchoolName());
                chooseSchoolAndClassInfoList
				        .add(new ChooseSchoolAndClassInfo(
						        0, schoolInfo, false));
                if (ListUtils.isNotEmpty(schoolClassList.getClassInfos())) {
                    for (ClassInfo classInfo : schoolClassList.getClassInfos()) {
                        chooseSchoolAndClassInfoList
                                .add(new ChooseSchoolAndClassInfo(
		                                1, classInfo));
                    }
                }
            }
        }
        return chooseSchoolAndClassInfoList;
    }

    /**
     * With classes, the result is the shared title, one school header and the classes, so three
     * classes give five rows.
     */
    private List<ChooseSchoolAndClassInfo> handleClassInfoList(
            List<ClassInfo> schoolClassListList,SchoolInfo schoolInfo) {
        List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList = new ArrayList<>();
        if (ListUtils.isNotEmpty(schoolClassListList)) {
            chooseSchoolAndClassInfoList.add(baseTitleInfo);
            chooseSchoolAndClassInfoList.add(new ChooseSchoolAndClassInfo(
                    0, schoolInfo, false));
            for (ClassInfo classInfo : schoolClassListList) {
                chooseSchoolAndClassInfoList.add(new ChooseSchoolAndClassInfo(
                        1, classInfo));
            }
        } else {
            // The placeholder also replaces the shared title field, so a grouped result built
            // later by handleSchoolClassInfoClass would start with it.
            baseTitleInfo = new ChooseSchoolAndClassInfo(-1, "暂无班级信息，请先创建班级");
            chooseSchoolAndClassInfoList.add(baseTitleInfo);
        }
        return chooseSchoolAndClassInfoList;
    }

}
