/*
 * Lets the user pick either a single school or one or more classes, choosing the mode by comparing
 * the "title" argument with the choose_school string. The presenter builds the rows. In class mode
 * with from == 1, it loads them by school id and hands them back through showClassList. Taps
 * select exactly one school, or toggle classes on and off. The picks collect in
 * selectedSchoolAndClassInfoList, which drives the confirm button's count and is posted as
 * EMsgChooseSchoolOrClass on confirm. AddTeacherOrChildFragment receives that event and updates
 * its form.
 */
package com.welbera.cicada.business.contact_addteacher_child.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.ChooseSchoolAndClassInfo;
import com.welbera.cicada.business.contact_addteacher_child.domain.EMsgChooseSchoolOrClass;
import com.welbera.cicada.business.contact_addteacher_child.presenter.ChooseSchoolAndClassPresenter;
import com.welbera.cicada.business.contact_addteacher_child.view.ISchoolClassListView;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseSchoolAndClassFragment extends BaseFragment implements ISchoolClassListView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private ChooseSchoolAndClassAdapter adapter;

    private List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfoList;
    private ChooseSchoolAndClassPresenter presenter;
    /**
     * The row most recently tapped; selectClass and unSelectedOthers read it right after it is
     * set.
     */
    private ChooseSchoolAndClassInfo selectedSchoolAndClassInfo = null;
    private List<ChooseSchoolAndClassInfo> selectedSchoolAndClassInfoList;
    /**
     * When 1, class rows are loaded by school id and confirm stays enabled with nothing selected.
     */
    private int from=0;
    public ChooseSchoolAndClassFragment() {
        super(R.layout.fragment_contact_choose_school_class);
    }

    @Override
    protected void InitView() {
        presenter = new ChooseSchoolAndClassPresenter(getActivity(), this);

        from = getArguments().getInt("from");
        final String title = getArguments().getString("title");
        // getLong returns 0 when the argument is absent.
        final long schoolId = getArguments().getLong("schoolId");
        final boolean chooseSchool = title.equalsIgnoreCase(getResources().getString(R.string.choose_school)) ? true : false;
        selectedSchoolAndClassInfoList = new ArrayList<>();

        if (chooseSchool) {
            chooseSchoolAndClassInfoList = presenter.getShowSchoolList(title, from);
        } else {
            // In from == 1 mode the school comes from the arguments. If the presenter finds none,
            // a bare SchoolInfo holding only the id is used. The rows then arrive later via
            // showClassList instead of being returned here.
            if(1 == from){
                SchoolInfo schoolInfo = presenter.getShowSchoolAndClassInfo(getArguments());
                if(schoolInfo==null){
                    schoolInfo=new SchoolInfo();
                    schoolInfo.setSchoolId(schoolId);
                }
                presenter.getAllClassInfosBySchoolId(schoolInfo,1);
            }else{
                chooseSchoolAndClassInfoList = presenter.getShowClassInfoList(title, schoolId);
            }

        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChooseSchoolAndClassAdapter(getActivity(), chooseSchoolAndClassInfoList, chooseSchool);
        recyclerview.setAdapter(adapter);

        // Same title behaviour as the add form: the title is shown once the first row is off
        // screen and blanked otherwise.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    CompontentActivity activity = (CompontentActivity) getActivity();
                    if (firstItemPosition >= 1) {
                        activity.setViewTitle(title);
                    } else {
                        activity.setViewTitle("");
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                ChooseSchoolAndClassInfo schoolAndClassInfo = (ChooseSchoolAndClassInfo) o;
                // Because && binds tighter than ||, this reads (no title, school mode, has school)
                // or (class mode, has class). In school mode header rows are ignored; in class
                // mode any row carrying a class is accepted.
                if (TextUtils.isEmpty(schoolAndClassInfo.getTitle()) && schoolAndClassInfo.isChooseSchool() && schoolAndClassInfo.getSchoolInfo() != null
                        || !schoolAndClassInfo.isChooseSchool() && schoolAndClassInfo.getClassInfo() != null) {
                    selectedSchoolAndClassInfo = schoolAndClassInfo;
                    // Rows holding a school are single-select; any other accepted row toggles as a
                    // class.
                    if (schoolAndClassInfo.getSchoolInfo() != null) {
                        unSelectedOthers();
                    } else {
                        selectClass(position);
                    }
                    checkBtn();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        checkBtn();
    }

    private void selectClass(int position) {
        //点击选中班级,同时放入集合
        if (chooseSchoolAndClassInfoList.get(position).isSelected()) {
            chooseSchoolAndClassInfoList.get(position).setSelected(false);
            if (selectedSchoolAndClassInfoList.contains(selectedSchoolAndClassInfo)) {
                selectedSchoolAndClassInfoList.remove(selectedSchoolAndClassInfo);
            }
        } else {
            chooseSchoolAndClassInfoList.get(position).setSelected(true);
            if (!selectedSchoolAndClassInfoList.contains(selectedSchoolAndClassInfo)) {
                selectedSchoolAndClassInfoList.add(selectedSchoolAndClassInfo);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void unSelectedOthers() {

        // Header rows with a title are skipped. Ids are compared by longValue because == on boxed
        // Long compares references. The selection list is reset to hold only the tapped item, so a
        // school pick never carries more than one entry.
        for (ChooseSchoolAndClassInfo chooseSchoolAndClassInfo : chooseSchoolAndClassInfoList) {
            if (!TextUtils.isEmpty(chooseSchoolAndClassInfo.getTitle())) {
                continue;
            }
            if (selectedSchoolAndClassInfo.isChooseSchool()) {
                if (chooseSchoolAndClassInfo.getSchoolInfo().getSchoolId().longValue() == selectedSchoolAndClassInfo.getSchoolInfo().getSchoolId().longValue()) {
                    chooseSchoolAndClassInfo.setSelected(true);
                } else {
                    chooseSchoolAndClassInfo.setSelected(false);
                }
            } else {
                if (chooseSchoolAndClassInfo.getClassInfo() != null)
                    if (chooseSchoolAndClassInfo.getClassInfo().getClassId().longValue() == selectedSchoolAndClassInfo.getClassInfo().getClassId().longValue()) {
                        chooseSchoolAndClassInfo.setSelected(true);
                    } else {
                        chooseSchoolAndClassInfo.setSelected(false);
                    }
            }
            selectedSchoolAndClassInfoList.clear();
            selectedSchoolAndClassInfoList.add(selectedSchoolAndClassInfo);
            adapter.setDatas(chooseSchoolAndClassInfoList);
        }

    }


    @Override
    public void showClassList(List<ChooseSchoolAndClassInfo> chooseSchoolAndClassInfos) {
        // Replaces the list reference, so later position lookups in selectClass index the loaded
        // rows.
        chooseSchoolAndClassInfoList = chooseSchoolAndClassInfos;
        adapter.setDatas(chooseSchoolAndClassInfoList);

    }

    @OnClick(R.id.tv_sure)
    public void onClick() {
        // Posts the whole selection, which can be empty in from == 1 mode; the add form treats an
        // empty list as clearing the classes.
        EventBus.getDefault().post(new EMsgChooseSchoolOrClass(selectedSchoolAndClassInfoList));
        getActivity().finish();
    }

    private void checkBtn() {

        // With picks, the button is enabled and shows the count; three classes give
        // sure_with_count formatted with 3. With none, it is dimmed to 0.6 alpha and shows the
        // plain label. It stays enabled only in from == 1 mode, so an empty choice can still be
        // confirmed.
        if (ListUtils.isNotEmpty(selectedSchoolAndClassInfoList)) {
            tvSure.setAlpha(1);
            tvSure.setEnabled(true);
            tvSure.setText(String.format(getString(R.string.sure_with_count), selectedSchoolAndClassInfoList.size()));
        } else {
            tvSure.setAlpha((float) 0.6);
            if(1 == getArguments().getInt("from")){
                tvSure.setEnabled(true);
            }else{
                tvSure.setEnabled(false);
            }
            tvSure.setText(getString(R.string.sure));
        }
    }

}
