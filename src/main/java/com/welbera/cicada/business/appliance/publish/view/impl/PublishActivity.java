package com.welbera.cicada.business.appliance.publish.view.impl;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.R;
import com.welbera.cicada.business.activity.domain.EMsgParticipateActivity;
import com.welbera.cicada.business.activity.domain.ParticipateActivityTransferData;
import com.welbera.cicada.business.appliance.fresh.domain.ClassMaterEvent;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.fresh.domain.SchoolClass;
import com.welbera.cicada.business.appliance.publish.domain.AllMemberInfo;
import com.welbera.cicada.business.appliance.publish.domain.EmsgReceiveVideo;
import com.welbera.cicada.business.appliance.publish.domain.TeacherInfo;
import com.welbera.cicada.business.appliance.publish.presenter.PublishPresenter;
import com.welbera.cicada.business.appliance.publish.view.PublishView;
import com.welbera.cicada.business.appliance.publish.view.SchoolMemberView;
import com.welbera.cicada.business.contact.domain.ChildInfo;
import com.welbera.cicada.business.contact.domain.ClassInfo;
import com.welbera.cicada.business.contact.domain.SchoolInfo;
import com.welbera.cicada.business.msg.view.widget.ChatVoiceRecorderView;
import com.welbera.cicada.business.video.domain.MediaObject;
import com.welbera.cicada.hybrid.urihandler.impl.api.ShareMsg;
import com.welbera.image.IImagePreView;
import com.welbera.image.ImagePresenter;
import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.domain.UploadToken;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.http.domain.UploadResult;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.activity.BaseActivity;
import com.welbera.startup.common.ui.view.CustomDialog;
import com.welbera.startup.common.ui.view.SwitchButton;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.FileUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.UiHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布 (yxb://yxb_release): one screen for every kind of message a user sends, chosen by the
 * "title" extra (新鲜事, 学校通知, 作业, 请假, 园长信箱, 告诫), or 参与活动 when a
 * ParticipateActivityTransferData comes under "transfer_data". "schoolId" narrows the receivers to
 * one school; a ShareMsg under "from" is posted as a 新鲜事 with the shared page attached.
 * <p>
 * The message is text plus, by kind, pictures, one video, one voice recording or one link. The
 * receivers are picked in a dialog fed by the member lists of PublishPresenter: classes (新鲜事,
 * 作业, 学校通知), masters (园长信箱) or the class teachers of the chosen child (告诫, 请假). Files
 * go up first (pictures, then voice, then video, under one upload token), then the message is sent
 * and the screen closes with RESULT_OK.
 */
public class PublishActivity extends BaseActivity implements PublishView, SchoolMemberView {

    /**
     * Kinds of message; 1 to 6 are the releaseType numbers of the publish link.
     */
    private static final int TYPE_FRESH = 1;
    private static final int TYPE_SCHOOL_NOTICE = 2;
    private static final int TYPE_HOMEWORK = 3;
    private static final int TYPE_LEAVE = 4;
    private static final int TYPE_MASTER_LETTER = 5;
    private static final int TYPE_EXHORT = 6;
    private static final int TYPE_ACTIVITY = 7;

    /**
     * Codes passed to the date picker and handed back to setTime.
     */
    private static final int TIME_START = 1;
    private static final int TIME_END = 2;

    private static final int RC_RECORD_AUDIO = 101;

    private static final int MAX_CONTENT_LENGTH = 500;
    private static final String TIME_PATTERN = "yyyy.MM.dd HH:mm";
    /**
     * Name of the entry put first in every school of the notice picker; ticking it ticks the
     * whole school.
     */
    private static final String SELECT_ALL = "全选";

    @BindView(R.id.act_publish_content)
    EditText et_content;
    @BindView(R.id.act_publish_txtnum)
    TextView publishTxtNum;
    @BindView(R.id.act_publish_pic)
    ImageView selectPhoto;
    @BindView(R.id.act_publish_video)
    ImageView recordVideo;
    @BindView(R.id.act_publish_link)
    ImageView link;
    @BindView(R.id.act_publish_voice)
    ImageView recordVoice;
    @BindView(R.id.act_publish_ll_selectall)
    LinearLayout ll_selectall;
    @BindView(R.id.act_publish_llvoice)
    LinearLayout ll_voice;
    @BindView(R.id.act_publish_voiceiv)
    ImageView iv_voice;
    @BindView(R.id.act_publish_voicelength)
    TextView voicelength;
    @BindView(R.id.act_publish_voicedelete)
    ImageView voicedelete;
    @BindView(R.id.act_publish_llvideo)
    RelativeLayout llvideo;
    @BindView(R.id.act_publish_videothumbial)
    ImageView videoThumial;
    @BindView(R.id.act_publish_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.act_publish_llink)
    LinearLayout ll_link;
    @BindView(R.id.act_publish_linkpic)
    ImageView linkPic;
    @BindView(R.id.act_publish_linkdelete)
    ImageView link_delete;
    @BindView(R.id.act_publish_linktitle)
    TextView linkTitle;
    @BindView(R.id.act_publish_ll_switchbutton)
    LinearLayout ll_switchButton;
    @BindView(R.id.act_publish_switchbutton)
    SwitchButton switchButton;
    @BindView(R.id.act_publish_llfabudao)
    LinearLayout llfaBuDao;
    @BindView(R.id.act_publish_fabudao)
    TextView faBuDao;
    @BindView(R.id.act_publish_class)
    TextView classTv;
    @BindView(R.id.act_publish_starttime)
    TextView startTime;
    @BindView(R.id.act_publish_llstarttime)
    LinearLayout ll_starttime;
    @BindView(R.id.act_publish_timeline)
    View line;
    @BindView(R.id.act_publish_endtime)
    TextView endTime;
    @BindView(R.id.act_publish_llendtime)
    LinearLayout ll_endtime;
    @BindView(R.id.act_publish_selectbaby)
    LinearLayout ll_selectBaby;
    @BindView(R.id.act_publish_babyname)
    TextView babyName;
    @BindView(R.id.voice_recorder)
    ChatVoiceRecorderView voiceRecorderView;
    @BindView(R.id.btn_record_voice)
    Button btn_record_voice;

    private PublishPresenter mPresenter;
    /**
     * Bound to this screen as a SchoolMemberView, for the receiver lists.
     */
    private PublishPresenter memberPresenter;

    private int publishType;
    private Long schoolId;
    private ShareMsg shareMsg;
    private ParticipateActivityTransferData activityData;

    private PublishPhotoAdapter photoAdapter;
    private ArrayList<String> photoList = new ArrayList<>();

    private String voicePath;
    private int voiceSecond;
    private MediaPlayer voicePlayer;

    private MediaObject video;

    /**
     * The pasted link and what the server found behind it; null when none is attached.
     */
    private String linkUrl;
    private String linkImage;

    private List<ChildInfo> babyList;
    private ChildInfo selectedBaby;
    private long startMillis;
    private long endMillis;

    /**
     * Schools with their classes, masters or teachers, as loaded for the picker; the selection
     * lives on the SchoolClass and TeacherInfo objects.
     */
    private List<AllMemberInfo> memberList;
    private SimpleBaseListAdapter memberAdapter;
    private Dialog receiverDialog;
    private List<Long> receiverIds = new ArrayList<>();

    /**
     * State of one publish: the token and what has gone up so far.
     */
    private boolean isPublishing;
    private UploadToken uploadToken;
    private List<String> picUrls = new ArrayList<>();
    private String voiceUrl;
    private String videoUrl;
    private String videoThumbUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        // The screen draws its own title bar (close, title, send). Bound again within it, so
        // that its send button, not the hidden toolbar's text of the same id, gets the click.
        setToolbarVisible(false);
        ButterKnife.bind(this, findViewById(R.id.act_publish_root));
        mPresenter = new PublishPresenter((PublishView) this);
        memberPresenter = new PublishPresenter((SchoolMemberView) this);
        EventBus.getDefault().register(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        long id = intent.getLongExtra("schoolId", 0L);
        schoolId = id > 0 ? id : null;
        shareMsg = intent.getParcelableExtra("from");
        activityData = intent.getParcelableExtra("transfer_data");
        publishType = activityData != null ? TYPE_ACTIVITY : typeOfTitle(title);
        TextView titleTv = (TextView) findViewById(R.id.act_publish_title);
        titleTv.setText(TextUtils.isEmpty(title) ? "发布" : title);
    }

    /**
     * The openers pass the module's name, which may be the school's own wording ("亲子作业",
     * "园所通知"), so the kind is told by key words. Anything unknown is a 新鲜事.
     */
    private int typeOfTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return TYPE_FRESH;
        }
        if (title.contains(getString(R.string.leave))) {
            return TYPE_LEAVE;
        } else if (title.contains(getString(R.string.exhort)) || title.contains("叮嘱")) {
            return TYPE_EXHORT;
        } else if (title.contains("园长")) {
            return TYPE_MASTER_LETTER;
        } else if (title.contains("通知")) {
            return TYPE_SCHOOL_NOTICE;
        } else if (title.contains("作业")) {
            return TYPE_HOMEWORK;
        }
        return TYPE_FRESH;
    }

    private void initView() {
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                publishTxtNum.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });
        publishTxtNum.setText("0/" + MAX_CONTENT_LENGTH);

        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        photoAdapter = new PublishPhotoAdapter(this, photoList);
        // Type 1 (新鲜事) takes up to 35 pictures, every other kind 9.
        photoAdapter.setType(TYPE_FRESH == publishType ? 1 : 2);
        photoAdapter.setOnItemClickListener(new PublishPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                onPhotoClick(position);
            }
        });
        recyclerView.setAdapter(photoAdapter);

        // Which attachments and fields each kind offers.
        link.setVisibility(TYPE_FRESH == publishType ? View.VISIBLE : View.GONE);
        recordVoice.setVisibility(TYPE_FRESH == publishType || TYPE_ACTIVITY == publishType ? View.GONE : View.VISIBLE);
        recordVideo.setVisibility(TYPE_EXHORT == publishType ? View.GONE : View.VISIBLE);
        if (TYPE_LEAVE == publishType) {
            ll_selectall.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            et_content.setHint("请输入请假事由");
            ll_starttime.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            ll_endtime.setVisibility(View.VISIBLE);
        }
        if (TYPE_LEAVE == publishType || TYPE_EXHORT == publishType) {
            ll_selectBaby.setVisibility(View.VISIBLE);
            babyList = mPresenter.getBabyList(this);
            // With one child there is nothing to choose.
            if (babyList.size() == 1) {
                setSelectedBaby(babyList.get(0));
            }
        }
        if (TYPE_LEAVE == publishType || TYPE_EXHORT == publishType || TYPE_MASTER_LETTER == publishType) {
            faBuDao.setText("发送给");
        }
        if (TYPE_ACTIVITY == publishType) {
            llfaBuDao.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(activityData.getMessageTopic())) {
                et_content.setText(activityData.getMessageTopic());
                et_content.setSelection(et_content.getText().length());
            }
        }
        if (TYPE_SCHOOL_NOTICE == publishType) {
            ll_switchButton.setVisibility(View.VISIBLE);
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The class labels read "家长和老师" only while the notice goes to parents too.
                    if (memberAdapter != null) {
                        memberAdapter.setSonSubType(isChecked ? 1 : 2);
                        memberAdapter.notifyDataSetChanged();
                    }
                    showReceiverNames();
                }
            });
        }
        if (shareMsg != null) {
            showLinkCard(shareMsg.getImg(), TextUtils.isEmpty(shareMsg.getTitle()) ? shareMsg.getContent() : shareMsg.getTitle());
        }
    }

    @OnClick({R.id.act_publish_pic, R.id.act_publish_video, R.id.act_publish_link, R.id.act_publish_voice,
            R.id.act_publish_voiceiv, R.id.act_publish_voicedelete, R.id.act_publish_llvideo, R.id.act_publish_llink,
            R.id.act_publish_linkdelete, R.id.act_publish_class, R.id.act_publish_llstarttime, R.id.act_publish_llendtime,
            R.id.act_publish_babyname, R.id.tv_right_title, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_right_title:
                publish();
                break;
            case R.id.act_publish_pic:
                mPresenter.gotoChoosePictureNew(this, TYPE_FRESH == publishType ? 35 : 9, photoList);
                break;
            case R.id.act_publish_video:
                mPresenter.showVideoDialog(this);
                break;
            case R.id.act_publish_link:
                pasteLink();
                break;
            case R.id.act_publish_voice:
                btn_record_voice.setVisibility(btn_record_voice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                UiHelper.hideSoftInput(this);
                break;
            case R.id.act_publish_voiceiv:
                playVoice();
                break;
            case R.id.act_publish_voicedelete:
                stopVoice();
                voicePath = null;
                voiceSecond = 0;
                ll_voice.setVisibility(View.GONE);
                break;
            case R.id.act_publish_llvideo:
                if (video != null) {
                    Bundle bd = new Bundle();
                    bd.putString("transfer_data", videoPathOf(video));
                    Router.sharedRouter().open("yxb://videoPlayer", bd);
                }
                break;
            case R.id.act_publish_llink:
                openLink();
                break;
            case R.id.act_publish_linkdelete:
                linkUrl = null;
                linkImage = null;
                shareMsg = null;
                ll_link.setVisibility(View.GONE);
                break;
            case R.id.act_publish_class:
                chooseReceivers();
                break;
            case R.id.act_publish_llstarttime:
                mPresenter.showDatePicker(this, TIME_START);
                break;
            case R.id.act_publish_llendtime:
                mPresenter.showDatePicker(this, TIME_END);
                break;
            case R.id.act_publish_babyname:
                chooseBaby();
                break;
            default:
                break;
        }
    }

    /**
     * Press and hold to record; the recorder view reports the file when the finger lifts.
     */
    @OnTouch(R.id.btn_record_voice)
    public boolean startRecordVoice(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && !EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(this,
                    "请您授予" + getString(R.string.app_name) + "录音权限，以便发送语音",
                    RC_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
            return true;
        }
        return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new ChatVoiceRecorderView.EaseVoiceRecorderCallback() {
            @Override
            public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                setVoice(voiceFilePath, voiceTimeLength);
            }
        });
    }

    private void setVoice(String path, int second) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        stopVoice();
        voicePath = path;
        voiceSecond = second;
        voicelength.setText(second + "\"");
        ll_voice.setVisibility(View.VISIBLE);
        btn_record_voice.setVisibility(View.GONE);
    }

    /**
     * A tap plays the recording, a second tap stops it.
     */
    private void playVoice() {
        if (voicePlayer != null) {
            stopVoice();
            return;
        }
        if (TextUtils.isEmpty(voicePath)) {
            return;
        }
        try {
            voicePlayer = new MediaPlayer();
            voicePlayer.setDataSource(voicePath);
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoice();
                }
            });
            voicePlayer.prepare();
            voicePlayer.start();
        } catch (Exception e) {
            stopVoice();
            showToast("无法播放这段语音");
        }
    }

    private void stopVoice() {
        if (voicePlayer != null) {
            try {
                voicePlayer.stop();
            } catch (IllegalStateException e) {
                // Never started: nothing to stop.
            }
            voicePlayer.release();
            voicePlayer = null;
        }
    }

    /**
     * Position 0 is the add cell while there is room for more pictures; a picture opens the
     * preview, where it can be deleted.
     */
    private void onPhotoClick(int position) {
        int max = TYPE_FRESH == publishType ? 35 : 9;
        boolean hasAddCell = photoList.size() < max;
        if (hasAddCell && position == 0) {
            mPresenter.gotoChoosePictureNew(this, max, photoList);
            return;
        }
        int index = hasAddCell ? position - 1 : position;
        // The preview gets copies: it hands back the pictures left, which then replace photoList.
        new ImagePresenter(this).previewImage(AppContext.getAppSaveImageDir(), index,
                new ArrayList<>(photoList), new ArrayList<>(photoList), false, true,
                new IImagePreView() {
                    @Override
                    public void preViewedImage(List<String> images) {
                        showPhotos(images);
                    }
                });
    }

    private void showPhotos(List<String> images) {
        List<String> shown = images == null ? new ArrayList<String>() : new ArrayList<>(images);
        photoList.clear();
        photoList.addAll(shown);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the link from the clipboard; without one the presenter explains how to copy it.
     */
    private void pasteLink() {
        String url = null;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
                String text = clip.getItemAt(0).getText().toString().trim();
                if (Patterns.WEB_URL.matcher(text).matches()) {
                    url = text;
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            mPresenter.showLinkDialog(this);
            return;
        }
        linkUrl = url;
        linkImage = null;
        showLinkCard(null, url);
        mPresenter.getLinkInfo(url);
    }

    private void showLinkCard(String image, String title) {
        ll_link.setVisibility(View.VISIBLE);
        GlideImageDisplayer.displayImage(this, linkPic, image, R.drawable.default_image);
        linkTitle.setText(title);
    }

    private void openLink() {
        String url = linkUrl;
        if (TextUtils.isEmpty(url) && shareMsg != null) {
            url = shareMsg.getUrl();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("load_url", url);
        Bundle bd = new Bundle();
        bd.putBundle("bundle_key_args", bundle);
        Router.sharedRouter().open("yxb://hybrid", bd);
    }

    private void chooseBaby() {
        if (ListUtils.isEmpty(babyList)) {
            showToast("没有可选择的宝宝");
            return;
        }
        final String[] names = new String[babyList.size()];
        for (int i = 0; i < babyList.size(); i++) {
            names[i] = babyList.get(i).getChildName();
        }
        new AlertDialog.Builder(this)
                .setTitle("选择宝宝")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSelectedBaby(babyList.get(which));
                    }
                })
                .show();
    }

    /**
     * The receivers are the teachers of the child's school, so another child drops them.
     */
    private void setSelectedBaby(ChildInfo child) {
        if (selectedBaby != null && child != selectedBaby) {
            memberList = null;
            memberAdapter = null;
            receiverIds.clear();
            classTv.setText("");
        }
        selectedBaby = child;
        babyName.setText(child.getChildName());
    }

    private Long schoolOfBaby() {
        if (selectedBaby != null && ListUtils.isNotEmpty(selectedBaby.getChildClassInfos())) {
            ClassInfo classInfo = selectedBaby.getChildClassInfos().get(0);
            return classInfo.getSchoolId();
        }
        return schoolId;
    }

    /*********************
     * 选择接收对象
     *********************/

    private void chooseReceivers() {
        if (memberList != null) {
            showReceiverDialog();
            return;
        }
        switch (publishType) {
            case TYPE_MASTER_LETTER:
                memberPresenter.getSchoolMaster(schoolId, "masterLetter");
                break;
            case TYPE_EXHORT:
            case TYPE_LEAVE:
                if (selectedBaby == null) {
                    showToast("请先选择宝宝");
                    return;
                }
                memberPresenter.getSchoolTeacher(schoolOfBaby(), TYPE_LEAVE == publishType ? "leaveRequest" : "warnRequest");
                break;
            case TYPE_SCHOOL_NOTICE:
                memberPresenter.getSchoolTeacher(schoolId, "rSchoolNotice");
                break;
            case TYPE_HOMEWORK:
                memberPresenter.getSchoolTeacher(schoolId, "rHomework");
                break;
            default:
                memberPresenter.getSchoolTeacher(schoolId, "rMessageNotice");
                break;
        }
    }

    @Override
    public void getSchoolTeacherMasterSuccess(List<AllMemberInfo> list) {
        showOrHideLoadingIndicator(false);
        if (ListUtils.isEmpty(list)) {
            showToast("没有可选择的接收对象");
            return;
        }
        for (AllMemberInfo info : list) {
            // The adapters count these lists without checking them.
            if (info.getClasses() == null) {
                info.setClasses(new ArrayList<SchoolClass>());
            }
            if (info.getMasters() == null) {
                info.setMasters(new ArrayList<TeacherInfo>());
            }
            // The master rows are labelled from schoolInfo.
            if (info.getSchoolInfo() == null) {
                SchoolInfo schoolInfo = new SchoolInfo();
                schoolInfo.setSchoolName(info.getSchoolName());
                info.setSchoolInfo(schoolInfo);
            }
            for (SchoolClass schoolClass : info.getClasses()) {
                if (schoolClass.getTeachers() == null) {
                    schoolClass.setTeachers(new ArrayList<TeacherInfo>());
                }
            }
            if (TYPE_SCHOOL_NOTICE == publishType) {
                SchoolClass all = new SchoolClass();
                all.setClassName(SELECT_ALL);
                all.setFinalClassName(SELECT_ALL);
                info.getClasses().add(0, all);
            }
        }
        memberList = list;
        memberAdapter = new SimpleBaseListAdapter(this, memberList);
        switch (publishType) {
            case TYPE_MASTER_LETTER:
                memberAdapter.setType(1);
                memberAdapter.setSubType(2);
                break;
            case TYPE_EXHORT:
            case TYPE_LEAVE:
                memberAdapter.setType(2);
                break;
            case TYPE_SCHOOL_NOTICE:
                memberAdapter.setType(1);
                memberAdapter.setSubType(1);
                memberAdapter.setSchoolNotice(true);
                memberAdapter.setSonSubType(switchButton.isChecked() ? 1 : 2);
                break;
            default:
                memberAdapter.setType(1);
                memberAdapter.setSubType(1);
                break;
        }
        showReceiverDialog();
    }

    private void showReceiverDialog() {
        if (receiverDialog == null) {
            receiverDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view = View.inflate(this, R.layout.dialog_publish_receiver, null);
            view.findViewById(R.id.dialog_receiver_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiverDialog.dismiss();
                }
            });
            view.findViewById(R.id.dialog_receiver_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiverDialog.dismiss();
                    showReceiverNames();
                }
            });
            receiverDialog.setContentView(view);
            Window window = receiverDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
        }
        ListView listView = (ListView) receiverDialog.findViewById(R.id.dialog_receiver_listview);
        if (listView.getAdapter() != memberAdapter) {
            listView.setAdapter(memberAdapter);
        }
        receiverDialog.show();
    }

    /**
     * Ticks from the picker's lists. Class rows tick themselves before posting; master and teacher
     * rows only report, so they are toggled here. The positions are those of the adapters:
     * currentPosition the row, parentPosition the school (class and master lists) or the class
     * (teacher lists), basePosition the school (teacher lists).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectReceiver(ClassMaterEvent event) {
        if (memberList == null || receiverDialog == null || !receiverDialog.isShowing()) {
            return;
        }
        if (TYPE_EXHORT == publishType || TYPE_LEAVE == publishType) {
            if (event.basePosition >= memberList.size()) {
                return;
            }
            AllMemberInfo school = memberList.get(event.basePosition);
            if (event.parentPosition >= school.getClasses().size()
                    || event.currentPosition >= school.getClasses().get(event.parentPosition).getTeachers().size()) {
                return;
            }
            TeacherInfo teacher = school.getClasses().get(event.parentPosition).getTeachers().get(event.currentPosition);
            boolean select = !teacher.isSelected();
            // A teacher of several classes is one receiver: tick every entry of the person.
            for (SchoolClass schoolClass : school.getClasses()) {
                for (TeacherInfo info : schoolClass.getTeachers()) {
                    if (info.getUserId() != null && info.getUserId().equals(teacher.getUserId())) {
                        info.setSelected(select);
                    }
                }
            }
            teacher.setSelected(select);
        } else if (event.parentPosition < memberList.size()) {
            AllMemberInfo school = memberList.get(event.parentPosition);
            if (TYPE_MASTER_LETTER == publishType) {
                if (event.currentPosition < school.getMasters().size()) {
                    TeacherInfo master = school.getMasters().get(event.currentPosition);
                    master.setSelected(!master.isSelected());
                }
            } else if (TYPE_SCHOOL_NOTICE == publishType && event.currentPosition == 0) {
                for (SchoolClass schoolClass : school.getClasses()) {
                    schoolClass.setSelected(event.isSelect);
                }
            } else if (TYPE_SCHOOL_NOTICE == publishType) {
                // "全选" stays ticked only while every class is.
                boolean all = true;
                for (int i = 1; i < school.getClasses().size(); i++) {
                    all &= school.getClasses().get(i).isSelected();
                }
                school.getClasses().get(0).setSelected(all);
            }
        }
        memberAdapter.notifyDataSetChanged();
    }

    /**
     * Collects the ticked classes or people into receiverIds and shows their names.
     */
    private void showReceiverNames() {
        receiverIds.clear();
        if (memberList == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (AllMemberInfo school : memberList) {
            if (TYPE_MASTER_LETTER == publishType) {
                for (TeacherInfo master : school.getMasters()) {
                    addPerson(master, names);
                }
            } else if (TYPE_EXHORT == publishType || TYPE_LEAVE == publishType) {
                for (SchoolClass schoolClass : school.getClasses()) {
                    for (TeacherInfo teacher : schoolClass.getTeachers()) {
                        addPerson(teacher, names);
                    }
                }
            } else {
                for (SchoolClass schoolClass : school.getClasses()) {
                    if (schoolClass.isSelected() && schoolClass.getClassId() != null
                            && !receiverIds.contains(schoolClass.getClassId())) {
                        receiverIds.add(schoolClass.getClassId());
                        names.add(classLabel(schoolClass));
                    }
                }
            }
        }
        classTv.setText(ListUtils.list2String(names, "、"));
    }

    private void addPerson(TeacherInfo info, List<String> names) {
        if (info.isSelected() && info.getUserId() != null && !receiverIds.contains(info.getUserId())) {
            receiverIds.add(info.getUserId());
            names.add(info.getUserName());
        }
    }

    /**
     * The name the notice picker shows for a class: with "家长和老师" while the notice goes to
     * parents too.
     */
    private String classLabel(SchoolClass schoolClass) {
        if (TYPE_SCHOOL_NOTICE == publishType && !switchButton.isChecked()
                && !TextUtils.equals("全员教职工", schoolClass.getClassName())) {
            return schoolClass.getFinalClassName() + "家长和老师";
        }
        return TextUtils.isEmpty(schoolClass.getFinalClassName()) ? schoolClass.getClassName() : schoolClass.getFinalClassName();
    }

    /*********************
     * 发布
     *********************/

    private void publish() {
        // A picture upload whose retry prompt was turned down leaves count above 0 with nothing
        // running, so only a publish with count 0 is still under way.
        if (isPublishing && 0 == mPresenter.count) {
            return;
        }
        mPresenter.count = 0;
        String content = et_content.getText().toString().trim();
        boolean hasAttachment = !photoList.isEmpty() || voicePath != null || video != null
                || linkUrl != null || shareMsg != null;
        if (TextUtils.isEmpty(content) && !hasAttachment) {
            showToast(TYPE_LEAVE == publishType ? "请输入请假事由" : "请输入要发布的内容");
            return;
        }
        if ((TYPE_LEAVE == publishType || TYPE_EXHORT == publishType) && selectedBaby == null) {
            showToast("请选择宝宝");
            return;
        }
        if (TYPE_LEAVE == publishType) {
            if (startMillis <= 0 || endMillis <= 0) {
                showToast("请选择请假时间");
                return;
            }
            if (endMillis <= startMillis) {
                showToast("结束时间要晚于开始时间");
                return;
            }
        }
        if (TYPE_ACTIVITY != publishType && receiverIds.isEmpty()) {
            showToast("请选择接收对象");
            return;
        }
        UiHelper.hideSoftInput(this);
        isPublishing = true;
        picUrls.clear();
        voiceUrl = null;
        videoUrl = null;
        videoThumbUrl = null;
        if (!photoList.isEmpty() || voicePath != null || video != null) {
            mPresenter.getUploadToken();
        } else {
            submit();
        }
    }

    @Override
    public void getUploadTokenSuccess(UploadToken token) {
        uploadToken = token;
        if (!photoList.isEmpty()) {
            mPresenter.clearUploadList();
            mPresenter.compressAndUploadImage(this, uploadToken, new ArrayList<>(photoList));
        } else {
            uploadVoice();
        }
    }

    @Override
    public void uploadPicFileSuccess(List<UploadResult> uploadList, List<String> tempList) {
        for (UploadResult result : uploadList) {
            // After a second failed round the failed pictures come back with their local path;
            // those are left out.
            if (result != null && !TextUtils.isEmpty(result.getUrl()) && !result.getUrl().startsWith("/")) {
                picUrls.add(result.getUrl());
            }
        }
        if (ListUtils.isNotEmpty(tempList)) {
            for (String path : tempList) {
                FileUtils.deleteFile(path);
            }
        }
        uploadVoice();
    }

    private void uploadVoice() {
        if (voicePath == null) {
            uploadVideo();
            return;
        }
        List<UploadResult> list = new ArrayList<>();
        UploadResult result = new UploadResult();
        result.setUrl(voicePath);
        result.setIndex(0);
        list.add(result);
        mPresenter.uploadVoiceFile(uploadToken, list);
    }

    @Override
    public void uploadVoiceFileSuccess(List<UploadResult> uploadList) {
        if (ListUtils.isEmpty(uploadList)) {
            uploadFailed("语音上传失败，请重试");
            return;
        }
        voiceUrl = uploadList.get(0).getUrl();
        uploadVideo();
    }

    /**
     * The video goes up with its first frame when there is one (index 1).
     */
    private void uploadVideo() {
        if (video == null) {
            submit();
            return;
        }
        List<UploadResult> list = new ArrayList<>();
        UploadResult videoResult = new UploadResult();
        videoResult.setUrl(videoPathOf(video));
        videoResult.setIndex(0);
        list.add(videoResult);
        String thumb = video.getVideoThumbUrl();
        if (!TextUtils.isEmpty(thumb) && !TextUtils.equals(thumb, videoPathOf(video))) {
            UploadResult thumbResult = new UploadResult();
            thumbResult.setUrl(thumb);
            thumbResult.setIndex(1);
            list.add(thumbResult);
        }
        mPresenter.uploadVideoFile(uploadToken, list);
    }

    @Override
    public void uploadVideoFileSuccess(List<UploadResult> uploadList) {
        if (uploadList != null) {
            for (UploadResult result : uploadList) {
                if (0 == result.getIndex()) {
                    videoUrl = result.getUrl();
                } else {
                    videoThumbUrl = result.getUrl();
                }
            }
        }
        if (TextUtils.isEmpty(videoUrl)) {
            uploadFailed("视频上传失败，请重试");
            return;
        }
        submit();
    }

    private void uploadFailed(String msg) {
        isPublishing = false;
        showOrHideLoadingIndicator(false);
        showToast(msg);
    }

    /**
     * Everything is uploaded: build the message and send it by its kind.
     */
    private void submit() {
        String content = et_content.getText().toString().trim();
        if (TYPE_ACTIVITY == publishType) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("type", activityData.getType());
            map.put("activityId", activityData.getActivityId());
            map.put("joinType", activityData.getJoinType());
            map.put("messageTopic", activityData.getMessageTopic());
            map.put("messageContent", content);
            map.put("messagePics", toArray(picUrls));
            map.put("messageVideos", videoUrl == null ? new JSONArray() : toArray(videoJson()));
            mPresenter.publishActivite(map);
            return;
        }

        JSONObject receivers = new JSONObject();
        if (schoolId != null) {
            receivers.put("schoolId", schoolId);
        }
        JSONObject messageInfo = new JSONObject();
        messageInfo.put("messageContent", content);
        messageInfo.put("messagePics", toArray(picUrls));
        switch (publishType) {
            case TYPE_FRESH:
                receivers.put("classIds", toArray(receiverIds));
                // A 新鲜事 keeps its video in messageVoices, as the fresh screens read it.
                messageInfo.put("messageVoices", videoUrl == null ? new JSONArray() : toArray(videoJson()));
                if (linkUrl != null) {
                    JSONObject paste = new JSONObject();
                    paste.put("title", linkTitle.getText().toString());
                    paste.put("img", linkImage);
                    paste.put("link", linkUrl);
                    messageInfo.put("pasteInfoJson", paste.toJSONString());
                }
                if (shareMsg != null) {
                    JSONObject share = new JSONObject();
                    share.put("title", shareMsg.getTitle());
                    share.put("paper", shareMsg.getContent());
                    share.put("coverPic", shareMsg.getImg());
                    share.put("contenturl", shareMsg.getUrl());
                    messageInfo.put("shareJson", share.toJSONString());
                }
                mPresenter.submitFreshInfo(receivers, messageInfo);
                break;
            case TYPE_HOMEWORK:
                receivers.put("classIds", toArray(receiverIds));
                putMedia(messageInfo);
                mPresenter.submitHomeworkInfo(receivers, messageInfo);
                break;
            case TYPE_SCHOOL_NOTICE:
                receivers.put("classIds", toArray(receiverIds));
                // 1: the classes' teachers only; 2: their parents and teachers.
                receivers.put("receiverType", switchButton.isChecked() ? 1 : 2);
                putMedia(messageInfo);
                mPresenter.submitSchoolNoticeInfo(receivers, messageInfo);
                break;
            case TYPE_MASTER_LETTER:
                receivers.put("userIds", toArray(receiverIds));
                putMedia(messageInfo);
                mPresenter.submitMasterLetterInfo(receivers, messageInfo);
                break;
            case TYPE_EXHORT:
                receivers.put("userIds", toArray(receiverIds));
                receivers.put("childId", selectedBaby.getChildId());
                putMedia(messageInfo);
                mPresenter.submitExhortInfo(receivers, messageInfo);
                break;
            case TYPE_LEAVE:
                receivers.put("userIds", toArray(receiverIds));
                // The only send with an extMsg part: the child and the leave period.
                JSONObject ext = new JSONObject();
                ext.put("childId", selectedBaby.getChildId());
                ext.put("childName", selectedBaby.getChildName());
                ext.put("startTime", startMillis);
                ext.put("endTime", endMillis);
                putMedia(messageInfo);
                mPresenter.submitBabyLevelInfo(receivers, ext, messageInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Videos and voices as the homework, notice and letter screens read them.
     */
    private void putMedia(JSONObject messageInfo) {
        messageInfo.put("messageVideos", videoUrl == null ? new JSONArray() : toArray(videoJson()));
        JSONArray voices = new JSONArray();
        if (voiceUrl != null) {
            JSONObject voice = new JSONObject();
            voice.put("url", voiceUrl);
            voice.put("second", voiceSecond);
            voices.add(voice.toJSONString());
        }
        messageInfo.put("messageVoices", voices);
    }

    private List<String> videoJson() {
        JSONObject object = new JSONObject();
        object.put("videoUrl", videoUrl);
        object.put("videoThumbUrl", videoThumbUrl == null ? "" : videoThumbUrl);
        List<String> list = new ArrayList<>();
        list.add(object.toJSONString());
        return list;
    }

    private static JSONArray toArray(List<?> list) {
        JSONArray array = new JSONArray();
        array.addAll(list);
        return array;
    }

    private static String videoPathOf(MediaObject mediaObject) {
        return TextUtils.isEmpty(mediaObject.getOutputVideoPath()) ? mediaObject.getVideoUrl() : mediaObject.getOutputVideoPath();
    }

    /*********************
     * 回调
     *********************/

    @Override
    public void publishSuccess() {
        isPublishing = false;
        showOrHideLoadingIndicator(false);
        showToast("发布成功");
        if (TYPE_ACTIVITY == publishType) {
            // The activity page reloads its comments when it comes back.
            EventBus.getDefault().postSticky(new EMsgParticipateActivity());
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void Faild(String errorCode, String errorMessage) {
        // The presenter leaves the message empty and shows the error itself.
        isPublishing = false;
        showOrHideLoadingIndicator(false);
        if (!TextUtils.isEmpty(errorMessage)) {
            showToast(errorMessage);
        }
    }

    @Override
    public void getLinkInfoSuccess(ImageInfo info) {
        showOrHideLoadingIndicator(false);
        if (linkUrl == null) {
            return;
        }
        linkImage = info == null ? null : info.getUrl();
        showLinkCard(linkImage, linkUrl);
    }

    @Override
    public void setTime(int type, String time) {
        long millis = DateUtils.strToDate(time, TIME_PATTERN);
        if (TIME_START == type) {
            startMillis = millis;
            startTime.setText(time);
        } else {
            endMillis = millis;
            endTime.setText(time);
        }
    }

    /**
     * A video chosen, clipped or recorded; it replaces the one attached before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVideo(EmsgReceiveVideo event) {
        if (event.mediaObject == null || TextUtils.isEmpty(videoPathOf(event.mediaObject))) {
            return;
        }
        video = event.mediaObject;
        llvideo.setVisibility(View.VISIBLE);
        String thumb = TextUtils.isEmpty(video.getVideoThumbUrl()) ? videoPathOf(video) : video.getVideoThumbUrl();
        GlideImageDisplayer.displayImage(this, videoThumial, "file://" + thumb, R.drawable.default_image);
        llvideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                confirmDeleteVideo();
                return true;
            }
        });
    }

    private void confirmDeleteVideo() {
        new CustomDialog.Builder(this)
                .setMessage("删除这段视频？")
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        video = null;
                        llvideo.setVisibility(View.GONE);
                    }
                }, Color.parseColor("#7BD500")).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == mPresenter.PHOTO_PICKED_WITH_DATA && data != null) {
            // The chooser returns the whole selection, which replaces the pictures shown.
            List<String> selected = (List<String>) data.getSerializableExtra("selected_image_set");
            showPhotos(selected);
        }
        // The video recorder, opened by the presenter for a result, needs nothing here: its
        // recording arrives as an EmsgReceiveVideo like a chosen video.
    }

    @Override
    public void showOrHideLoadingIndicator(boolean show) {
        if (show) {
            showWaitDialog();
        } else {
            dismissWaitDialog();
        }
    }

    @Override
    public void showToastInfo(String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        stopVoice();
        if (receiverDialog != null && receiverDialog.isShowing()) {
            receiverDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        mPresenter.unsubcrible();
        memberPresenter.unsubcrible();
        super.onDestroy();
    }
}
