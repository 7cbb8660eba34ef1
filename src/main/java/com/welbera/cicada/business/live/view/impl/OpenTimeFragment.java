/*
 * Shows a camera's open-time schedule grouped by weekday. InitView reads the CameraInfo passed
 * under the "transfer_data" argument. handlerOpentimeData then sorts its time settings into a map
 * keyed by the localized weekday label, and records each label's first appearance in weekList.
 * init inflates one row per label, each holding a GridView of that day's slots sized by
 * setListViewHeightBasedOnChildren. The three steps must run in that order, since each reads state
 * the previous one filled.
 */
package com.welbera.cicada.business.live.view.impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.live.domain.CameraInfo;
import com.welbera.cicada.business.live.domain.OpenTime;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenTimeFragment extends BaseFragment {

    @BindView(R.id.linearLayoutContent)
    LinearLayout linearLayoutContent;
    private Map<String, List<OpenTime>> opentimeData;
    /**
     * Static, so one value is shared by every instance of this fragment and is overwritten by each
     * InitView call.
     */
    private static CameraInfo cameraInfo;
    /**
     * Weekday labels in order of first appearance in the time settings; this fixes the order in
     * which init adds the rows.
     */
    private List<String> weekList = new ArrayList<>();
    @BindView(R.id.textViewCameraName)
    TextView textViewCameraName;

    public OpenTimeFragment() {
        super(R.layout.fragment_live_open_time);
    }

    @Override
    protected void InitView() {

        cameraInfo = getArguments().getParcelable("transfer_data");
        handlerOpentimeData();
        init();
    }

    private void init() {

        textViewCameraName.setText(cameraInfo.getDeviceName());
        linearLayoutContent = (LinearLayout) findViewById(R.id.linearLayoutContent);
        // Every label in weekList also has a map entry, because handlerOpentimeData adds both at
        // the same moment, so opentimeData.get(week) never hands the adapter a null list.
        for (String week : weekList) {
            View v = View.inflate(getActivity(), R.layout.list_item_live_open_time, null);
            TextView text = (TextView) v.findViewById(R.id.textViewWeek);
            text.setText(week);
            GridView gridViewOpenTime = (GridView) v.findViewById(R.id.gridViewOpenTime);
            LiveOpenTimeAdapter adapter = new LiveOpenTimeAdapter(getActivity(), opentimeData.get(week));
            gridViewOpenTime.setAdapter(adapter);
            // The height must be set after the adapter is attached, because the measuring reads
            // the items back from that adapter.
            setListViewHeightBasedOnChildren(gridViewOpenTime);
            linearLayoutContent.addView(v);
        }
    }

    /**
     * Sizes the grid to show all rows without scrolling, assuming two columns. Only the first item
     * of each row is measured, and measure(0, 0) gives unspecified constraints; 8dp of spacing is
     * added per row. For example, 5 items give i = 0, 2, 4, so three rows are summed. With no
     * adapter the height stays unchanged.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // 每行两列，每行只测量一个子项
        int col = 2;
        for (int i = 0; i < listAdapter.getCount(); i += col) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight() + DeviceUtils.dip2px(getActivity(), 8); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    private void handlerOpentimeData() {

        opentimeData = new HashMap<>();
        weekList.clear();

        // Weeks 3, 1, 3 yield weekList [Wednesday, Monday] and a Wednesday list holding two slots
        // in their original order.
        for (OpenTime openTime : cameraInfo.getTimeSettingList()) {

            String key = getWeekDay(openTime.getWeek());
            List<OpenTime> openTimeSlot = opentimeData.get(key);
            if (openTimeSlot == null) {
                openTimeSlot = new ArrayList<>();
                weekList.add(key);
            }
            openTimeSlot.add(openTime);
            opentimeData.put(key, openTimeSlot);
        }
    }

    /**
     * 获取星期几
     */
    private String getWeekDay(int week){

        String weekDay = "";

        // Week numbers run from 1 (Monday) to 7 (Sunday); any other value keeps the initial
        // default, so all such entries share one key.
        switch (week){
            case 1: weekDay  = getActivity().getResources().getString(R.string.monday); break;
            case 2: weekDay  = getActivity().getResources().getString(R.string.tuesday); break;
            case 3: weekDay  = getActivity().getResources().getString(R.string.wednesday); break;
            case 4: weekDay  = getActivity().getResources().getString(R.string.thursday); break;
            case 5: weekDay  = getActivity().getResources().getString(R.string.friday); break;
            case 6: weekDay  = getActivity().getResources().getString(R.string.saturday); break;
            case 7: weekDay  = getActivity().getResources().getString(R.string.sunday); break;
        }
        return weekDay;
    }
}
