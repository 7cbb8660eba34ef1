/*
 * Shows attendance exceptions, one row per date, built from the string array in the fragment
 * arguments. InitView connects an empty backing list to the adapter. When the array has entries,
 * InitView also shows a wait dialog and starts setData. setData groups the strings on a worker
 * thread and posts the result to the main thread, where the rows are appended to the backing list
 * and the adapter is refreshed. The nested adapter renders each row's times as multi-line text.
 */
package com.welbera.cicada.business.appliance.report.view.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.report.domain.ExceptionInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class TeacherExceptionAttendance extends BaseFragment {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Backing rows for the adapter; the list starts empty and is only appended to on the main
     * thread.
     */
    private List<ExceptionInfo> list;
    /**
     * Raw entries, each expected as a date, one space, then a time.
     */
    private String[] exceptionArray;
    private ExceptionAttendanceAdapter adapter;

    public TeacherExceptionAttendance() {
        super(R.layout.fr_approvalchild);
    }

    @Override
    protected void InitView() {
        // A null or empty array leaves the list empty and never shows the wait dialog.
        exceptionArray = getArguments().getStringArray("transfer_data");
        LinearLayoutManager LinearManager = new LinearLayoutManager(getContext());
        LinearManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(LinearManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        list = new ArrayList<>();
        adapter = new ExceptionAttendanceAdapter(getContext(), R.layout.fr_exception_attendance_item, list);
        recyclerView.setAdapter(adapter);
        if (null != exceptionArray && exceptionArray.length > 0) {
            // Only the Runnable posted at the end of setData dismisses this dialog.
            showWaitDialog();
            setData();
        }
    }

    /**
     * Parses "date time" entries on a background thread and merges entries sharing the same date.
     */
    private void setData() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                if (null != exceptionArray && exceptionArray.length > 0) {
                    int i;
                    // Shadows the field so the adapter's data is not touched off the main thread.
                    final List<ExceptionInfo> list = new ArrayList<>();
                    for (i = 0; i < exceptionArray.length; i++) {
                        ExceptionInfo info = new ExceptionInfo();
                        String item = exceptionArray[i];
                        // An empty entry still yields a row, just without a date or times being
                        // set.
                        if (!TextUtils.isEmpty(item)) {
                            // Only the first two space-separated tokens are used; an entry without
                            // a space gives a date with no times.
                            String[] itemArray = item.split(" ");
                            if (itemArray.length > 0) {
                                info.setDate(itemArray[0]);
                                if (itemArray.length > 1 && !TextUtils.isEmpty(itemArray[1])) {
                                    List<String> mList = new ArrayList<>();
                                    mList.add(itemArray[1]);
                                    info.setItemList(mList);
                                }
                            }
                        }
                        list.add(info);
                    }
                    // TextUtils.equals also counts two null dates as equal.
                    for (i = 0; i < list.size(); i++) {
                        // start is row i's time count before this pass; every merged time is
                        // inserted at that index.
                        int start = ListUtils.isEmpty(list.get(i).getItemList()) ? 0 : list.get(i).getItemList().size();
                        // Walks down from the end so that removing row j never shifts a row not
                        // yet checked. Inserting each match at start keeps input order: for d
                        // 08:00, d 12:00, d 18:00, j=2 gives [08:00, 18:00], then j=1 gives
                        // [08:00, 12:00, 18:00].
                        for (int j = list.size() - 1; j > i; j--) {
                            if (TextUtils.equals(list.get(i).getDate(), list.get(j).getDate())) {
                                List<String> itemList = list.get(i).getItemList();
                                // Row i may have no times yet, so a fresh list receives the merged
                                // ones.
                                if (ListUtils.isEmpty(itemList)) {
                                    itemList = new ArrayList<>();
                                }
                                List<String> itemListj = list.get(j).getItemList();
                                if (ListUtils.isNotEmpty(itemListj)) {
                                    itemList.addAll(start, itemListj);
                                }
                                list.get(i).setItemList(itemList);
                                list.remove(j);
                            }
                        }
                    }
                    // The result is built on the worker thread but the dialog, adapter and its list
                    // may only be touched on the main thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dismissWaitDialog();
                            // Qualified to reach the field rather than the local list of the same
                            // name.
                            TeacherExceptionAttendance.this.list.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }.start();
    }

    private class ExceptionAttendanceAdapter extends CommonAdapter<ExceptionInfo> {
        /**
         * Reused buffer, cleared before each non-empty build; RecyclerView binds rows on the main
         * thread, so builds never overlap.
         */
        StringBuilder sb = null;

        public ExceptionAttendanceAdapter(Context context, int layoutId, List<ExceptionInfo> datas) {
            super(context, layoutId, datas);
            sb = new StringBuilder();
        }

        @Override
        protected void convert(ViewHolder holder, ExceptionInfo exceptionInfo, int position) {
            holder.setText(R.id.item_date, exceptionInfo.getDate());
            holder.setText(R.id.item_detail, getTimeList(exceptionInfo.getItemList()));
        }

        /**
         * Puts a fixed bullet-and-label prefix before each time and a newline between times, with
         * none after the last. A null or empty list gives an empty string. For example, [08:00,
         * 12:00] yields two lines.
         */
        private String getTimeList(List<String> itemList) {
            String str = "";
            if (ListUtils.isNotEmpty(itemList)) {
                sb.delete(0, sb.length());
                for (int i = 0; i < itemList.size(); i++) {
                    if (i == itemList.size() - 1) {
                        sb.append("·  打卡时间  " + itemList.get(i));
                    } else {
                        sb.append("·  打卡时间  " + itemList.get(i) + "\n");
                    }
                }
                str = sb.toString();
            }
            return str;
        }
    }
}
