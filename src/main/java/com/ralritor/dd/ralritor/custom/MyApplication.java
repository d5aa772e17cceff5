/*
 * Application entry point that, at process start, sets up crash reporting and analytics, then
 * schedules a repeating alarm for LocationService, then configures the image loading, push and
 * speech SDKs. It keeps itself in a static field so other code can reach a Context without holding
 * one, and keeps a static map of registered activities keyed by name. The user-related getters
 * read the signed-in user from stored OAuth data on each call rather than caching it.
 */
package com.ralritor.dd.ralritor.custom;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;
import com.crashlytics.android.Crashlytics;
import com.ralritor.dd.ralritor.activity.CompanyMessageActivity;
import com.ralritor.dd.ralritor.entity.User;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.LocationService;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tendcloud.tenddata.TCAgent;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application{
    private static MyApplication context;
    private static final Map<String, Activity> activities = new HashMap<>();
    private String tripId;

    @Override
    public void onCreate() {

        super.onCreate();
        // Set first, so getContext returns null only before this point in process start.
        context = this;

        // Crashlytics is initialized before the other SDKs, so a crash during their setup is still
        // reported.
        Fabric.with(this, new Crashlytics());
        TCAgent.LOG_ON = true;
        String appkey = "";
        try {
            ApplicationInfo appInfo = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            // The analytics id comes from the manifest's meta-data; if the package lookup fails,
            // appkey keeps its initial value.
            appkey = appInfo.metaData.getString("TD_APP_ID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        TCAgent.init(this, appkey, appkey);
        TCAgent.setReportUncaughtExceptions(true);

        startAlarm();
        initImageloader();//初始化imageloader
        initPush();//初始化推送
        initMSC();//初始化语音识别
    }

    public void startAlarm() {
        AlarmManager aManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(MyApplication.this, LocationService.class);
        PendingIntent pendIntent = PendingIntent.getService(MyApplication.this, 0, intent, 0);
        // Cancelling a PendingIntent that matches the new one first clears any alarm left from an
        // earlier start, so only the new schedule remains.
        aManager.cancel(pendIntent);
        //设置循环闹钟。每隔3秒启动LocationService
        aManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 3 * 1000, pendIntent);
    }

    /**
     * 初始化ImageLoader
     */
    private void initImageloader() {

        // 初始化ImageLoader
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPoolSize(3)
                .memoryCacheSize((int) (Runtime.getRuntime().totalMemory() / 8))
                .diskCacheSize(10 * 1024 * 1024);

        // The memory cache is an eighth of the heap currently allocated, so a 64 MB heap gives 8
        // MB. The disk cache is 10485760 bytes, and 3 threads load images.
        ImageLoaderConfiguration configuration = config.build();
        ImageLoader.getInstance().init(configuration);
    }

    /**
     * 推送初始化以及开启崩溃统计功能
     */
    public void initPush() {
        AVOSCloud.initialize(getApplicationContext(),"YOUR_AVOSCLOUD_APP_ID","YOUR_AVOSCLOUD_APP_KEY");
        AVAnalytics.enableCrashReport(this.getApplicationContext(), true);
        AVOSCloud.setLastModifyEnabled(true);

        // 保存安装数据
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    AVInstallation.getCurrentInstallation()
                            .getInstallationId();
                }

            }
        });
        // Tapping a push notification that carries no other target opens CompanyMessageActivity.
        PushService.setDefaultPushCallback(this, CompanyMessageActivity.class);

    }

    /**
     * 初始化语音识别
     */
    private void initMSC() {

        // 设置应用appid
        SpeechUtility.createUtility(getApplicationContext(), "appid=" + "YOUR_IFLYTEK_APP_ID");
    }

    public static Context getContext() {
        return context;
    }

    /** The open screens that registered themselves, by name. */
    public static void addActivity(String name, Activity activity) {
        // Keys are unique, so registering a second activity under the same name replaces the
        // first. Entries stay until removeActivity is called with that name.
        activities.put(name, activity);
    }

    public static void removeActivity(String name) {
        activities.remove(name);
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    private User user() {
        // Reads the stored OAuth data on every call, so the getters below reflect the latest saved
        // sign-in.
        return RalriTorUtils.readOAuth(this).getUser();
    }

    /** The fleet the driver works for: the signed-in user's organization. */
    public String getFleetId() {
        return user().organization.id;
    }

    /** The signed-in user's truck, or null when none is bound. */
    public String getCarID() {
        String id = user().truck.id;
        // A null id and an empty id both come back as null, so "" yields null and callers need
        // only one null check.
        return id == null || id.isEmpty() ? null : id;
    }

    public String getOrganization_name() {
        return user().organization.name;
    }
}
