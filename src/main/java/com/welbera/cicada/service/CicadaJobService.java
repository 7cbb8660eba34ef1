package com.welbera.cicada.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

/**
 * Job scheduled by ServiceManager.startJobProcess; each run starts the core and remote services
 * again if they are not running.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CicadaJobService extends JobService {

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("INFO", "JobService 被创建");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("INFO", "JobService 启动");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returning false tells the scheduler the work is finished when this method returns, so no
     * jobFinished call is needed.
     */
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.i("INFO", "JobService 开始工作");
        ServiceManager.getInstance().startCoreProcess();
        return false;
    }

    /**
     * Returning false asks the scheduler not to reschedule this run; the periodic schedule still
     * applies.
     */
    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.i("INFO", "JobService 停止工作");
        return false;
    }

}
