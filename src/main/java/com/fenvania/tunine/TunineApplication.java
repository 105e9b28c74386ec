/*
 * Runs one-time, process-wide setup when the application starts: it hands the toast helper a
 * context, turns on dynamic colours, starts MMKV storage, the Retrofit builder and intent
 * registrations, and configures DialogX and crash reporting. It then hashes the installed APK file
 * to MD5 and hands the digest to App.setApkSign. Everything runs on the main thread inside
 * onCreate, before any activity is created.
 */
package com.fenvania.tunine;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.material.color.DynamicColors;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.MaterialStyle;
import com.fenvania.tunine.common.app.App;
import com.fenvania.tunine.common.app.AppIntentRegisterService;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.safe.MessageDigests;
import com.fenvania.tunine.common.toast.Toasts;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import java.io.FileInputStream;

public class TunineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // 应用初始化时注册Toasts的context
        Toasts.setContext(this);

        // 动态取色
        DynamicColors.applyToActivitiesIfAvailable(this);

        // 存储框架初始化
        MMKV.initialize(this);
        Retrofit2Builder.init(this);

        // 应用意图注册
        AppIntentRegisterService.init();

        // 美化Dialog插件
        DialogX.init(this); //初始化
        DialogX.DEBUGMODE = false; //关闭调试模式
        DialogX.globalStyle = MaterialStyle.style(); //设置全局样式
        DialogX.globalTheme = DialogX.THEME.LIGHT; //设置全局主题

        // 腾讯崩溃管理系统
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        //设备号和型号
        strategy.setDeviceID(Build.ID);
        strategy.setDeviceModel(Build.MODEL);
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), strategy);

        // Only NameNotFoundException from getPackageInfo reaches the outer catch. Errors from
        // opening or hashing the file are caught by the inner block, so neither kind of failure
        // stops startup; in both cases App.setApkSign is not called.
        try {
            //获取包管理器对象
            PackageManager manager = getPackageManager();
            //PackageInfo描述了一个应用程序包的整体信息
            PackageInfo info = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            //得到apk路径
            String apkPath = info.applicationInfo.sourceDir;
            //apk文件的MD5
            try (FileInputStream fis = new FileInputStream(apkPath)) {
                // The digest covers the whole APK file at sourceDir. Try-with-resources closes the
                // stream whether or not hashing succeeds.
                String md5 = MessageDigests.toMd5(fis);
                // 将摘要保存至App中
                App.setApkSign(md5);
            } catch (Exception e) {
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
