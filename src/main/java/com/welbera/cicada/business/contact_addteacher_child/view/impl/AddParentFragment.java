/*
 * Form screen for adding or editing one parent of a child, with a relation, a name and an 11-digit
 * phone number. Launch arguments supply the child's current family list, the class and card-number
 * lists and, when editing, the parent being edited. A relation picked on another screen comes back
 * through a sticky EventBus message. On save the form either posts the new parent by event and
 * closes, or, when the "from" argument is set, rewrites the family list and saves it through the
 * presenter, which answers through updateSuccess or deleteSuccess.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.AddChildRequestData;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgAddedParent;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseRelation;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgRemoveFamilyParent;
import com.welbera.cicada.business.contact_addteacher_child.presenter.AddTeacherOrChildPresenter;
import com.welbera.cicada.business.contact_addteacher_child.view.CompileBabyParentView;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DeviceUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.StringUtil;
import com.welbera.startup.common.utils.ToastUtils;
import com.welbera.startup.common.utils.UiHelper;
import com.tendcloud.tenddata.ab;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddParentFragment extends BaseFragment implements CompileBabyParentView, View.OnLayoutChangeListener {

    /**
     * Class and card-number lists come from the arguments and are only handed on to the presenter
     * for its delete and save calls.
     */
    private ArrayList<ClassInfo> classInfoList;
    private ArrayList<String> cardNumberList;

    @BindView(R.id.tv_family_title)
    TextView title;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_family_role)
    TextView tvFamilyRole;
    @BindView(R.id.et_parent_name)
    EditText etParentName;
    @BindView(R.id.et_parent_phone)
    EditText etParentPhone;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Drop in root-view bottom, in pixels, beyond which a layout change counts as the soft
     * keyboard opening; InitView sets it to a third of the screen height.
     */
    private int keyHeight=0;

    /**
     * The child's current family entries. They are used for the duplicate-phone check and to hide
     * relations already taken. On the edit path the list is changed in place and sent whole to the
     * presenter.
     */
    private ArrayList<AddChildRequestData.FamilyListBean> familyListBeanArrayList;
    private AddTeacherOrChildPresenter presenter;
    private int Tag=0;// 0 初始值 1 删除家长 2 保存

    /**
     * Null when adding a new parent and set to the parent being edited otherwise; this decides the
     * title, the duplicate check and the id of the saved entry.
     */
    private ContextUserInfo userInfo;

    public AddParentFragment() {
        super(R.layout.fragment_add_parent);
    }

    @Override
    protected void InitView() {
        // Every value is read from getArguments(), so the fragment must be created with an
        // arguments Bundle that holds these keys.
        cardNumberList = this.getArguments().getStringArrayList("cardnumberlist");
        familyListBeanArrayList = this.getArguments().getParcelableArrayList("transfer_data");
        classInfoList = this.getArguments().getParcelableArrayList("arraylist");
        userInfo = this.getArguments().getParcelable("user_info");

        // Passing the fragment as the view lets the presenter call deleteSuccess and updateSuccess
        // back on it.
        presenter = new AddTeacherOrChildPresenter(getContext(),AddParentFragment.this);
        if(userInfo!=null){
            title.setText(getString(R.string.compile) + getString(R.string.parent));
            tvFamilyRole.setText(userInfo.getRelation());
            etParentName.setText(userInfo.getUserName());
            etParentPhone.setText(userInfo.getPhoneNum());

            // Remove is shown only in edit mode, and only when the family list has more than one
            // entry.
            if(familyListBeanArrayList.size()>1){
                tvRemove.setVisibility(View.VISIBLE);
            }
        }

        // Sets the save button's starting look from the prefilled values, before any text watcher
        // fires.
        checkBtn();

        etParentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers re-run checkBtn on every change, so the save button's look tracks
                // the name and phone fields as the user types.
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etParentPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                checkBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etParentName.setFilters(StringUtil.getNameInputFilter(16));
        // Registered here and unregistered in onDestroy; because selectedRole is sticky, a
        // relation posted before registration is still delivered.
        EventBus.getDefault().register(this);

        //弹出的软键盘占用页面1/3设置为滚动软键盘的临界值
        keyHeight = DeviceUtils.getScreenHeight(ab.mContext) / 3;

    }

    /**
     * Only dims the save button (alpha 0.6) or restores it (alpha 1) and does not disable it, so
     * onClick repeats the checks to say what is missing. Relation, name and phone must all be
     * non-empty and the phone exactly 11 characters; for example, a 10-character phone keeps alpha
     * 0.6.
     */
    private void checkBtn() {
        if (!TextUtils.isEmpty(tvFamilyRole.getText().toString())
                && !TextUtils.isEmpty(etParentName.getText().toString())
                && !TextUtils.isEmpty(etParentPhone.getText().toString())
                && 11 == etParentPhone.length()) {
            // View.setAlpha exists only from API level 11, hence the version guard.
            if (Build.VERSION.SDK_INT > 10) {
                tvSure.setAlpha(1f);
            }
        } else {
            if (Build.VERSION.SDK_INT > 10) {
                tvSure.setAlpha(0.6f);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectedRole(EMsgChooseRelation msg) {
        // Fills in the relation chosen on the picker screen, which was offered only the relations
        // still free.
        tvFamilyRole.setText(msg.getRelation());
        checkBtn();
    }

    @Override
    public void onResume() {
        super.onResume();
        //绑定layout监听，监听布局变化
        llRoot.addOnLayoutChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_family_role,R.id.tv_remove,R.id.tv_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_family_role:
                Bundle bundle = new Bundle();
                // Only relations not yet used by a family entry are offered; see
                // getBeSelectedRelationList.
                bundle.putStringArrayList("transfer_data", getBeSelectedRelationList());
                Router.sharedRouter().open("yxb://chooseRoleParent", bundle);
                break;
            case R.id.tv_remove:
                // Tag records which action started the presenter call, so updateSuccess can decide
                // whether to show a toast.
                Tag=1;
                presenter.showDeleteParentDialog(getContext(),familyListBeanArrayList,userInfo,getArguments(),classInfoList,cardNumberList);
                break;
            case R.id.tv_sure:
                Tag=2;
                // Each failing check shows a toast and returns, so only the first problem found is
                // reported.
                if (TextUtils.isEmpty(tvFamilyRole.getText().toString())) {
                    ToastUtils.showToastImage(ab.mContext,"请选择该家长与幼儿关系",0);
                    return;
                }

                if (TextUtils.isEmpty(etParentName.getText().toString())) {
                    ToastUtils.showToastImage(ab.mContext,"请输入姓名",0);
                    return;
                }

                String phoneNum = etParentPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showToastImage(ab.mContext,"请输入家长手机号",0);
                    return;
                }
                if (phoneNum.length() < 11) {
                    ToastUtils.showToastImage(ab.mContext,"请输入正确的手机号",0);
                    return;
                }
                // 检查加的家长手机号是否重复
                if (userInfo == null && phoneNumIsRepeat(phoneNum)) {
                    // Duplicate phones are checked only when adding; in edit mode the list can
                    // hold the edited parent's own number, which would match.
                    ToastUtils.showToastImage(ab.mContext,"手机号已存在",0);
                    return;
                }

                UiHelper.hideSoftInput(getActivity());

                // A new parent is always saved. An edited one is saved only if relation, name or
                // phone differs from userInfo; otherwise nothing is sent and the screen stays
                // open.
                if(userInfo==null || !TextUtils.equals(tvFamilyRole.getText().toString(),userInfo.getRelation()) || !TextUtils.equals(etParentName.getText().toString(),userInfo.getUserName()) ||!TextUtils.equals(phoneNum,userInfo.getPhoneNum())){
                    AddChildRequestData.FamilyListBean familyListBean = new AddChildRequestData.FamilyListBean();
                    familyListBean.setName(etParentName.getText().toString());
                    familyListBean.setPhoneNum(etParentPhone.getText().toString());
                    familyListBean.setRelation(tvFamilyRole.getText().toString());

                    // A non-empty "from" argument selects the path that saves through the
                    // presenter; otherwise the new entry goes back to subscribers by event.
                    if (!TextUtils.isEmpty(this.getArguments().getString("from"))) {// 编辑班级添加家长
                        if(userInfo!=null){
                            // The edited parent keeps its server id, and its old entry (the first
                            // with the same id) is taken out so the list does not end up with two
                            // copies.
                            familyListBean.setId(userInfo.getUserId());
                            //在被选中列表中将被编辑的家长删除
                            for (int i = 0; i < familyListBeanArrayList.size(); i++) {
                                if (familyListBeanArrayList.get(i).getId().longValue() == userInfo.getUserId().longValue()) {
                                    familyListBeanArrayList.remove(i);
                                    break;
                                }
                            }
                        }else{ // 直接添加
                            // Id 0 is given to every newly added entry, on both paths.
                            familyListBean.setId(0L);
                        }

                        // 向被选中列表添加被保存家长，请求后台
                        familyListBeanArrayList.add(familyListBean);
                        // The presenter receives the whole family list, not just the changed
                        // entry; the rest of the save data comes from the arguments read below.
                        presenter.setAddedFamilyListBeanList(familyListBeanArrayList);
                        Long schoolId = this.getArguments().getLong("schoolId");
                        ChildInfo childInfo = this.getArguments().getParcelable("childInfo");

                        // The presenter's reply arrives through updateSuccess, which closes the
                        // screen.
                        showWaitDialog();
                        // 编辑家长
                        presenter.compileBabyParentInfo(schoolId, childInfo,classInfoList,cardNumberList);

                    } else {//填写添加家长
                        familyListBean.setId(0L);
                        // Nothing is sent to the server from here; a subscriber to EMsgAddedParent
                        // receives the new entry.
                        EventBus.getDefault().post(new EMsgAddedParent(familyListBean));
                        getActivity().finish();
                    }
                }
                break;
        }
    }

    // 检查所加的家长手机号是否重复
    private boolean phoneNumIsRepeat(String phoneNum) {
        // Returns false for a null or empty list; the comparison ignores case, which for
        // digit-only numbers is the same as exact equality.
        if (ListUtils.isNotEmpty(familyListBeanArrayList)) {
            for (AddChildRequestData.FamilyListBean familyListBean : familyListBeanArrayList) {
                if (phoneNum.equalsIgnoreCase(familyListBean.getPhoneNum())) {
                    return true;
                }
            }
        }
        return false;
    }

    private ArrayList<String> getBeSelectedRelationList(){
        // Six fixed relations in picker order, each removed below when any family entry already
        // uses it. For example, entries with father and grandma leave four choices. In edit mode
        // the edited parent's own relation is also removed while that parent is in the list.
        String[] array = new String[]{getResources().getString(R.string.father), getResources().getString(R.string.mather), getResources().getString(R.string.grandpa),
                getResources().getString(R.string.grandma), getResources().getString(R.string.grandfather), getResources().getString(R.string.grandmather)};
        ArrayList<String> selectedRelationList = new ArrayList<>();
        selectedRelationList.addAll(Arrays.asList(array));
        // 家长列表不为空，则移除在被选中列表中的家长
        if (ListUtils.isNotEmpty(familyListBeanArrayList)) {
            for (
                    AddChildRequestData.FamilyListBean familyListBean : familyListBeanArrayList) {
                if (selectedRelationList.contains(familyListBean.getRelation())) {
                    selectedRelationList.remove(familyListBean.getRelation());
                }
            }
        }
        return selectedRelationList;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > keyHeight)){
            // Posted to a main-thread Handler so the scroll runs after the current layout pass,
            // once the content height is final.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                }
            });
        }else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > keyHeight)){

        }
    }

    @Override
    public void deleteSuccess() {
        // Hands the removed parent to subscribers, then closes the screen.
        EventBus.getDefault().post(new EMsgRemoveFamilyParent(userInfo));
        getActivity().finish();
    }

    //保存成功后的操作
    @Override
    public void updateSuccess() {
        // Only a save (Tag 2) shows a toast, worded by whether a parent was edited or added; any
        // other Tag value closes without a toast.
        if (2 == Tag) {
            if (userInfo!=null)
                showToast(getString(R.string.save_success));
            else
                showToast(getString(R.string.add_success));
        }
        // Posts an EMsgAddedParent that holds an empty entry rather than the saved one, then
        // closes the screen.
        EventBus.getDefault().post(new EMsgAddedParent(new AddChildRequestData.FamilyListBean()));
        getActivity().finish();
    }

}
