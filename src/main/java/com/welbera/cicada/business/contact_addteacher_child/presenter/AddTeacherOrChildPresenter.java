/*
 * Drives the forms for adding an employee or a child and the screen that edits a child's family.
 * getMemberInfoItemList builds the typed form rows from the screen's Bundle and seeds addInfoMap.
 * The view then writes user input into addInfoMap, checkBtn validates it, and addEmployee or
 * addChild submits it through Retrofit. Work runs on the io scheduler and results come back on the
 * main thread. addedFamilyListBeanList is the family list shared by the add, remove and
 * row-rebuild methods and by both child requests. Which constructor was used decides which view is
 * set: the add methods call addTeacherOrChildView, while showDeleteParentDialog and
 * compileBabyParentInfo call compileBabyParentView.
 */
package com.welbera.cicada.business.contact_addteacher_child.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.welbera.cicada.R;
import com.welbera.cicada.app.ExceptionProcessor;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddChild;
import com.welbera.cicada.business.contact.domain.EMsgRemoveOrAddTeacher;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddChildRequestData;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddMemberInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.CardNumber;
import com.welbera.cicada.business.contact_addteacher_child.model.AddTeacherOrChildModel;
import com.welbera.cicada.business.contact_addteacher_child.view.CompileBabyParentView;
import com.welbera.cicada.business.contact_addteacher_child.view.IAddTeacherOrChildView;
import com.welbera.cicada.storage.db.DBContactsHelper;
import com.welbera.cicada.storage.db.DBPermissionHelper;
import com.welbera.cicada.storage.db.model.BaseSchoolInfo;
import com.welbera.startup.common.http.domain.Request;
import com.welbera.startup.common.http.domain.ResponseEmpty;
import com.welbera.startup.common.http.presenter.BasePresenter;
import com.welbera.startup.common.http.retrofit.DefaultSubscriber;
import com.welbera.startup.common.http.retrofit.RetrofitUtils;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddTeacherOrChildPresenter extends BasePresenter {
    /**
     * Used for resource strings, the database helpers and toasts.
     */
    private Context mContext;
    /**
     * Set only by the first constructor and used only by the family-edit flow.
     */
    private CompileBabyParentView compileBabyParentView;
    /**
     * Set only by the second constructor and used by addEmployee and addChild.
     */
    private IAddTeacherOrChildView addTeacherOrChildView;
    /**
     * Form values keyed by the text of localized label resources, so keys must be built from the
     * same string resources. Value types differ per key: String for name, sex, phone and card,
     * Long for birth date, SchoolInfo for school, and List<ClassInfo> for class.
     */
    private Map<String, Object> addInfoMap = new HashMap<>();
    /**
     * Holds the school taken from the Bundle, or the only permitted school. Stays null when
     * several or no schools are permitted.
     */
    private SchoolInfo initSelectedSchoolInfo = null;
    /**
     * This same instance is stored under the class key, so adding to it also changes the map
     * value. Entries are only ever appended here.
     */
    private List<ClassInfo> initSelectedClass = new ArrayList<ClassInfo>();
    /**
     * Holds the rows last returned to the view. handlerAddInfoWithAddedOrRemoveParent cuts it and
     * rebuilds it.
     */
    private List<AddMemberInfo> addMemberInfoList;
    /**
     * The child's family members. It is null until added to, removed from or set, and
     * addFamilyParent keeps relations unique ignoring case.
     */
    private ArrayList<AddChildRequestData.FamilyListBean> addedFamilyListBeanList;
    /**
     * Copy of the family list taken just before a parent is removed in the dialog.
     * compileBabyParentInfo takes it and clears it so a failed request can put the list back.
     */
    private ArrayList<AddChildRequestData.FamilyListBean> familyListBeforeRemove;


    public AddTeacherOrChildPresenter(Context context, CompileBabyParentView compileBabyParentView) {
        this.mContext = context;
        this.compileBabyParentView = compileBabyParentView;
    }

    public AddTeacherOrChildPresenter(Context context, IAddTeacherOrChildView addTeacherOrChildView) {
        this.mContext = context;
        this.addTeacherOrChildView = addTeacherOrChildView;
    }

    /**
     * Requires a "title" entry in the Bundle, because a missing key returns null and calling
     * equalsIgnoreCase on it throws. The comparison ignores case.
     */
    public boolean isAddTeacher(Bundle bundle) {
        String iteamTitle = bundle.getString("title");
        String str = mContext.getResources().getString(R.string.add_employee);
        return iteamTitle.equalsIgnoreCase(str);
    }

    /**
     * Rows carry type codes: -1 title, 0 name, 1 gender, 2 phone, 6 birth date, 10 school, 3 role,
     * 4 class, 5 card, 7 family title and 9 add button. A child form yields eight rows: title,
     * name, gender, birth date, school, class, family title, add button. A teacher form yields
     * eight different ones: title, name, gender, phone, school, role, class, card.
     */
    public List<AddMemberInfo> getMemberInfoItemList(Bundle bundle) {
        final String iteamTitle = bundle.getString("title");
        boolean isAddTeacher = isAddTeacher(bundle);
        List<BaseSchoolInfo> sList = getSchoolList(bundle);

        addMemberInfoList = new ArrayList<>();

        AddMemberInfo titleItem = new AddMemberInfo(-1, iteamTitle);
        addMemberInfoList.add(titleItem);

        AddMemberInfo nameItem = new AddMemberInfo(0, mContext.getResources().getString(R.string.confirmteacherinfo_teachername), mContext.getResources().getString(R.string.name_hint));
        addMemberInfoList.add(nameItem);
        // Seeding an empty string lets checkBtn cast and test the value before the user types
        // anything.
        addInfoMap.put(mContext.getResources().getString(R.string.confirmteacherinfo_teachername), "");

        AddMemberInfo genderItem = new AddMemberInfo(1, mContext.getResources().getString(R.string.confirmteacherinfo_teachersex), mContext.getResources().getString(R.string.gender_hint));
        addMemberInfoList.add(genderItem);
        addInfoMap.put(mContext.getResources().getString(R.string.confirmteacherinfo_teachersex), "");

        if (isAddTeacher) {
            AddMemberInfo phontItem = new AddMemberInfo(2, mContext.getResources().getString(R.string.phone), mContext.getResources().getString(R.string.phone_hint));
            addMemberInfoList.add(phontItem);
            addInfoMap.put(mContext.getResources().getString(R.string.phone), "");
        }

        if (!isAddTeacher) {
            AddMemberInfo birthdayItem = new AddMemberInfo(6, mContext.getResources().getString(R.string.birth_date), mContext.getResources().getString(R.string.birth_date_hint));
            addMemberInfoList.add(birthdayItem);
            // Seeded as a Long 0 so checkBtn can unbox it and test for a value above zero; 0 means
            // no date picked yet.
            addInfoMap.put(mContext.getResources().getString(R.string.birth_date), 0l);
        }

        AddMemberInfo schoolItem = new AddMemberInfo(10, mContext.getResources().getString(R.string.belong_school), mContext.getResources().getString(R.string.choose_school_hint));
        addMemberInfoList.add(schoolItem);
        // A school passed in the Bundle takes priority over the permission lookup.
        SchoolInfo schoolInfo = bundle.getParcelable("school_info");
        if (schoolInfo != null) {
            initSelectedSchoolInfo = schoolInfo;
            addInfoMap.put(mContext.getResources().getString(R.string.belong_school), initSelectedSchoolInfo);
        } else {
            // getInitSchool may store null here, which keeps canChooseClass false until a school
            // is chosen.
            addInfoMap.put(mContext.getResources().getString(R.string.belong_school), getInitSchool(sList));
        }

        if (isAddTeacher) {
            AddMemberInfo roleItem = new AddMemberInfo(3, mContext.getResources().getString(R.string.choose_role), mContext.getResources().getString(R.string.choose_role_hint));
            addMemberInfoList.add(roleItem);
            // Stored as null so the teacher branch of checkBtn fails until a role is set.
            addInfoMap.put(mContext.getResources().getString(R.string.choose_role), null);
        }

        if (!isAddTeacher) {
            AddMemberInfo classItem = new AddMemberInfo(4, mContext.getResources().getString(R.string.belong_class), mContext.getResources().getString(R.string.choose_class_hint));
            addMemberInfoList.add(classItem);
        } else {
            // The teacher hint gets an extra suffix, and the teacher branch of checkBtn never
            // tests the class value.
            AddMemberInfo classItem = new AddMemberInfo(4, mContext.getResources().getString(R.string.belong_class), mContext.getResources().getString(R.string.choose_class_hint) + "，选填");
            addMemberInfoList.add(classItem);
        }

        if (bundle.getParcelable("class_info") != null) {
            ClassInfo classInfo = bundle.getParcelable("class_info");
            initSelectedClass.add(classInfo);
            // Stores the list that now holds the Bundle's class, not a new list.
            addInfoMap.put(mContext.getResources().getString(R.string.belong_class), initSelectedClass);
        } else {
            // Falls back to auto-picking a class. The result may be an empty list, which the child
            // branch of checkBtn rejects.
            addInfoMap.put(mContext.getResources().getString(R.string.belong_class), getInitClass(sList));
        }

        if (isAddTeacher) {
            AddMemberInfo cardNumItem = new AddMemberInfo(5, mContext.getResources().getString(R.string.attendance_card_num), mContext.getResources().getString(R.string.attendance_card_hint));
            addMemberInfoList.add(cardNumItem);
            addInfoMap.put(mContext.getResources().getString(R.string.attendance_card_num), "");
        }

        if (!isAddTeacher) {
            // Child-only rows. Keeping the family title at index 6 is what lets
            // handlerAddInfoWithAddedOrRemoveParent cut the list at seven rows.
            AddMemberInfo parentTitleItem = new AddMemberInfo(7, mContext.getResources().getString(R.string.family_info));
            addMemberInfoList.add(parentTitleItem);

            AddMemberInfo addButtonItem = new AddMemberInfo(9);
            addMemberInfoList.add(addButtonItem);
        }
        return addMemberInfoList;
    }

    /**
     * Callers must build the key from the same string resource used when seeding.
     */
    public Object getAddInfoValue(String key) {
        return addInfoMap.get(key);
    }


    public void setAddInfoValue(String key, Object value) {
        addInfoMap.put(key, value);
    }

    /**
     * Picks a school only when exactly one is permitted. With zero or several it returns whatever
     * initSelectedSchoolInfo already holds, which is null unless the Bundle supplied one.
     */
    private SchoolInfo getInitSchool(List<BaseSchoolInfo> sList) {
        if (ListUtils.isNotEmpty(sList)) {
            if (1 == sList.size()) {
                initSelectedSchoolInfo = new SchoolInfo(sList.get(0));
            }
        }
        return initSelectedSchoolInfo;
    }
    public SchoolInfo getInitSelectedSchoolInfo() {
        return initSelectedSchoolInfo;
    }

    public List<ClassInfo> getInitSelectedClass() {
        return initSelectedClass;
    }

    /**
     * Adds a class only when exactly one school is permitted and the database lists exactly one
     * class for it. For example, one school with three classes leaves the list unchanged, so the
     * user must pick.
     */
    private List<ClassInfo> getInitClass(List<BaseSchoolInfo> sList) {
        if (ListUtils.isNotEmpty(sList)) {
            if (1 == sList.size()) {

                List<ClassInfo> cList = DBContactsHelper.getInstance(mContext).getClassInfoListBySchoolId(sList.get(0).getSchoolId());
                if (ListUtils.isNotEmpty(cList)) {
                    if (1 == cList.size()) {
                        ClassInfo classInfo = cList.get(0);
                        initSelectedClass.add(classInfo);
                    }
                }
            }
        }
        return initSelectedClass;
    }

    /**
     * Returns true only for two or more permitted schools; with zero or one there is nothing to
     * choose.
     */
    public boolean initCanChooseSchool(Bundle bundle) {
        List<BaseSchoolInfo> sList = getSchoolList(bundle);
        if (ListUtils.isEmpty(sList)) {
            return false;
        } else {
            if (1 == sList.size()) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Queries the database on every call, and getMemberInfoItemList, initCanChooseSchool and
     * initCanChooseClass each call it. It returns the teacher or child permission list depending
     * on the Bundle title.
     */
    public List<BaseSchoolInfo> getSchoolList(Bundle bundle) {
        boolean isAddTeacher = isAddTeacher(bundle);

        List<BaseSchoolInfo> sList;
        if (isAddTeacher) {
            sList = DBPermissionHelper.getInstance(mContext).getTeacherPermissionSchoolList(mContext);
        } else {
            sList = DBPermissionHelper.getInstance(mContext).getChildPermissionSchoolList(mContext);
        }
        return sList;
    }

    /**
     * Returns false only in the single-school, single-class case that getInitClass fills in
     * automatically; every other case allows choosing.
     */
    public boolean initCanChooseClass(Bundle bundle) {
        List<BaseSchoolInfo> sList = getSchoolList(bundle);
        if (ListUtils.isNotEmpty(sList)) {
            if (1 == sList.size()) {
                List<ClassInfo> cList = DBContactsHelper.getInstance(mContext).getClassInfoListBySchoolId(sList.get(0).getSchoolId());
                if (ListUtils.isNotEmpty(cList)) {
                    if (1 == cList.size()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * A class can be picked only after some value is stored under the school key.
     */
    public boolean canChooseClass() {
        Object schoolTitle = addInfoMap.get(mContext.getString(R.string.belong_school));
        if (schoolTitle != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The child branch is picked by comparing with add_child; any other title takes the teacher
     * branch. The casts and the unboxing of the birth date rely on getMemberInfoItemList having
     * seeded the keys with the right types. For a teacher, the phone must be exactly 11
     * characters, so a 10- or 12-character number leaves the button disabled.
     */
    public boolean checkBtn(Bundle bundle) {
        boolean canCommit = false;
        String iteamTitle = bundle.getString("title");
        boolean isAddChild = iteamTitle.equalsIgnoreCase(mContext.getResources().getString(R.string.add_child));
        if (isAddChild) {
            if (!TextUtils.isEmpty((String) getAddInfoValue(mContext.getResources().getString(R.string.confirmteacherinfo_teachername)))
                    && !TextUtils.isEmpty((String) getAddInfoValue(mContext.getResources().getString(R.string.confirmteacherinfo_teachersex)))
                    && (Long) getAddInfoValue(mContext.getResources().getString(R.string.birth_date)) > 0
                    && getAddInfoValue(mContext.getResources().getString(R.string.belong_school)) != null
                    && getAddInfoValue(mContext.getResources().getString(R.string.belong_class)) != null
                    && ((List<ClassInfo>) getAddInfoValue(mContext.getResources().getString(R.string.belong_class))).size() > 0
                    && ListUtils.isNotEmpty(addedFamilyListBeanList)
                    ) {
                canCommit = true;
            } else {
                canCommit = false;
            }

        } else {
            if (!TextUtils.isEmpty((String) getAddInfoValue(mContext.getResources().getString(R.string.confirmteacherinfo_teachername)))
                    && !TextUtils.isEmpty((String) getAddInfoValue(mContext.getResources().getString(R.string.confirmteacherinfo_teachersex)))
                    && !TextUtils.isEmpty((String) getAddInfoValue(mContext.getResources().getString(R.string.phone)))
                    && ((String) getAddInfoValue(mContext.getResources().getString(R.string.phone))).length() == 11
                    && getAddInfoValue(mContext.getResources().getString(R.string.choose_role)) != null
                    && getAddInfoValue(mContext.getResources().getString(R.string.belong_school)) != null
                    ) {

                canCommit = true;
            } else {
                canCommit = false;
            }
        }
        return canCommit;
    }

    /**
     * Only rejects phones that are empty or shorter than 11 characters. It shows a toast and
     * returns before any wait dialog or request. The school id goes into the URL parameters and
     * the other fields into the request body.
     */
    public void addEmployee(long schoolId, long roleId, List<ClassInfo> classInfoList) {
        final String phoneNum = (String) addInfoMap.get(mContext.getString(R.string.phone));
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToastImage(mContext, "请输入手机号", Toast.LENGTH_SHORT);
            return;
        } else if (phoneNum.length() < 11) {
            ToastUtils.showToastImage(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT);
            return;
        }
        addTeacherOrChildView.showWaitDialog();
        // The call runs on the io scheduler and its callbacks on the main thread, where the view
        // is updated.
        Subscription subscription = RetrofitUtils.createUrlParamsService(AddTeacherOrChildModel.class, "&schoolId=" + schoolId)
                .addEmployee(new Request.Builder()
                        .withParam("userName", addInfoMap.get(mContext.getString(R.string.confirmteacherinfo_teachername)))
                        .withParam("roleId", roleId)
                        .withParam("classInfos", classInfoList)
                        .withParam("userSex", addInfoMap.get(mContext.getString(R.string.confirmteacherinfo_teachersex)))
                        .withParam("phoneNum", phoneNum)
                        .withParam("cardNumber", addInfoMap.get(mContext.getString(R.string.attendance_card_num)))
                        .build()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty info) {
                        // If the view is already destroyed, nothing is touched and no event is
                        // posted.
                        if (!addTeacherOrChildView.isDestroy()) {
                            addTeacherOrChildView.dismissWaitDialog();
                            addTeacherOrChildView.addTeacherOrChildSuccess(true);
                            // The EMsgRemoveOrAddTeacher event is built with false and posted on
                            // the default bus only after the view check passes.
                            EventBus.getDefault().post(new EMsgRemoveOrAddTeacher(false));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!addTeacherOrChildView.isDestroy()) {
                            addTeacherOrChildView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        // The subscription is handed to the base presenter.
        addSubscription(subscription);
    }

    /**
     * classInfoList must not be null because it is iterated directly. Only class ids are sent,
     * wrapped under "base" with the current family list.
     */
    public void addChild(long schoolId, List<ClassInfo> classInfoList) {
        AddChildRequestData addChildRequestData = new AddChildRequestData();
        // Uses id 0 here, whereas compileBabyParentInfo sends the same addChild call with the
        // existing child's id.
        addChildRequestData.setId(0l);
        addChildRequestData.setName((String) addInfoMap.get(mContext.getString(R.string.confirmteacherinfo_teachername)));
        addChildRequestData.setBirth((Long) addInfoMap.get(mContext.getString(R.string.birth_date)));
        addChildRequestData.setSex((String) addInfoMap.get(mContext.getString(R.string.confirmteacherinfo_teachersex)));
        addChildRequestData.setFamilyList(addedFamilyListBeanList);
        List<Long> classIdList = new ArrayList<Long>();
        for (ClassInfo classInfo : classInfoList) {
            classIdList.add(classInfo.getClassId());
        }
        addChildRequestData.setClassIds(classIdList);

        // The wait dialog is dismissed in both callbacks, but only while the view is alive.
        addTeacherOrChildView.showWaitDialog();
        Subscription subscription = RetrofitUtils.createUrlParamsService(AddTeacherOrChildModel.class, "&schoolId=" + schoolId)
                .addChild(new Request.Builder()
                        .withParam("base", addChildRequestData)
                        .build()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty info) {
                        if (!addTeacherOrChildView.isDestroy()) {
                            addTeacherOrChildView.dismissWaitDialog();
                            addTeacherOrChildView.addTeacherOrChildSuccess(false);
                            // The EMsgRemoveOrAddChild event is built with false and posted only
                            // when the view is still alive.
                            EventBus.getDefault().post(new EMsgRemoveOrAddChild(false));
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!addTeacherOrChildView.isDestroy()) {
                            addTeacherOrChildView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Matches by relation, ignoring case, and returns false for a null or empty list. The incoming
     * relation must not be null.
     */
    private boolean containFamilyParent(AddChildRequestData.FamilyListBean familyListBean) {
        boolean contain = false;
        if (!ListUtils.isEmpty(addedFamilyListBeanList)) {
            for (AddChildRequestData.FamilyListBean family : addedFamilyListBeanList) {
                String addedParent = familyListBean.getRelation();
                if (addedParent.equalsIgnoreCase(family.getRelation())) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    /**
     * Creates the list on first use and ignores a member whose relation already exists. For
     * example, after adding "Mother", adding "mother" changes nothing.
     */
    public void addFamilyParent(AddChildRequestData.FamilyListBean familyListBean) {
        if (ListUtils.isEmpty(addedFamilyListBeanList)) {
            addedFamilyListBeanList = new ArrayList<AddChildRequestData.FamilyListBean>();
        }
        if (!containFamilyParent(familyListBean)) {
            addedFamilyListBeanList.add(familyListBean);
        }
    }

    /**
     * Removes every entry with the same relation, ignoring case. It walks backwards so removals do
     * not shift the indexes still to be visited. A null or empty list is replaced by a new empty
     * list.
     */
    public void removeFamilyParent(AddChildRequestData.FamilyListBean familyListBean) {
        if (ListUtils.isEmpty(addedFamilyListBeanList)) {
            addedFamilyListBeanList = new ArrayList<AddChildRequestData.FamilyListBean>();
        } else {
            for (int i = addedFamilyListBeanList.size() - 1; i >= 0; i--) {
                AddChildRequestData.FamilyListBean family = addedFamilyListBeanList.get(i);
                String relation = familyListBean.getRelation();
                if (relation.equalsIgnoreCase(family.getRelation())) {
                    addedFamilyListBeanList.remove(i);
                }
            }
        }
    }

    /**
     * Expects the child form built by getMemberInfoItemList. It keeps rows 0 to 6, which run
     * through the family title, and appends one type-8 row per family member named by relation. An
     * add button is appended while fewer than six members exist. For example, two members give
     * nine rows ending in the button, and six members give thirteen rows with no button.
     */
    public List<AddMemberInfo> handlerAddInfoWithAddedOrRemoveParent() {
        addMemberInfoList = addMemberInfoList.subList(0, 7);
        if (ListUtils.isNotEmpty(addedFamilyListBeanList)) {
            for (AddChildRequestData.FamilyListBean familyListBean : addedFamilyListBeanList) {
                AddMemberInfo addMemberInfoAdded = new AddMemberInfo(8, familyListBean.getRelation(), "");
                addMemberInfoList.add(addMemberInfoAdded);
            }

            if (addedFamilyListBeanList.size() < 6) {
                AddMemberInfo addButtonItem = new AddMemberInfo(9);
                addMemberInfoList.add(addButtonItem);
            }
        } else {
            AddMemberInfo addButtonItem = new AddMemberInfo(9);
            addMemberInfoList.add(addButtonItem);
        }
        return addMemberInfoList;
    }

    public ArrayList<AddChildRequestData.FamilyListBean> getAddedFamilyListBeanList() {
        return addedFamilyListBeanList;
    }

    public void setAddedFamilyListBeanList(ArrayList<AddChildRequestData.FamilyListBean> addedFamilyListBeanList) {
        this.addedFamilyListBeanList = addedFamilyListBeanList;
    }

    /**
     * Resubmits the edited child through the addChild endpoint using the child's existing id, the
     * current family list, class ids and card numbers. Null or empty class or card lists are sent
     * as empty lists. It shows no wait dialog itself; showDeleteParentDialog shows one before
     * calling.
     */
    public void compileBabyParentInfo(Long schoolId, ChildInfo childInfo, ArrayList<ClassInfo> classList, ArrayList<String> cardList) {

        // Copies the snapshot into a final local and clears the field, so the failure callback can
        // restore it and a later call cannot reuse it.
        final ArrayList<AddChildRequestData.FamilyListBean> restoreFamilyList = familyListBeforeRemove;
        familyListBeforeRemove = null;
        final AddChildRequestData addChildRequestData = new AddChildRequestData();
        addChildRequestData.setId(childInfo.getChildId());
        addChildRequestData.setName(childInfo.getChildName());

        addChildRequestData.setBirth(childInfo.getChildBirth());
        addChildRequestData.setSex(childInfo.getChildSex());
        addChildRequestData.setFamilyList(addedFamilyListBeanList);
        List<Long> classIds = new ArrayList<Long>();
        if (ListUtils.isNotEmpty(classList)) {
            for (ClassInfo classInfo : classList) {
                classIds.add(classInfo.getClassId());
            }
        }
        addChildRequestData.setClassIds(classIds);

        // Each card string is wrapped in its own CardNumber.
        List<CardNumber> cardNumbers = new ArrayList<>();
        if (ListUtils.isNotEmpty(cardList)) {
            for (String number : cardList) {
                CardNumber cardNumber = new CardNumber();
                cardNumber.setNumber(number);
                cardNumbers.add(cardNumber);
            }
        }
        addChildRequestData.setCardNumbers(cardNumbers);

        Subscription subscription = RetrofitUtils.createUrlParamsService(AddTeacherOrChildModel.class, "&schoolId=" + schoolId)
                .addChild(new Request.Builder()
                        .withParam("base", addChildRequestData)
                        .build()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<ResponseEmpty>() {
                    @Override
                    public void onSuccess(ResponseEmpty info) {
                        if (!compileBabyParentView.isDestroy()) {
                            compileBabyParentView.dismissWaitDialog();
                            compileBabyParentView.updateSuccess();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Restores in place instead of reassigning, so any other holder of this
                        // list object sees the restored entries. The delete dialog passes in the
                        // caller's own list.
                        if (restoreFamilyList != null) {
                            // Put back parents taken out before this request
                            addedFamilyListBeanList.clear();
                            addedFamilyListBeanList.addAll(restoreFamilyList);
                        }
                        // Only done while the view is alive. Entries with a null or 0 id count as
                        // never saved and are dropped. For example, restoring three parents where
                        // one has id 0 leaves two.
                        if (!compileBabyParentView.isDestroy()) {
                            // Drop parents that were never saved on the server
                            for (int i = addedFamilyListBeanList.size() - 1; i >= 0; i--) {
                                if (addedFamilyListBeanList.get(i).getId() == null || 0 == addedFamilyListBeanList.get(i).getId()) {
                                    addedFamilyListBeanList.remove(i);
                                }
                            }
                            compileBabyParentView.dismissWaitDialog();
                            ExceptionProcessor.handleException(code, msg);
                        }
                    }
                });
        addSubscription(subscription);

    }



    /**
     * Asks for confirmation before removing the parent that matches userInfo and saving the child
     * through compileBabyParentInfo. Cancel only dismisses the dialog. The Bundle must carry
     * "schoolId" and "childInfo".
     */
    public void showDeleteParentDialog(Context context, final ArrayList<AddChildRequestData.FamilyListBean> familyListBeanArrayList,
                                       final ContextUserInfo userInfo, final Bundle bundle,
                                       final ArrayList<ClassInfo> classInfoList,final ArrayList<String> cardNumberList) {
        final CustomDialog customDialog = new CustomDialog.Builder(context)
                .setMessage("确定将该家长从该幼儿家庭移除？")
                .setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .setPositiveButton(context.getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        compileBabyParentView.showWaitDialog();
                        // The caller's list becomes the shared family list, so the removal below
                        // changes the caller's list too.
                        setAddedFamilyListBeanList(familyListBeanArrayList);
                        // The copy is taken before removal so a failed save can put the parent
                        // back.
                        familyListBeforeRemove = new ArrayList<AddChildRequestData.FamilyListBean>(familyListBeanArrayList);
                        AddChildRequestData.FamilyListBean familyListBean;
                        for (AddChildRequestData.FamilyListBean f : familyListBeanArrayList) {
                            // The first entry whose phone equals the user's phone is found, but
                            // removeFamilyParent then deletes every entry with that entry's
                            // relation.
                            if (TextUtils.equals(f.getPhoneNum(), userInfo.getPhoneNum())) {
                                familyListBean = f;
                                removeFamilyParent(familyListBean);
                                break;
                            }
                        }
                        // Bundle.getLong returns 0 when the key is absent.
                        Long schoolId = bundle.getLong("schoolId");
                        ChildInfo childInfo = bundle.getParcelable("childInfo");
                        compileBabyParentInfo(schoolId, childInfo, classInfoList,cardNumberList);
                    }
                }, Color.parseColor("#7BD500"))
                .create();
        // Together with setCancelable(false), this means only the two buttons can close the
        // dialog.
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setCancelable(false);
        customDialog.show();
    }
}
