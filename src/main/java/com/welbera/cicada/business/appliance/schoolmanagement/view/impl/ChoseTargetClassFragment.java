/*
 * Shows the classes passed in and lets the user pick one. The tapped class is posted on the
 * default EventBus as an EMsClassEvent, and the host activity is then finished. The classes come
 * from the "arraylist" argument, the same key ChildManageFragment uses when it opens the
 * class-child route. Each row shows only the class's final name.
 */
package com.welbera.cicada.business.appliance.schoolmanagement.view.impl;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.schoolmanagement.domain.EMsClassEvent;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseTargetClassFragment extends BaseFragment {

    /**
     * Adapter data; filled once in InitView and indexed by position in the click handler.
     */
    private List<ClassInfo> list;
    @BindView(R.id.fr_public_recycler)
    RecyclerView recyclerView;

    public ChoseTargetClassFragment() {
        super(R.layout.fr_public_recyclerview);
    }

    @Override
    protected void InitView() {
        list = new ArrayList<>();

        // A missing or empty argument leaves list empty, so no rows appear and nothing can be
        // picked.
        ArrayList<ClassInfo> mList = getArguments().getParcelableArrayList("arraylist");
        if (ListUtils.isNotEmpty(mList)) {
            list.addAll(mList);
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The click handler reads list directly, and list is the adapter's own data, so adapter
        // positions index it correctly.
        ClassAdapter adapter = new ClassAdapter(getActivity(), R.layout.fr_classmanage_listitem, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // The event is posted before the activity finishes; for example, tapping the
                // second row (position 1) sends list.get(1).
                EventBus.getDefault().post(new EMsClassEvent(list.get(position)));
                getActivity().finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Row binder that sets only the final class name; taps are handled by the listener set in
     * InitView.
     */
    private class ClassAdapter extends CommonAdapter<ClassInfo> {
        public ClassAdapter(Context context, int layoutId, List<ClassInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ClassInfo info, int position) {
            holder.setText(R.id.fr_classmanagement_classname, info.getFinalClassName());
        }
    }
}
