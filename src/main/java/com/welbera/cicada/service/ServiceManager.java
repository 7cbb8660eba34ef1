package com.welbera.cicada.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;

import com.welbera.startup.common.AppContext;
import com.welbera.startup.common.manager.AppManager;

import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton that keeps the core and remote services and the periodic job running, and
 * holds the one-pixel activity.
 */
public class ServiceManager {
        /**
         * Volatile is needed for the double-checked locking in getInstance to publish a fully
         * built instance.
         */
        private static volatile ServiceManager instance;
        /**
         * Set by the activity through setOnePixelActivity. It stays null until that call, and
         * finish is skipped while it is null.
         */
        private AppCompatActivity onePixelActivity;

        public static ServiceManager getInstance() {
                if (instance == null) {
                        synchronized (ServiceManager.class) {
                                if (instance == null) {
                                        instance = new ServiceManager();
                                }
                        }
                }
                return instance;
        }

        public void startOnePixelActivity() {
                // Started from the application context, which has no task, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                Intent intent = new Intent(AppContext.getContext(), OnePixelActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getContext().startActivity(intent);
        }

        public void finishOnePixelActivity() {
                if (onePixelActivity != null) {
                        onePixelActivity.finish();
                }
        }

        /**
         * Schedules the periodic job only when AppManager reports its service as not running. Any
         * failure is only logged.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void startJobProcess() {
                try {
                        boolean isJobServiceWork = AppManager
                                .checkServiceRunning(AppContext.getContext(), CicadaJobService.class.getName());
                        if (!isJobServiceWork) {
                                JobScheduler jobScheduler = (JobScheduler) AppContext.getContext()
                                        .getSystemService(Context.JOB_SCHEDULER_SERVICE);
                                if (jobScheduler != null) {
                                        // Job id 1 is fixed, so scheduling again replaces the
                                        // existing job rather than adding a second one.
                                        jobScheduler.schedule(getJobInfo());
                                }
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        /**
         * Starts each service only if it is not already running. Both checks happen before either
         * start, so one start does not affect the other check.
         */
        public void startCoreProcess() {
                try {
                        boolean isCoreServiceWork = AppManager
                                .checkServiceRunning(AppContext.getContext(), CicadaCoreService.class.getName());
                        boolean isRemoteServiceWork = AppManager
                                .checkServiceRunning(AppContext.getContext(), RemoteService.class.getName());
                        if (!isCoreServiceWork) {
                                AppContext.getContext()
                                        .startService(new Intent(AppContext.getContext(), CicadaCoreService.class));
                        }
                        if (!isRemoteServiceWork) {
                                AppContext.getContext()
                                        .startService(new Intent(AppContext.getContext(), RemoteService.class));
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        public void setOnePixelActivity(AppCompatActivity onePixelActivity) {
                this.onePixelActivity = onePixelActivity;
        }

        /**
         * job info
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        private JobInfo getJobInfo() {
                int jobId = 1;
                JobInfo.Builder builder = new JobInfo.Builder(jobId,
                    new ComponentName(AppContext.getContext(), CicadaJobService.class));
                // The period is 10 * 1000 = 10000 ms, which is 10 seconds.
                builder.setPeriodic(10 * 1000);
                // A persisted job survives a reboot, which requires the RECEIVE_BOOT_COMPLETED
                // permission.
                builder.setPersisted(true);
                builder.setRequiresCharging(false);
                builder.setRequiresDeviceIdle(false);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                // The linear backoff starts at 10 minutes (600000 ms) and grows by that amount
                // with each retry.
                builder.setBackoffCriteria(TimeUnit.MINUTES.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR);
                return builder.build();
        }
}
