/*
 * A JobService that, each time it is started as a service, schedules itself as a persisted job
 * under one fixed id. Each time the job runs, it restarts WatchService only when neither a local
 * ActivityManager scan nor SystemRunningUtils reports it running. scheduleJob and getJobInfo offer
 * a second way to build and submit a job under the same id, cancelling any earlier job first.
 */
package com.bradavex.truefreesports.service.live_service;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.bradavex.truefreesports.service.blue_service.WatchService;
import com.bradavex.truefreesports.utils.SystemRunningUtils;

import java.util.List;

/**
 * Description:保活服务
 */
public class KeepAliveService extends JobService {

    private final String TAG = getClass().getSimpleName();

    /**
     * 3 * 1 * 60 * 1000 = 180000 ms, three minutes. It is the minimum latency on API 24+ and the
     * period in the older getJobInfo branch.
     */
    private final long requestInterval = 3 * 1 * 60 * 1000; //requestInterval 执行间隔

    /**
     * Also 180000 ms. getJobInfo uses it as both the linear backoff step and the override
     * deadline, so on API 24+ that job becomes due right at the three-minute mark.
     */
    private final long delayTime = 3 * 1 * 60 * 1000; //delayTime 延时时间

    private JobScheduler tm = null;

    /**
     * One id is shared by onStartCommand, getJobInfo and the cancel in scheduleJob, so scheduling
     * again replaces the pending job instead of adding a second one.
     */
    private int mJobId = 0x200;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start command. Because the id is fixed, JobScheduler replaces any pending
        // job rather than stacking copies.
        JobInfo.Builder builder = new JobInfo.Builder(mJobId, new ComponentName(this, KeepAliveService.class));
        if (Build.VERSION.SDK_INT >= 24) {
            // Without setPeriodic the job is one-shot, so on API 24+ it runs once per start
            // command, at least three minutes later.
            builder.setMinimumLatency(requestInterval);
        } else {
            builder.setPeriodic(2000);
        }
        // Persisted jobs survive a reboot, which the system only allows when the app holds
        // RECEIVE_BOOT_COMPLETED.
        builder.setPersisted(true);
        JobScheduler tm = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        tm.schedule(builder.build());

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Both checks must miss WatchService before it is restarted. Returning false tells
     * JobScheduler the work is already done, so no jobFinished call follows.
     */
    @Override
    public boolean onStartJob(JobParameters params) {
        //检测服务开启情况
        if (!serviceAlive(WatchService.class.getName()) && !SystemRunningUtils.isServiceRunning(WatchService.class.getName(), this)) {
            Log.e(TAG, "WatchService服务未启动,重新启动");
            SystemRunningUtils.startService(WatchService.class, this);
        }
        Log.e(TAG, "执行保活任务");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job that was stopped before it
        // finished.
        return false;
    }

    /**
     * 添加定时任务
     */
    public void scheduleJob(JobInfo jobInfo) {
        // getSystemService(Class) exists from API 23, hence the split. If no scheduler is
        // obtained, nothing is cancelled or scheduled, but the log line still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tm = getSystemService(JobScheduler.class);
        } else {
            tm = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        }
        if (tm != null) {
            tm.cancel(mJobId);
            tm.schedule(jobInfo);
        }
        Log.e(TAG, "添加定时工作任务");
    }

    public JobInfo getJobInfo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24+ this builds a one-shot job with any network required. Its three-minute
            // minimum latency and deadline coincide. Older versions get a three-minute periodic
            // job instead, because a periodic job cannot also carry a latency or deadline.
            return new JobInfo.Builder(mJobId, new ComponentName(this, KeepAliveService.class)).setBackoffCriteria(delayTime, JobInfo.BACKOFF_POLICY_LINEAR)//设置退避模式
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setMinimumLatency(requestInterval)//执行的最小延迟时间
                    .setOverrideDeadline(delayTime)//执行的最长延时时间
                    .setPersisted(true)//设置设备重启后,是否重新执行任务
                    .build();
        } else {
            return new JobInfo.Builder(mJobId, new ComponentName(this, KeepAliveService.class)).setBackoffCriteria(delayTime, JobInfo.BACKOFF_POLICY_LINEAR)//设置退避模式
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(requestInterval)// 间隔
                    .setPersisted(true)
                    .build();
        }
    }

    /**
     * 判断服务是否开启
     *
     * @return 服务是否在运行
     */
    private boolean serviceAlive(String className) {
        // Compares the full class name against at most 100 running services. Since API 26,
        // getRunningServices returns only the caller's own services.
        ActivityManager manager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(100);
        // An empty list means no match, so the method returns false without looping.
        if (serviceList.size() <= 0) {
            return false;
        }
        boolean isServiceRunning = false;
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isServiceRunning = true;
                break;
            }
        }
        return isServiceRunning;
    }


    @Override
    public void onDestroy() {

    }
}
