/*
 * Fragment that fills a teacher page from the "school" and "user" parcelables in its arguments:
 * role name, school name, user name, sex and the class names joined by newlines. The class text is
 * built on a background thread and sent to the handler as message 1, which sets it on the class
 * view. InitView reads the arguments without a null check.
 */
package com.welbera.cicada.business.login.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.business.contact.domain.ContextSchoolInfo;
import com.welbera.cicada.business.contact.domain.ContextUserInfo;
import com.welbera.startup.common.ui.fragment.BaseFragment;

public class ConfirmTeacherFragment extends BaseFragment {

    @BindView(R.id.confirmteacherinfo_name)
    TextView teacherName;
    @BindView(R.id.confirmteacherinfo_sex)
    TextView teacherSex;
    @BindView(R.id.confirmteacherinfo_job)
    TextView teacherJob;
    @BindView(R.id.confirmteacherinfo_school)
    TextView teacherSchool;
    @BindView(R.id.confirmteacherinfo_class)
    TextView teacherClass;
    @BindView(R.id.confirmteacherinfo_ll_class)
    LinearLayout ll_class;

    private StringBuilder classBuilder;
    public ConfirmTeacherFragment(){
        super(R.layout.confirmteacher_viewpager_item);
    }


    /**
     * Empty role or school names leave those views as the layout set them, and a null user leaves
     * name and sex unset; nothing is filled when the school info is null.
     */
    @Override
    protected void InitView() {
        teacherSchool.setMovementMethod(ScrollingMovementMethod.getInstance());
        teacherClass.setMovementMethod(ScrollingMovementMethod.getInstance());
        Bundle bd = getArguments();
        ContextSchoolInfo schoolDetail = (ContextSchoolInfo) bd.getParcelable("school");
        ContextUserInfo user = (ContextUserInfo) bd.getParcelable("user");

        if (schoolDetail!=null){
            if (!TextUtils.isEmpty(schoolDetail.getRoleInfo().getRoleName())){
                teacherJob.setText(schoolDetail.getRoleInfo().getRoleName());
            }
            if (!TextUtils.isEmpty(schoolDetail.getSchoolInfo().getSchoolName())){
                teacherSchool.setText(schoolDetail.getSchoolInfo().getSchoolName());
            }
            if (user!=null){
                teacherName.setText(user.getUserName());
                teacherSex.setText(user.getUserSex());
            }

            // A new builder on each InitView, so class names are not appended to an earlier run's
            // text.
            classBuilder = new StringBuilder();
            // With more than three classes the class container is stretched to MATCH_PARENT to
            // give the list more room.
            if (schoolDetail.getClassInfoList().size()>3){
                ViewGroup.LayoutParams params = ll_class.getLayoutParams();
                params.height= ViewGroup.LayoutParams.MATCH_PARENT;
                ll_class.setLayoutParams(params);
            }
            getClassInfo(schoolDetail);

        }
    }

    /**
     * Created with no Looper argument, so it handles messages on the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1: {
                    String calss = (String) msg.obj;
                    teacherClass.setText(calss);
                }
                    break;
            }
        }
    };

    /**
     * Names are joined with a newline between them and none at the end. Example: classes A, B, C
     * give "A\nB\nC"; an empty list sends an empty string.
     */
    private void getClassInfo(final ContextSchoolInfo schoolDetail) {
        new Thread(){
            @Override
            public void run() {
                super.run();

                for (int i=0;i<schoolDetail.getClassInfoList().size();i++){
                    if (i==schoolDetail.getClassInfoList().size()-1){
                        classBuilder.append(schoolDetail.getClassInfoList().get(i).getFinalClassName());
                    }else {
                        classBuilder.append(schoolDetail.getClassInfoList().get(i).getFinalClassName()+"\n");
                    }

                }
                Message msg = Message.obtain();
                msg.what=1;
                msg.obj=classBuilder.toString();
                handler.sendMessage(msg);
            }
        }.start();
    }
}
