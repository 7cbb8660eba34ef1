package com.welbera.cicada.business.contact.view.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.welbera.cicada.Protocol.CompontentActivity;
import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.BizContactInfo;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.presenter.ContactPresenter;
import com.welbera.startup.common.ui.fragment.BaseFragment;

import java.util.List;

/**
 * All classes of a school (yxb://schoolClassList, the "view all classes" row of the contacts):
 * the school's row and then one row per class, drawn by the contact list's delegates, so a tap
 * opens the school's or the class's home page. The arguments carry the school with its classes
 * as "transfer_data".
 */
public class ClassListFragment extends BaseFragment {

    public ClassListFragment() {
        super(R.layout.fragment_class_list);
    }

    @Override
    protected void InitView() {
        ((CompontentActivity) getActivity()).setViewTitle(getString(R.string.class_list_title));
        ContextSchoolInfo schoolInfo = getArguments().getParcelable("transfer_data");
        List<BizContactInfo> contactInfoList = new ContactPresenter(getActivity()).getSchoolContactData(schoolInfo);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.classlist_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ContactAdapter(getActivity(), contactInfoList, false));
    }
}
