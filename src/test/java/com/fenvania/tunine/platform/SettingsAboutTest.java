/*
 * Robolectric tests drive 我的 → 设置 → 关于图九 through the AppTest helpers against the local Backend,
 * whose config a test may change first. They cover the cache-size row and clearing it, the version
 * and forced-update pages, and restoring settings screens after their static row map is emptied.
 * They also cover the support rows' clipboard and intents. Rule tests call IOUtils and
 * AppSettingItems directly and build about rows from an AppConfigVO saved in AppCache. next() and
 * started() each consume the activity the app most recently launched.
 */
package com.fenvania.tunine.platform;

import static com.fenvania.tunine.platform.StartSignInTest.browserUrl;
import static com.fenvania.tunine.platform.StartSignInTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.format.Formatter;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.common.app.App;
import com.fenvania.tunine.common.app.AppSettingItems;
import com.fenvania.tunine.common.io.IOUtils;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.setting.GenericSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import backend.Backend;

/** Settings, about and support. A tall screen keeps every row of a list on screen. */
@Config(qualifiers = "w360dp-h1400dp")
public class SettingsAboutTest extends AppTest {

    /**
     * JUnit creates this folder for each test and deletes it afterwards, so IOUtils can be checked
     * outside the app's own files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** 我的 → 设置, signed in. */
    private static Activity settings() {
        // User 1003 is logged in before launch, since the settings rows here are for a signed-in
        // user.
        login(1003);
        MainActivity main = launch();
        // Tab index 3 is 我的, where the 设置 row lives.
        tapTab(main, 3);
        tap(main, "设置");
        return next();
    }

    /** 我的 → 设置 → 关于图九. */
    private static Activity about() {
        // Each call goes through settings() again, logging in and launching a fresh MainActivity
        // first.
        tap(settings(), "关于图九");
        return next();
    }

    private static void write(File file, int bytes) throws IOException {
        // Parent folders are created first so nested paths such as download/a.jpg can be written.
        file.getParentFile().mkdirs();
        // Writes that many zero bytes, so the file's length equals the bytes argument exactly.
        Files.write(file.toPath(), new byte[bytes]);
    }

    private static Intent started() {
        // Pops the next intent the app started, or null when none is left; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---------------------------------------------------------------- clear cache

    @Test
    public void clearCacheShowsTheSizeAndClearsTheFiles() throws IOException {
        File dir = App.getExternalFilesDir(RuntimeEnvironment.getApplication());
        // 1500 bytes in a subfolder plus 600 at the top make 2100, so the row shows that size only
        // if nested files are counted.
        write(new File(dir, "download/a.jpg"), 1500);
        write(new File(dir, "b.jpg"), 600);
        Activity settings = settings();
        waitForText(settings, Formatter.formatFileSize(settings, 2100));
        tap(settings, "清理缓存");
        waitForToast("清理成功");
        // Clearing empties the external files folder but keeps the folder itself.
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
    }

    // ---------------------------------------------------------------- about and updates

    @Test
    public void aboutShowsTheVersionAndOpensTheDownload() {
        Activity about = about();
        waitForText(about, "当前版本");
        // Under the Backend's default config the page shows 1.1.1 and reports no newer version.
        waitForText(about, "1.1.1");
        waitForText(about, "已经是最新版");
        tap(about, "下载最新版");
        // The download row opens the browser on the Backend's download page.
        assertEquals(page("download"), browserUrl());
    }

    @Test
    public void belowTheLowestVersionTheAboutPageShowsAtEveryStart() {
        // Lowest is raised to 1.2.0 and the download URL removed, so the app counts as below the
        // lowest version and has nowhere to send the download.
        Backend.setConfig("app.version.latest", "1.3.0");
        Backend.setConfig("app.version.lowest", "1.2.0");
        Backend.setConfig("app.version.downUrl", null);
        login(1003);
        Activity about = launch();
        // Launch lands straight on the about page with the disabled-version notice instead of the
        // main screen.
        waitForText(about, "当前版本已停用");
        tap(about, "下载最新版");
        // With no download URL, tapping download only toasts 数据丢失, and the app then goes on to
        // MainActivity.
        waitForToast("数据丢失");
        assertTrue(next() instanceof MainActivity);

        // A second launch shows the notice again, so it is not dismissed once for good.
        waitForText(launch(), "当前版本已停用");
    }

    @Test
    public void settingsAndAboutKeepTheirRowsWhenRestoredAfterTheProcessWasKilled() {
        login(1003);
        MainActivity main = launch();
        tapTab(main, 3);
        tap(main, "设置");
        // Building the activity from the intent the 设置 tap started gives the test a controller it
        // can recreate.
        ActivityController<GenericSettingActivity> settings = Robolectric.buildActivity(GenericSettingActivity.class, started()).setup();
        restoredInANewProcess(settings);
        tap(settings.get(), "关于图九");
        ActivityController<GenericSettingActivity> about = Robolectric.buildActivity(GenericSettingActivity.class, started()).setup();
        restoredInANewProcess(about);
        waitForText(about.get(), "1.1.1");
        tap(about.get(), "下载最新版");
        assertEquals(page("download"), browserUrl());
    }

    /** As after the system killed the app in the background: a new process, its statics empty, restores the screen. */
    private static void restoredInANewProcess(ActivityController<GenericSettingActivity> screen) {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(GenericSettingActivity.class, "SETTING_ITEMS")).clear();
        // recreate saves state and rebuilds the activity, so its rows must come back without the
        // cleared map's earlier entries.
        screen.recreate();
    }

    // ---------------------------------------------------------------- support

    @Test
    public void supportRowsCopyDialOpenQqAndTheBrowser() {
        Activity about = about();
        tap(about, "邮箱");
        waitForToast("邮箱已复制");
        ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
        // The 邮箱 row puts the support address on the clipboard as plain text.
        assertEquals("support@tunine.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(about, "联系热线");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline only opens the dialer (ACTION_DIAL) with a tel: URI; it does not place the
        // call.
        assertEquals("tel:400-000-0000", dial.getDataString());

        tap(about, "联系QQ");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", started().getDataString());
        tap(about, "QQ群");
        String group = started().getDataString();
        // The group link is percent-encoded inside the url parameter, so only its scheme prefix
        // and encoded tail are checked.
        assertTrue(group, group.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && group.endsWith("%26k%3D100001"));

        tap(about, "官网");
        assertEquals(page("official"), browserUrl());
        tap(about, "ICP备案号");
        // The ICP row always opens the public filing site, not a Backend page.
        assertEquals("https://beian.miit.gov.cn/", browserUrl());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void dirSizeCountsNestedFilesAndClearingKeepsTheFolder() throws IOException {
        File dir = tmp.newFolder("docs");
        write(new File(dir, "a/b/c.bin"), 700);
        write(new File(dir, "d.bin"), 300);
        // 700 bytes three folders deep plus 300 at the top give 1000, so getDirSize walks
        // subfolders.
        assertEquals(1000, IOUtils.getDirSize(dir));
        // delFileUnRoot returns true and removes the contents while keeping dir itself, as the
        // next two checks show.
        assertTrue(IOUtils.delFileUnRoot(dir));
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
        assertEquals(0, IOUtils.getDirSize(dir));

        File missing = new File(dir, "none");
        assertEquals(0, IOUtils.getDirSize(missing));
        // For a path that does not exist, size is 0 and delete returns false.
        assertFalse(IOUtils.delFileUnRoot(missing));

        // nothing to clear: the settings row shows no size and does nothing
        GenericSettingActivity activity = Robolectric.buildActivity(GenericSettingActivity.class).create().get();
        // The test's external files folder holds nothing, so the 清理缓存 row has neither a size
        // detail nor a click listener.
        SettingItem clear = AppSettingItems.defaultSettings(activity).getSettingItemList().stream()
                .filter(item -> item.getTitle().equals("清理缓存")).findFirst().get();
        assertNull(clear.getDetail());
        assertNull(clear.getClickListener());
    }

    @Test
    public void aboutRowsFollowTheConfigFields() {
        GenericSettingActivity activity = Robolectric.buildActivity(GenericSettingActivity.class).create().get();
        assertEquals("当前版本|版本信息 下载最新版 使用帮助|帮助 邮箱 联系热线 联系QQ QQ群 官网|官方 ICP备案号/©",
                aboutRows(activity, "helpURL:'h', officialURL:'o', icpNo:'i', copyright:'©',"
                        + " contact:{contactEmail:'e', contactPhone:'p', contactQQ:'q', contactQQGroup:'g'}"));
        // Blank or whitespace values drop their rows, so 联系热线 and ICP备案号 become the first rows and
        // take the group heads.
        assertEquals("当前版本|版本信息 下载最新版 联系热线|帮助 ICP备案号|官方",
                aboutRows(activity, "helpURL:' ', icpNo:'i', contact:{contactEmail:'', contactPhone:'p'}"));
        assertEquals("当前版本|版本信息 下载最新版", aboutRows(activity, "helpURL:'', officialURL:'', icpNo:'', copyright:'©',"
                + " contact:{contactEmail:' ', contactPhone:'', contactQQ:'', contactQQGroup:''}"));
        // no config cached yet, or one without its version: the page still opens, with no update shown
        AppCache.build(MMKVCache.get()).save((AppConfigVO) null);
        assertEquals("当前版本|版本信息 下载最新版", rows(activity));
        AppCache.build(MMKVCache.get()).save(GsonJsonBuilder.get().fromJson("{app:{icpNo:'i'}}", AppConfigVO.class));
        assertEquals("当前版本|版本信息 下载最新版 ICP备案号|官方", rows(activity));
    }

    /** The about page's rows for this cached config: title, |head of a group, /text under the row. */
    private static String aboutRows(GenericSettingActivity activity, String app) {
        // The same version block is put before each case, so only the app fields vary between
        // checks.
        AppCache.build(MMKVCache.get()).save(GsonJsonBuilder.get().fromJson(
                "{app:{version:{latest:'1.1.1', lowest:'1.0.0'}, " + app + "}}", AppConfigVO.class));
        return rows(activity);
    }

    /** The about page's rows for the config cached now. */
    private static String rows(GenericSettingActivity activity) {
        StringBuilder rows = new StringBuilder();
        for (SettingItem item : AppSettingItems.applicationSettings(activity).getSettingItemList()) {
            // Rows are joined by spaces; a blank group head or bottom text adds no marker.
            rows.append(rows.length() == 0 ? "" : " ").append(item.getTitle())
                    .append(Strings.isBlank(item.getSegmentation()) ? "" : "|" + item.getSegmentation())
                    .append(Strings.isBlank(item.getBottomSegmentation()) ? "" : "/" + item.getBottomSegmentation());
        }
        return rows.toString();
    }
}
