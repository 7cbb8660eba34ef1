package com.welbera.cicada.business.attendance_teacher.view.impl;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.attendance_child.domain.TransferDataAttendance;
import com.welbera.cicada.business.attendance_teacher.domain.AttendanceTeacher;
import com.welbera.cicada.business.attendance_teacher.presenter.AttendanceTeacherPresenter;
import com.welbera.cicada.business.attendance_teacher.view.IAttendanceTeacherRecordView;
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

/**
 * Description : 教师打卡记录. One teacher's card swipes of one day and one half (going to or
 * leaving work), from the "transfer_data" extra (a TransferDataAttendance whose childId is the
 * teacher's user id and whose childName is the teacher's name).
 */
public class AttendanceTeacherCardRecordActivity extends BaseActivity implements IAttendanceTeacherRecordView {

    @BindView(R.id.listViewDataShow)
    RecyclerView listViewDataShow;

    private AttendanceTeacherPresenter presenter;
    private List<AttendanceTeacher> attendanceTeacherList;
    private CommonAdapter<AttendanceTeacher> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_class_card_record);
        init();
    }

    private void init() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        TransferDataAttendance teacherInfo = getIntent().getParcelableExtra("transfer_data");
        setViewTitle(teacherInfo.getChildName());
        presenter = new AttendanceTeacherPresenter(this, this);
        attendanceTeacherList = new ArrayList<>();
        adapter = new CommonAdapter<AttendanceTeacher>(mContext, R.layout.activity_attendance_child_teacher_item,
                attendanceTeacherList) {
            @Override
            protected void convert(ViewHolder holder, AttendanceTeacher attendanceRecord, int position) {
                holder.setVisible(R.id.iv_arrow, false);
                holder.setText(R.id.tv_name, attendanceRecord.getUserName());
                ImageView ivAvatar = holder.getView(R.id.iv_avatar);
                GlideImageDisplayer.displayRoundImageWithRadius10(mContext, ivAvatar, attendanceRecord.getUserPic(), R.drawable.default_user_icon);
                // A record only shows its status; it is changed from the day's list.
                holder.setAlpha(R.id.iv_status, 0.6f);
                holder.setImageResource(R.id.iv_status, presenter.getAttendanceStatusRes(attendanceRecord.isAttendance()));
                bindCardPhotos(holder, attendanceRecord.getUserIcon());
                if (TextUtils.isEmpty(attendanceRecord.getOperateDes()) && TextUtils.isEmpty(attendanceRecord.getOpearteDate())) {
                    holder.setVisible(R.id.ll_record, false);
                } else {
                    holder.setVisible(R.id.ll_record, true);
                    holder.setText(R.id.tv_operate_Name, attendanceRecord.getOperateDes());
                    holder.setText(R.id.tv_operate_Date, attendanceRecord.getOpearteDate());
                }
            }
        };
        listViewDataShow.setLayoutManager(new LinearLayoutManager(mContext));
        listViewDataShow.setAdapter(adapter);
        presenter.getTeacherCardRecordList(teacherInfo.getSchoolId(), teacherInfo.getAttendanceDate(),
                teacherInfo.getChildId(), teacherInfo.getState());
    }

    /**
     * The photos taken at the swipe: several URLs are joined by an ASCII or a full-width comma; the
     * first is shown and a tap previews them all. No photo keeps the room of the thumbnail.
     */
    private void bindCardPhotos(ViewHolder holder, String userIcon) {
        ImageView ivCardUser = holder.getView(R.id.iv_card_user);
        if (TextUtils.isEmpty(userIcon)) {
            ivCardUser.setVisibility(View.INVISIBLE);
            return;
        }
        ivCardUser.setVisibility(View.VISIBLE);
        String[] icons;
        if (userIcon.contains(",")) {
            icons = userIcon.split(",");
        } else if (userIcon.contains("，")) {
            icons = userIcon.split("，");
        } else {
            icons = new String[]{userIcon};
        }
        final List<String> photos = Arrays.asList(icons);
        GlideImageDisplayer.display(mContext, ivCardUser, photos.get(0), R.drawable.default_image);
        holder.setOnClickListener(R.id.iv_card_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> preViewPhoto = new ArrayList<String>(photos);
                new ImagePresenter(mContext).previewImage(AppContext.getAppSaveImageDir(), 0, preViewPhoto, preViewPhoto, false, false, null);
            }
        });
    }

    @Override
    public void showAttendanceTeacherRecord(List<AttendanceTeacher> attendanceTeachers) {
        attendanceTeacherList = attendanceTeachers;
        adapter.setDatas(attendanceTeacherList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubcrible();
    }
}
