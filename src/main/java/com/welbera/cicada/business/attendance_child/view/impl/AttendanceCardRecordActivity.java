/*
 * Shows one child's card records for a single date as a list, with the screen title taken from the
 * child's name. The child, class, school and date arrive in a TransferDataAttendance intent extra.
 * That extra drives one AttendanceClassPresenter request, whose result comes back through
 * showAttendanceCardRecord. Each row shows the child's avatar, a dimmed status icon and the first
 * photo from a comma-separated list. Tapping the photo opens a previewer over every photo in that
 * list. An operator block appears only when the record has an operator name or date.
 */
package com.welbera.cicada.business.attendance_child.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.domain.ChildCardRecordDTO;
import com.welbera.cicada.business.attendance_child.domain.TransferDataAttendance;
import com.welbera.cicada.business.attendance_child.presenter.AttendanceClassPresenter;
import com.welbera.cicada.business.attendance_child.view.IAttendanceCardRecordView;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.StatusBarCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttendanceCardRecordActivity extends BaseActivity implements IAttendanceCardRecordView {

    @BindView(R.id.listViewDataShow)
    RecyclerView listViewDataShow;
    private List<ChildCardRecordDTO> childCardRecordDTOList;
    private CommonAdapter<ChildCardRecordDTO> adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_class_card_record);
        init();
    }

    private void init() {
        childCardRecordDTOList = new ArrayList<>();
        listViewDataShow.setAdapter(adapter);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        // The launching intent must carry a TransferDataAttendance under "transfer_data"; its name
        // sets the title and its ids and date feed the request at the end of init.
        TransferDataAttendance childInfo= (TransferDataAttendance) getIntent().getParcelableExtra("transfer_data");
        setViewTitle(childInfo.getChildName());
        // Rows reuse the teacher item layout with its arrow hidden, bound to
        // childCardRecordDTOList until a result replaces that list.
        adapter=new CommonAdapter<ChildCardRecordDTO>(mContext,R.layout.activity_attendance_child_teacher_item,
                childCardRecordDTOList){
            @Override
            protected void convert(final ViewHolder holder, ChildCardRecordDTO attendanceRecord, int position) {
                holder.setVisible(R.id.iv_arrow,false);
                holder.setText(R.id.tv_name,attendanceRecord.getChildName());
                ImageView ivAvatar= (ImageView) holder.getView(R.id.iv_avatar);
                GlideImageDisplayer.displayRoundImageWithRadius10(mContext,ivAvatar,attendanceRecord.getChildIcon(),R.drawable.default_user_icon);
                // The status icon is drawn at 60% opacity, and a fresh AttendanceClassPresenter
                // maps the record's status value to a drawable on every bind.
                holder.setAlpha(R.id.iv_status,0.6f);
                holder.setImageResource(R.id.iv_status, new AttendanceClassPresenter().getAttendanceStatusRes(attendanceRecord.getAttendanceStatus()));
                ImageView iv_card_user= (ImageView) holder.getView(R.id.iv_card_user);
                if (TextUtils.isEmpty(attendanceRecord.getUserIcon())) {
                    // INVISIBLE rather than GONE keeps the photo slot's space, so rows with and
                    // without a photo stay aligned.
                    iv_card_user.setVisibility(View.INVISIBLE);
                } else {
                    iv_card_user.setVisibility(View.VISIBLE);
                    String userIconS = attendanceRecord.getUserIcon();
                    if (TextUtils.isEmpty(userIconS)) {
                        userIconS = "";
                    }
                    final String[] userIcon;
                    // The ASCII comma is tried first and the full-width comma only if no ASCII
                    // comma is present, so "a.jpg,b.jpg" gives two entries. A string with no
                    // separator becomes a one-element array. In a mixed string, full-width commas
                    // stay inside the pieces.
                    if (userIconS.contains(",")) {
                        userIcon = userIconS.split(",");
                    } else if (userIconS.contains("，")) {
                        userIcon = userIconS.split("，");
                    } else {
                        userIcon = new String[]{userIconS};
                    }
                    final List<String> photos = Arrays.asList(userIcon);
                    // Only the first URL is shown as the thumbnail; the rest are reachable through
                    // the preview.
                    GlideImageDisplayer.display(mContext, iv_card_user, photos.get(0), R.drawable.default_image);
                    holder.setOnClickListener(R.id.iv_card_user, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The photos are copied into a new ArrayList, and the previewer opens
                            // at index 0 so browsing starts from the thumbnail's image.
                            ArrayList<String> preViewPhoto = new ArrayList<String>();
                            preViewPhoto.addAll(photos);
                            new ImagePresenter(mContext).previewImage(AppContext.getAppSaveImageDir(), 0, preViewPhoto, preViewPhoto, false, false, null);
                        }
                    });
                }
                // The block is hidden only when both the date and the operator name are empty; if
                // either is present, both texts are set, so one may show blank.
                if (TextUtils.isEmpty(attendanceRecord.getOpearteDate()) && TextUtils.isEmpty(attendanceRecord.getOperateName())) {
                    holder.setVisible(R.id.ll_record, false);
                } else {
                    holder.setVisible(R.id.ll_record, true);
                    holder.setText(R.id.tv_operate_Name, attendanceRecord.getOperateName());
                    holder.setText(R.id.tv_operate_Date, attendanceRecord.getOpearteDate());
                }
            }
        };
        listViewDataShow.setLayoutManager(new LinearLayoutManager(mContext));
        listViewDataShow.setAdapter(adapter);
        // The request goes out after the adapter is attached, and its rows arrive later through
        // showAttendanceCardRecord.
        new AttendanceClassPresenter(this,this).getChildCardRecord(childInfo.getSchoolId(),childInfo.getClassId(),childInfo.getChildId(),childInfo.getAttendanceDate());
    }

    @Override
    public void showAttendanceCardRecord(List<ChildCardRecordDTO> childCardRecordDTOList) {
        // The incoming list replaces the field rather than being copied into it, so the adapter
        // and this activity share the presenter's list object.
        this.childCardRecordDTOList=childCardRecordDTOList;
        adapter.setDatas(this.childCardRecordDTOList);
    }
}
