/*
 * Shows one school notice in detail: sender, date, text, an image grid, one video thumbnail and
 * one voice clip, plus read and unread counts and a confirm button. InitView reads the arguments
 * and takes one of two paths. If a notice was passed in, it renders that notice and asks the
 * presenter only for read status. Otherwise it asks the presenter for the full notice first. The
 * presenter answers through showSchoolNoticeDetail and showSchoolNoticeRead. Rendering, click
 * handling and the publisher check all share schoolNoticeInfo, and onClick, playMedia and the
 * MediaPlayer callbacks share the playback state until onDestroyView releases it.
 */
package com.welbera.cicada.business.appliance.schoolnotice.view.impl;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welbera.cicada.Protocol.ProtocolCenter;
import com.welbera.cicada.R;
import com.welbera.cicada.business.appliance.fresh.domain.ImageInfo;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeDetail;
import com.welbera.cicada.business.appliance.schoolnotice.domain.SchoolNoticeInfo;
import com.welbera.cicada.business.appliance.schoolnotice.presenter.SchoolNoticePresenter;
import com.welbera.cicada.business.appliance.schoolnotice.view.SchoolNoticeDetailView;
import com.welbera.cicada.business.contact.view.impl.FreshImgAdapter;
import com.welbera.cicada.business.videoplayer.domain.VideoInfo;
import com.welbera.cicada.storage.preference.AppPreferences;
import com.welbera.cicada.storage.preference.UserPreferences;
import com.welbera.startup.common.glide.GlideImageDisplayer;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.utils.DateUtils;
import com.welbera.startup.common.utils.ListUtils;
import com.welbera.startup.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as its own MediaPlayer prepared and completion listener, so
 * playback callbacks arrive on this same instance.
 */
public class SchoolNoticeDetailFragment extends BaseFragment implements SchoolNoticeDetailView, MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.fr_schoolnotice_detail_pic)
    ImageView userPic;
    @BindView(R.id.fr_schoolnotice_detail_name)
    TextView userName;
    @BindView(R.id.fr_schoolnotice_detail_date)
    TextView tvDate;
    @BindView(R.id.fr_schoolnotice_detail_tvknow)
    TextView tvKnow;
    @BindView(R.id.fr_schoolnotice_detail_subtitle)
    TextView roleName;
    @BindView(R.id.fr_schoolnotice_detail_conent)
    TextView conent;
    @BindView(R.id.fr_schoolnotice_detail_picrecyclerview)
    RecyclerView picRecyclerView;
    @BindView(R.id.fr_schoolnotice_detail_videothumbial)
    ImageView videoThumbial;
    @BindView(R.id.fr_schoolnotice_detail_llvideo)
    RelativeLayout ll_video;
    @BindView(R.id.fr_schoolnotice_detail_voiceiv)
    ImageView iv_voice;
    @BindView(R.id.fr_schoolnotice_detail_voicelength)
    TextView voiceLength;
    @BindView(R.id.fr_schoolnotice_detail_content_layout)
    LinearLayout ll_all;
    @BindView(R.id.fr_schoolnotice_detail_llvoice)
    LinearLayout ll_voice;
    @BindView(R.id.fr_schoolnotice_detail_class)
    TextView tvClass;
    @BindView(R.id.fr_schoolnotice_detail_ll_readcount)
    LinearLayout ll_readcount;
    @BindView(R.id.fr_schoolnotice_detail_parentunreadcount)
    TextView parentUnReadCount;
    @BindView(R.id.fr_schoolnotice_detail_teacherunreadcount)
    TextView teacherUnReadCount;
    @BindView(R.id.fr_schoolnotice_detail_parentreadcount)
    TextView parentReadCount;
    @BindView(R.id.fr_schoolnotice_detail_teacherreadcount)
    TextView teacherReadCount;

    /**
     * Notice id from the arguments; passed as a string to the presenter and parsed to a long only
     * when opening the unread contact lists.
     */
    private String messageId;
    private Long schoolId;
    /**
     * Notice being shown; null until passed in the arguments or delivered by
     * showSchoolNoticeDetail, and every click branch that reads it does nothing while it is null.
     */
    private SchoolNoticeInfo schoolNoticeInfo;

    private SchoolNoticePresenter mPresenter;
    private MediaPlayer player;
    /**
     * Millisecond offset to resume from: saved on pause, applied by onPrepared to the next
     * prepared player, and reset to 0 on completion.
     */
    private int currentPlayPosition = 0;
    /**
     * True from onPrepared until a pause or completion; decides whether a tap on the voice icon
     * pauses or starts playback.
     */
    private boolean isPlaying;
    /**
     * Frame animation taken from the voice icon's background in playMedia, then started and
     * stopped alongside playback.
     */
    private AnimationDrawable recordAnimation;
    public SchoolNoticeDetailFragment() {
        super(R.layout.fr_schoolnotice_detail);
    }

    @Override
    protected void InitView() {
        // Arguments are read without a null check, so the fragment must be created with an
        // arguments bundle.
        messageId = getArguments().getString("messageId");
        // Bundle.getLong returns 0 when the key is absent, which the positive check below treats
        // as no school.
        schoolId = getArguments().getLong("schoolId");
        schoolNoticeInfo = (SchoolNoticeInfo) getArguments().getParcelable("transfer_data");
        mPresenter = new SchoolNoticePresenter(this);
        // The school list sent to the presenter holds this one schoolId when it is positive and is
        // empty otherwise.
        JSONArray schoolIds = new JSONArray();
        if (schoolId != null && schoolId > 0){
            schoolIds.add(schoolId);
        }
        // With a notice passed in, the content renders at once and only the read status is
        // fetched. Otherwise the full notice is fetched and rendered later in
        // showSchoolNoticeDetail. Both paths show the wait dialog before the request.
        if(schoolNoticeInfo!=null){
            ll_all.setVisibility(View.VISIBLE);
            initData(schoolNoticeInfo);
            showWaitDialog();
            mPresenter.getSchoolNoticeRead(messageId,schoolIds,mPresenter.getClassIdsBySchoolId(getContext(),schoolId));
        }else{
            showWaitDialog();
            mPresenter.getSchoolNoticeDetail(messageId,schoolIds,mPresenter.getClassIdsBySchoolId(getContext(),schoolId));
        }
    }

    @OnClick({R.id.fr_schoolnotice_detail_pic, R.id.fr_schoolnotice_detail_videothumbial, R.id.fr_schoolnotice_detail_voiceiv,
    R.id.fr_schoolnotice_detail_parentunreadcount,R.id.fr_schoolnotice_detail_teacherunreadcount,R.id.fr_schoolnotice_detail_tvknow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fr_schoolnotice_detail_pic:
                if (schoolNoticeInfo != null) {
                    Bundle bds = new Bundle();
                    bds.putParcelable("transfer_data",schoolNoticeInfo.getUserInfo());
                    bds.putLong("schoolId",getArguments().getLong("schoolId"));
                    Router.sharedRouter().open("yxb://user_homepage", bds);
                }
                break;
            case R.id.fr_schoolnotice_detail_videothumbial:
                if(schoolNoticeInfo!=null){
                    // Index 0 exists here because initData hides the video block when the notice
                    // has no videos; each entry is a JSON string holding videoUrl and
                    // videoThumbUrl.
                    String jsonStr = schoolNoticeInfo.getMessageVideos()[0];
                    JSONObject object = (JSONObject) JSON.parse(jsonStr);
                    String videoUrl = object.getString("videoUrl");
                    Bundle bund = new Bundle();
                    VideoInfo videoInfo = new VideoInfo(videoUrl, 1,1);
                    videoInfo.setVideoThumbUrl(object.getString("videoThumbUrl"));
                    bund.putParcelable("transfer_data", videoInfo);
                    Router.sharedRouter().open("yxb://live", bund);
                }
                break;
            case R.id.fr_schoolnotice_detail_voiceiv:
                if(schoolNoticeInfo !=null){
                    String jsonStr = schoolNoticeInfo.getMessageVoices()[0];
                    String url = ((JSONObject) JSON.parse(jsonStr)).getString("url");
                    // Pausing saves the position. The next tap goes through playMedia, which
                    // builds a new player whose onPrepared seeks back there. Example: pause at
                    // 4200 ms, tap again, and playback resumes at 4200 ms.
                    if(isPlaying){
                        currentPlayPosition = player.getCurrentPosition();
                        player.pause();
                        recordAnimation.stop();
                        isPlaying = false;
                    }else{
                        playMedia(url);
                    }
                }
                break;
            // The unread parent and unread teacher taps open the same contact list screen and
            // differ only in the title.
            case R.id.fr_schoolnotice_detail_parentunreadcount:
                Bundle bundle = new Bundle();
                bundle.putLong("schoolId",schoolId);
                bundle.putLong("messageId",Long.parseLong(messageId));
                bundle.putString("title",getString(R.string.unread_parent));
                Router.sharedRouter().open("yxb://yxb_contactlist",bundle);
                break;
            case R.id.fr_schoolnotice_detail_teacherunreadcount:
                Bundle bund = new Bundle();
                bund.putLong("schoolId",schoolId);
                bund.putLong("messageId",Long.parseLong(messageId));
                bund.putString("title",getString(R.string.unread_teacher));
                Router.sharedRouter().open("yxb://yxb_contactlist",bund);
                break;
            case R.id.fr_schoolnotice_detail_tvknow:
                // Sends a receipt carrying the stored custom type; sendReceiptSuccess hides the
                // button once it succeeds.
                mPresenter.sendReceipt(messageId, UserPreferences.getInstance().getCustomType());
                break;
        }
    }

    /**
     * Fills the header and content views from one notice. Each media section is shown only when
     * its array is non-empty, and only the first video and first voice entry are used. Called from
     * InitView and from showSchoolNoticeDetail.
     */
    private void initData(SchoolNoticeInfo schoolNoticeInfo) {
        if (schoolNoticeInfo.getUserInfo() != null) {
            GlideImageDisplayer.displayRoundImageWithRadius10(getActivity(), userPic, schoolNoticeInfo.getUserInfo().getUserIcon(), R.drawable.default_user_icon);
            userName.setText(schoolNoticeInfo.getUserInfo().getDisplayName());
        }
        roleName.setText(schoolNoticeInfo.getRoleName());
        tvDate.setText(DateUtils.getTime(schoolNoticeInfo.getCreateDate()));
        if (TextUtils.isEmpty(schoolNoticeInfo.getContent())) {
            conent.setVisibility(View.GONE);
        } else {
            conent.setText(schoolNoticeInfo.getContent());
            // Hands the content text to ProtocolCenter so links inside it are intercepted.
            ProtocolCenter.interceptLink(conent);
        }
        // 图片显示
        if (schoolNoticeInfo.getMessagePics().length > 0) {
            picRecyclerView.setVisibility(View.VISIBLE);
            // Images go into a vertical grid of four columns. Nested scrolling is off so the grid
            // scrolls with the enclosing page.
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
            manager.setOrientation(OrientationHelper.VERTICAL);
            picRecyclerView.setLayoutManager(manager);
            picRecyclerView.setNestedScrollingEnabled(false);
            picRecyclerView.setItemAnimator(new DefaultItemAnimator());

            List<ImageInfo> imageInfoList = new ArrayList<>();
            List<String> stringImgList = new ArrayList<>();
            // Each picture URL goes into both lists: ImageInfo items back the adapter, and the
            // plain string list is handed to it separately.
            for (int i = 0; i < schoolNoticeInfo.getMessagePics().length; i++){
                ImageInfo info = new ImageInfo();
                info.setUrl(schoolNoticeInfo.getMessagePics()[i]);
                stringImgList.add(schoolNoticeInfo.getMessagePics()[i]);
                imageInfoList.add(info);
            }
            FreshImgAdapter adapter = new FreshImgAdapter(getActivity(), R.layout.act_listitem_img, imageInfoList);
            adapter.setType(2);
            adapter.setSize(imageInfoList.size());
            adapter.setStringImgList(stringImgList);
            adapter.setSubType(20);
            picRecyclerView.setAdapter(adapter);
        }else{
            picRecyclerView.setVisibility(View.GONE);
        }

        //视频
        if(schoolNoticeInfo.getMessageVideos().length > 0){
            String jsonStr = schoolNoticeInfo.getMessageVideos()[0];
            String thumbial = ((JSONObject) JSON.parse(jsonStr)).getString("videoThumbUrl");
            ll_video.setVisibility(View.VISIBLE);
            // Thumbnail width is the screen width less 40dp, with height at a 4:3 ratio. Example:
            // on a 1080px screen where 40dp converts to 120px, width is 960 and height is 960 * 3
            // / 4 = 720.
            int width = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 40.0F);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoThumbial.getLayoutParams();
            params.width = width;
            params.height = width * 3 / 4;
            videoThumbial.setLayoutParams(params);
            GlideImageDisplayer.displayImage(getActivity(), videoThumbial, thumbial, R.drawable.default_image);
        } else {
            ll_video.setVisibility(View.GONE);
        }
        //语音
        if(schoolNoticeInfo.getMessageVoices().length > 0){
            // Each voice entry is a JSON string whose second field is shown as the clip length
            // with an s suffix, so 12 becomes 12s.
            String jsonStr = schoolNoticeInfo.getMessageVoices()[0];
            String second = ((JSONObject) JSON.parse(jsonStr)).getString("second");
            ll_voice.setVisibility(View.VISIBLE);
            voiceLength.setText(second + "s");
        }else{
            ll_voice.setVisibility(View.GONE);
        }
    }

    /**
     * 获取详情成功
     * @param detail
     */
    @Override
    public void showSchoolNoticeDetail(SchoolNoticeInfo detail) {
        // A null detail leaves the content hidden and schoolNoticeInfo unchanged.
        if(detail != null){
            // Stored before rendering so the click handlers and the publisher check in
            // showSchoolNoticeRead can use it.
            schoolNoticeInfo = detail;
            ll_all.setVisibility(View.VISIBLE);
            initData(detail);
        }
    }

    /**
     * 获取读取状态成功
     * @param detail
     */
    @Override
    public void showSchoolNoticeRead(SchoolNoticeDetail detail) {
        if (detail != null){
            // For custom type 1 only the confirm button can appear, and the count block stays
            // hidden.
            if(1 == UserPreferences.getInstance().getCustomType()){
                if(!detail.isConfirmStatus()){
                    tvKnow.setVisibility(View.VISIBLE);
                }
            }else{
                // Without the notice data or its user info, the viewer is treated as a
                // non-publisher. The
                // publisher sees all four counts, while other viewers see only the unread counts
                // plus the confirm button.
                if (schoolNoticeInfo != null && schoolNoticeInfo.getUserInfo() != null
                        && AppPreferences.getInstance().getUserId() == schoolNoticeInfo.getUserInfo().getUserId()){
                    // The presenter formats each count with its own selector from 1 to 4, paired
                    // with the matching unread or read figure.
                    parentUnReadCount.setText(mPresenter.getReadCount(1,detail.getUnReadChild()));
                    teacherUnReadCount.setText(mPresenter.getReadCount(2,detail.getUnReadTeacher()));
                    parentReadCount.setText(mPresenter.getReadCount(3,detail.getReadChild()));
                    teacherReadCount.setText(mPresenter.getReadCount(4,detail.getReadTeacher()));
                }else{
                    parentUnReadCount.setText(mPresenter.getReadCount(1,detail.getUnReadChild()));
                    teacherUnReadCount.setText(mPresenter.getReadCount(2,detail.getUnReadTeacher()));
                    parentReadCount.setVisibility(View.GONE);
                    teacherReadCount.setVisibility(View.GONE);
                    if (!detail.isConfirmStatus()){
                        tvKnow.setVisibility(View.VISIBLE);
                    }
                }
                // The count block is shown for every viewer whose custom type is not 1.
                ll_readcount.setVisibility(View.VISIBLE);
            }
            // tvClass keeps its layout state when there are no class infos; an empty joined class
            // string hides it.
            if (ListUtils.isNotEmpty(detail.getClassInfos())){
                String allClass = mPresenter.getPublishToClass(detail.getClassInfos());
                if(TextUtils.isEmpty(allClass)){
                    tvClass.setVisibility(View.GONE);
                }else{
                    tvClass.setText("发送给：" + allClass);
                }
            }
        }
    }

    /**
     * 发送通知确认成功
     */
    @Override
    public void sendReceiptSuccess() {
        tvKnow.setVisibility(View.GONE);
    }

    /**
     * Each call releases any previous player and prepares a new one asynchronously. Playback and
     * the animation start in onPrepared. A failure releases the player and tells the user, and
     * isPlaying stays false.
     */
    public void playMedia(String path) {
        try {
            // Resetting and releasing the old player frees it before a new one replaces it, so
            // repeated taps do not pile up players.
            if (player != null) {
                player.reset();
                player.release();
            }
            player = new MediaPlayer();
            // Audio plays on the music stream, so the media volume controls it.
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(path);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            // The animation is read back after setting the background so recordAnimation matches
            // the current icon; onPrepared and onCompletion start and stop it.
            iv_voice.setBackgroundResource(R.drawable.audio_record);
            recordAnimation = (AnimationDrawable) iv_voice.getBackground();
            // Asynchronous preparation keeps the UI thread free while the source loads.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            if (player != null) {
                player.release();
                player = null;
            }
            showToast("语音播放失败");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the resume offset so the next tap starts the clip from the beginning.
        isPlaying = false;
        mp.stop();
        recordAnimation.stop();
        currentPlayPosition = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        isPlaying = true;
        // Seeks to the offset saved at pause, or to 0 for a fresh start.
        mp.seekTo(currentPlayPosition);
        mp.start();
        recordAnimation.start();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player together with the view so audio stops when the view goes away; the
        // presenter is then unsubscribed through unsubcrible and dropped.
        if (player != null) {
            player.release();
            player = null;
        }
        isPlaying = false;
        if (mPresenter != null) {
            mPresenter.unsubcrible();
            mPresenter = null;
        }
    }
}
