/*
 * Lists the device's MP4 videos in a three-column grid and passes the tapped one on. InitView sets
 * up the grid and an adapter over an empty list, then getVideoList scans MediaStore on a worker
 * thread and posts the results to the main thread, which fills the list and refreshes the adapter.
 * Tapping a video longer than ten seconds opens the clip route and records the activity in
 * App.actList, which onDestroy undoes. A shorter video is posted on EventBus and the activity
 * finishes.
 */
package com.welbera.cicada.business.video.view.impl;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welbera.cicada.R;
import com.welbera.cicada.app.App;
import com.welbera.cicada.business.appliance.publish.domain.EmsgReceiveVideo;
import com.welbera.cicada.business.video.domain.MediaBean;
import com.welbera.cicada.business.video.domain.MediaObject;
import com.welbera.startup.common.router.Router;
import com.welbera.startup.common.ui.fragment.BaseFragment;
import com.welbera.startup.common.ui.view.recyclerview.CommonAdapter;
import com.welbera.startup.common.ui.view.recyclerview.MultiItemTypeAdapter;
import com.welbera.startup.common.ui.view.recyclerview.base.ViewHolder;
import com.welbera.startup.common.utils.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class VideoSelectFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.fr_videolist_recyclerview)
    RecyclerView recyclerView;
    /**
     * Text shown while the scan runs; the main-thread step at the end of the scan hides it.
     */
    @BindView(R.id.fr_videolist_loading)
    TextView loading;
    private VideoAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed only in the step posted to the main
     * thread, and item clicks index into it by adapter position.
     */
    private List<MediaBean> list;


    public VideoSelectFragment() {
        super(R.layout.fr_video_list);
    }

    @Override
    protected void InitView() {


        // Three columns; convert sizes each cell to a third of the screen width to match.
        GridLayoutManager manager =
                new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);

        //设置增加或删除条目的动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        list = new ArrayList<>();
        // The adapter holds this same list object, so adding to list and calling
        // notifyDataSetChanged is enough to show the results.
        adapter = new VideoAdapter(getActivity(), R.layout.fr_videolist_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The scan collects videos on a background thread; they are added to list and the adapter
        // is notified in one step posted to the main thread at the end.
        getVideoList();
    }

    private void getVideoList() {
        // The query and per-video thumbnail lookups run off the main thread. Results are gathered
        // in a separate list and handed to the adapter's list on the main thread.
        final Context appContext = getContext().getApplicationContext();
        final List<MediaBean> found = new ArrayList<>();
        new Thread(new Runnable() {
            public void run() {
                // MediaStore.Video.Media.EXTERNAL_CONTENT_URI代表外部存储器，该值不变
                Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                String[] proj = {MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,

                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED};
                // 只查询mp4视频，按修改时间倒序
                Cursor mCursor = appContext.getContentResolver().query(mImageUri, proj,
                        MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"video/mp4"},
                        MediaStore.Images.Media.DATE_MODIFIED + " desc");

                if (mCursor != null) {

                    // Each row becomes at most one MediaBean; rows filtered out below are skipped
                    // with continue.
                    while (mCursor.moveToNext()) {
                        // 获取视频的路径

                        int videoId = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.Media._ID));
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DATA));

                        // Duration is in milliseconds, so a 2,999 ms clip is dropped by the 3000
                        // check below.
                        int duration = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                        // Size is kept in kilobytes by integer division, e.g. 5,242,880 bytes
                        // becomes 5120.
                        long size = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.SIZE)) / 1024;
                        //时长小于3秒的视频不显示

                        if (duration < 3000)
                            continue;
                        if (size < 0) {//size为负数时按文件长度重新计算
                            Log.e("dml", "getActivity() video size < 0 " + path);
                            // File.length returns 0 for a missing file, so such a video would show
                            // a size of 0.
                            size = new File(path).length() / 1024;
                        }

                        String name = mCursor.getString(mCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                        long dateTime = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                        // The returned bitmap is not kept; the thumbnail path is read from the
                        // thumbnails table below instead.
                        MediaStore.Video.Thumbnails.getThumbnail(
                                appContext.getContentResolver(), videoId,
                                MediaStore.Images.Thumbnails.MICRO_KIND, null);

                        String[] projection = {MediaStore.Video.Thumbnails._ID, MediaStore.Video.Thumbnails.DATA};
                        Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                                MediaStore.Video.Thumbnails.VIDEO_ID + "=?", new String[]{videoId + ""}
                                , null);

                        String thumb_url = "";
                        // If several thumbnail rows match this video id, the last one read wins;
                        // with none, thumb_url stays an empty string.
                        while (cursor.moveToNext()) {
                            thumb_url = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                        }


                        cursor.close();


                        MediaBean item = null;
                        // 获取该视频的父路径名
                        String dirPath = new File(path).getParentFile().getAbsolutePath();
                        item = new MediaBean();
                        item.setPath(path);
                        item.setThumbPath(thumb_url);
                        item.setDisplayName(name);
                        item.setDuration(duration);
                        item.setSize(size);

                            found.add(item);
                    }
                    // 释放资源
                    mCursor.close();
                }


                // 扫描完成，在主线程刷新列表
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // Posting keeps every change to list and adapter on the main thread. This step
                // also runs when the query returned no cursor, hiding the loading text and leaving
                // the grid empty.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        loading.setVisibility(View.GONE);
                        list.addAll(found);
                        adapter.notifyDataSetChanged();

                        }
                });

            }
        }).start();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, final int position) {

        // Only videos strictly longer than 10,000 ms go to clipping; one of exactly 10,000 ms
        // takes the direct branch.
        if(list.get(position).getDuration()>10*1000){
            // The activity stays in App.actList until this fragment's onDestroy removes it.
            App.actList.add(getActivity());
            Bundle bd = new Bundle();
            // The clip route receives only the file path, under the key transfer_data.
            bd.putString("transfer_data",list.get(position).getPath());
            Router.sharedRouter().open("yxb://video_clip",bd);
        }else{
            // The same path serves as source, thumbnail and output, and the whole duration becomes
            // the maximum duration.
            MediaObject mediaObject = new MediaObject();
            mediaObject.setVideoUrl(list.get(position).getPath());
            mediaObject.setVideoThumbUrl(list.get(position).getPath());
            mediaObject.setOutputVideoPath(list.get(position).getPath());
            mediaObject.setMaxDuration(list.get(position).getDuration());
            // Subscribers receive the MediaObject with false as the second argument, and then the
            // hosting activity finishes.
            EventBus.getDefault().post(new EmsgReceiveVideo(mediaObject,false));
            getActivity().finish();
        }


    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }


    private class VideoAdapter extends CommonAdapter<MediaBean> {

        public VideoAdapter(Context context, int layoutId, List<MediaBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MediaBean info, int position) {
            RelativeLayout relativeLayout = holder.getView(R.id.item);
            ImageView thambil = holder.getView(R.id.thambil);
            TextView length = holder.getView(R.id.length);

            // The cast requires the item root's layout params to be LinearLayout.LayoutParams;
            // each cell is made square, e.g. a 1080 px wide screen gives 360 by 360.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            params.width = screenWidth / 3;
            params.height = screenWidth / 3;
            relativeLayout.setLayoutParams(params);
            // The thumbnail file is decoded on the main thread each time a cell is bound.
            thambil.setImageBitmap(BitmapFactory.decodeFile(info.getThumbPath()));
        // Durations of an hour or more use "H:mm:ss" so the hours are kept, e.g. 3,725,000 ms
        // shows as "1:02:05".
        SimpleDateFormat sdf= new SimpleDateFormat(info.getDuration() >= 3600000L ? "H:mm:ss" : "mm:ss");
        // 时长按GMT格式化，避免本地时区偏移影响分钟数
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long time=info.getDuration();

            // The duration is formatted as a time counted from the epoch, e.g. 65,000 ms shows as
            // 01:05.
            length.setText(sdf.format(new Date(time)));
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // This removes what the long-video branch of onItemClick added; after a short-video tap,
        // contains is false and nothing changes.
        if(App.actList.contains(getActivity())) {
            App.actList.remove(getActivity());
        }
    }
}
