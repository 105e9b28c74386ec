/*
 * Builds the row lists for two settings pages: a main settings page and an "about" page, each
 * wrapped in a Setting holder for a generic settings screen. Both builders first check that the
 * activity is usable and otherwise return a single error row. Rows are filled from the
 * current-user cache and the app-config cache, both backed by MMKV. Rows are added in display
 * order, and only the first row of each group gets a segmentation label. The main page's about row
 * builds the about page only when clicked, and joinQQGroup serves the QQ group row.
 */
package com.fenvania.tunine.common.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.format.Formatter;

import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.common.io.IOUtils;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.common.toast.Toasts;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.platform.BaseActivity;
import com.fenvania.tunine.platform.setting.GenericSettingActivity;
import com.fenvania.tunine.platform.setting.UserProfileEditActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIPackageHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用设置项
 */
public class AppSettingItems {

    /**
     * 系统设置
     *
     * @param activity 调用者
     * @return 系统设置
     */
    public static Setting defaultSettings(BaseActivity activity) {
        ArrayList<SettingItem> settingItemList = new ArrayList<>();
        // A null, finishing or destroyed activity is not used for building; the result is one
        // error row in a Setting that has no activity and no primary key.
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            SettingItem item = new SettingItem("系统错误");
            item.setSegmentation("系统");
            item.setDetail("请重启应用后重试");
            settingItemList.add(item);

            return new Setting("系统设置", settingItemList);
        }

        // The user is read once while building, so a later login or logout shows only after the
        // list is rebuilt.
        LoginUserVO currentUser = new CurrentUserCache(MMKVCache.get()).getCurrent();
        // A logged-out user gets a single account row with no click listener. A logged-in user
        // gets an avatar row, which hides its right icon, and an account row that shows the
        // username and opens profile editing.
        if (null == currentUser) {
            SettingItem item = new SettingItem("账号与安全");
            item.setSegmentation("账号");
            item.setDetail("未登录");
            settingItemList.add(item);

        } else {
            SettingItem item = new SettingItem("头像");
            item.setSegmentation("账号");
            item.setIconUrl(currentUser.getAvatar());
            item.setShowRightIcon(false);
            settingItemList.add(item);

            SettingItem accountItem = new SettingItem("账号与安全");
            accountItem.setDetail(currentUser.getUsername());
            accountItem.setClickListener((v) -> activity.start(UserProfileEditActivity.class));
            settingItemList.add(accountItem);
        }


        SettingItem privacyItem = new SettingItem("隐私政策");
        privacyItem.setSegmentation("使用协议");
        // The config is read at click time rather than at build time. A missing config, app or
        // safety section throws inside the try and shows the same toast as a blank URL.
        privacyItem.setClickListener((v) -> {
            try {
                AppConfigVO cnf = AppCache.build(MMKVCache.get()).get();
                AppConfigVO.App.Safety safety = cnf.getApp().getSafety();
                if (Strings.isNotBlank(safety.getPrivacy())) {
                    WebViewActivity.start(activity, safety.getPrivacy());
                } else {
                    Toasts.info("数据丢失");
                }
            } catch (Exception ignored) {
                Toasts.info("数据丢失");
            }
        });
        settingItemList.add(privacyItem);

        // Uses the same click-time lookup and fallback as the privacy row, but for the disclaimer
        // URL.
        settingItemList.add(new SettingItem("免责声明", (v) -> {
            try {
                AppConfigVO cnf = AppCache.build(MMKVCache.get()).get();
                AppConfigVO.App.Safety safety = cnf.getApp().getSafety();
                if (Strings.isNotBlank(safety.getDisclaimer())) {
                    WebViewActivity.start(activity, safety.getDisclaimer());
                } else {
                    Toasts.info("数据丢失");
                }
            } catch (Exception ignored) {
                Toasts.info("数据丢失");
            }
        }));

        // Uses the same lookup again, this time for the third-party SDK inventory URL.
        settingItemList.add(new SettingItem("三方sdk使用清单", (v) -> {
            try {
                AppConfigVO cnf = AppCache.build(MMKVCache.get()).get();
                AppConfigVO.App.Safety safety = cnf.getApp().getSafety();
                if (Strings.isNotBlank(safety.getInventory())) {
                    WebViewActivity.start(activity, safety.getInventory());
                } else {
                    Toasts.info("数据丢失");
                }
            } catch (Exception ignored) {
                Toasts.info("数据丢失");
            }
        }));


        SettingItem clearCacheItem = new SettingItem("清理缓存");
        clearCacheItem.setSegmentation("关于软件");
        // The size of the app's external files directory is measured synchronously while the list
        // is built.
        final File externalFilesDir = App.getExternalFilesDir(activity);
        long length = IOUtils.getDirSize(externalFilesDir);
        // When the measured size is zero, the row gets no detail and no click listener, so there
        // is nothing to clear. Otherwise the byte count is shown as a formatted size, for example
        // a few megabytes.
        if (0 != length) {
            clearCacheItem.setDetail(Formatter.formatFileSize(activity, length));
            clearCacheItem.setClickListener((v) -> {
                // Deletion runs on a new thread. Only the toast is posted back to the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The success toast appears only when delFileUnRoot returns true. The size
                        // is measured again in either case.
                        if (IOUtils.delFileUnRoot(externalFilesDir)) {
                            activity.runOnUiThread(() -> Toasts.info("清理成功"));
                        }

                        // This inner length shadows the outer one. The new size is written into
                        // the item object, but no list refresh is triggered here.
                        long length = IOUtils.getDirSize(externalFilesDir);
                        String lengthStr = Formatter.formatFileSize(activity, length);
                        clearCacheItem.setDetail(lengthStr);
                    }
                }).start();
            });
        }
        settingItemList.add(clearCacheItem);

        SettingItem aboutItem = new SettingItem("关于图九");
        // The about page is built on each click, so its version and config values reflect the
        // moment of the click.
        aboutItem.setClickListener((v) -> GenericSettingActivity.start(AppSettingItems.applicationSettings(activity)));
        settingItemList.add(aboutItem);

        return new Setting(activity, "系统设置", "setting", settingItemList);
    }

    /**
     * Builds the about page from a version row, a download row, then help and contact rows, an
     * official-site row and an ICP row. Each optional row is added only when its config value
     * passes Strings.isNotBlank. The activity check is the same as in defaultSettings.
     */
    public static Setting applicationSettings(BaseActivity activity) {
        ArrayList<SettingItem> settingItemList = new ArrayList<>();
        if (null == activity || activity.isFinishing() || activity.isDestroyed()) {
            SettingItem item = new SettingItem("系统错误");
            item.setSegmentation("系统");
            item.setDetail("请重启应用后重试");
            settingItemList.add(item);

            return new Setting("系统设置", settingItemList);
        }

        // The installed version name is read from the package and compared below against the
        // config's latest and lowest versions.
        final String appVersion = QMUIPackageHelper.getAppVersion(activity);
        SettingItem item = new SettingItem("当前版本");
        item.setSegmentation("版本信息");
        item.setDetail(appVersion);
        item.setShowRightIcon(false);
        settingItemList.add(item);

        SettingItem downloadItem = new SettingItem("下载最新版", "已经是最新版");
        // A missing config, app section or version section reads as empty, so the page shows no
        // update and the download row says the data is missing.
        AppConfigVO config = AppCache.build(MMKVCache.get()).get();
        // Falling back to empty objects lets the getters below run without null checks on the
        // config chain.
        AppConfigVO.App app = config == null || config.getApp() == null ? new AppConfigVO.App() : config.getApp();
        final AppConfigVO.App.AppVersion version = app.getVersion() == null ? new AppConfigVO.App.AppVersion() : app.getVersion();
        // 如果有新版
        if (App.compareVersion(appVersion, version.getLatest())) {
            // 当前版本已停用
            if (App.compareVersion(appVersion, version.getLowest())) {
                // The lowest-version check is nested inside the latest-version check, so the
                // "disabled" text appears only when both comparisons return true. If only the
                // first is true, the "new version" text is used.
                downloadItem.setDetail(Html.fromHtml("<span style=\"color: red;\">当前版本已停用</span>"));
            } else {
                downloadItem.setDetail(Html.fromHtml("<span style=\"color: red;\">发现新版本</span>"));
            }
        }
        // The download URL comes from the version object captured at build time, not from a fresh
        // config read. A blank URL shows the data-missing toast.
        downloadItem.setClickListener((v) -> {
            try {
                if (Strings.isNotBlank(version.getDownUrl())) {
                    WebViewActivity.start(activity, version.getDownUrl());
                } else {
                    Toasts.info("数据丢失");
                }
            } catch (Exception ignored) {
                Toasts.info("数据丢失");
            }
        });
        settingItemList.add(downloadItem);

        // These values are read once; each row below depends on its value being non-blank.
        final String icpNo = app.getIcpNo();
        final String helpURL = app.getHelpURL();
        final String officialURL = app.getOfficialURL();
        final String copyright = app.getCopyright();

        // 关于应用设置项
        SettingItem officialItem = null;
        // officialItem and helpItem track the first row of the "official" and "help" groups, so
        // exactly one row per group gets the label. Order: help URL, email, phone, QQ, QQ group.
        // For example, with no help URL and no email but a phone number set, the phone row gets
        // the label.
        SettingItem helpItem = null;

        // 帮助文档
        if (Strings.isNotBlank(helpURL)) {
            SettingItem settingItem = new SettingItem("使用帮助");
            settingItem.setClickListener((v) -> WebViewActivity.start(activity, helpURL));
            settingItemList.add(settingItem);

            helpItem = settingItem;
        }

        AppConfigVO.App.AppContact contact = app.getContact();
        if (null != contact) {
            String contactEmail = contact.getContactEmail();
            String contactPhone = contact.getContactPhone();
            String contactQQ = contact.getContactQQ();
            String contactQQGroup = contact.getContactQQGroup();

            if (Strings.isNotBlank(contactEmail)) {
                SettingItem emailItem = new SettingItem("邮箱");
                emailItem.setDetail(contactEmail);
                // The click copies the email as plain text, labelled "email", to the system
                // clipboard.
                emailItem.setClickListener((v) -> {
                    ClipData clipData = ClipData.newPlainText("email", contactEmail);
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clipData);
                    Toasts.info("邮箱已复制");
                });

                if (null == helpItem) {
                    helpItem = emailItem;
                }

                settingItemList.add(emailItem);
            }
            if (Strings.isNotBlank(contactPhone)) {
                SettingItem phoneItem = new SettingItem("联系热线");
                phoneItem.setDetail(contactPhone);
                // The click opens the dialer with a tel: URI. If starting the activity throws, for
                // example when no app handles the intent, the number is copied to the clipboard
                // instead.
                phoneItem.setClickListener((v) -> {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactPhone));
                        activity.startActivity(intent);

                    } catch (Exception ignored) {
                        ClipData clipData = ClipData.newPlainText("phone", contactPhone);
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(clipData);
                        Toasts.info("号码已复制");
                    }
                });

                if (null == helpItem) {
                    helpItem = phoneItem;
                }

                settingItemList.add(phoneItem);
            }
            if (Strings.isNotBlank(contactQQ)) {
                SettingItem qqItem = new SettingItem("联系QQ");
                qqItem.setDetail(contactQQ);
                qqItem.setClickListener((v) -> {
                    // The QQ number is appended to a chat deep link. The intent gets the new-task
                    // flag, and a failed launch asks the user to install QQ.
                    final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + contactQQ;

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);

                    } catch (Exception ignored) {
                        Toasts.info("请安装手机QQ");
                    }
                });

                if (null == helpItem) {
                    helpItem = qqItem;
                }

                settingItemList.add(qqItem);
            }

            if (Strings.isNotBlank(contactQQGroup)) {
                SettingItem qqGroupItem = new SettingItem("QQ群");
                qqGroupItem.setDetail("加入官方群");
                qqGroupItem.setClickListener((v) -> {
                    // A false return means starting the QQ group intent threw.
                    if (!AppSettingItems.joinQQGroup(activity, contactQQGroup)) {
                        Toasts.info("请安装手机QQ");
                    }
                });
                if (null == helpItem) {
                    helpItem = qqGroupItem;
                }

                settingItemList.add(qqGroupItem);
            }

            // The help label is applied inside the contact branch, so it is set only when the
            // config has a contact section.
            if (null != helpItem) {
                helpItem.setSegmentation("帮助");
            }
        }

        // 官方网址
        if (Strings.isNotBlank(officialURL)) {
            SettingItem siteItem = new SettingItem("官网");
            siteItem.setClickListener((v) -> WebViewActivity.start(activity, officialURL));
            settingItemList.add(siteItem);

            officialItem = siteItem;
        }

        // ICP备案号
        if (Strings.isNotBlank(icpNo)) {
            SettingItem icpItem = new SettingItem("ICP备案号");
            icpItem.setDetail(icpNo);
            if (Strings.isNotBlank(copyright)) {
                icpItem.setBottomSegmentation(copyright);
            }
            // The row opens the public ICP filing lookup site in the in-app web view.
            icpItem.setClickListener((v) -> WebViewActivity.start(activity, "https://beian.miit.gov.cn/"));

            // The official label goes to the site row if present, otherwise to the ICP row.
            if (null == officialItem) {
                officialItem = icpItem;
            }

            settingItemList.add(icpItem);
        }

        if (null != officialItem) {
            officialItem.setSegmentation("官方");
        }

        return new Setting(activity, "关于", "application", settingItemList);
    }

    /**
     * Starts an intent with no explicit action, only a data URI whose last query value is the
     * given key, appended as is. Returns true if startActivity did not throw and false if it did.
     */
    public static boolean joinQQGroup(Activity activity, String key) {

        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Holds everything a settings screen needs: title, key, item list and the activity used to
     * start it. Instances from the two-argument constructor have a null activity and a null key.
     */
    public static class Setting {
        private BaseActivity activity;
        private String title;
        private String primaryKey;
        private ArrayList<SettingItem> settingItemList;

        public BaseActivity getActivity() {
            return activity;
        }

        public void setActivity(BaseActivity activity) {
            this.activity = activity;
        }

        /**
         * Leaves activity null; callers must set it through setActivity if the page needs one.
         */
        public Setting(String title, String primaryKey, ArrayList<SettingItem> settingItemList) {
            this.title = title;
            this.primaryKey = primaryKey;
            this.settingItemList = settingItemList;
        }

        public Setting(BaseActivity activity, String title, String primaryKey, ArrayList<SettingItem> settingItemList) {
            this.activity = activity;
            this.title = title;
            this.primaryKey = primaryKey;
            this.settingItemList = settingItemList;
        }

        /**
         * This constructor is used by the error paths, which leave both activity and primaryKey
         * null.
         */
        public Setting(String title, ArrayList<SettingItem> settingItemList) {
            this.title = title;
            this.settingItemList = settingItemList;
        }

        public String getPrimaryKey() {
            return primaryKey;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself, so changes made through it also change this Setting.
         */
        public ArrayList<SettingItem> getSettingItemList() {
            return settingItemList;
        }

        public void setSettingItemList(ArrayList<SettingItem> settingItemList) {
            this.settingItemList = settingItemList;
        }
    }
}
