/*
 * Drives the app's start, sign-in, log-out and main-screen flows under Robolectric against the
 * local Backend, checking started intents, toasts, visible text and what MMKVCache holds. Each
 * test first shapes the backend's config or user through Backend and login(). It then starts the
 * splash and follows the chain of activities with next(). browserUrl() and page() are static and
 * not private, so other tests in this package can check which backend page the in-app browser was
 * sent to. The last two tests check rules directly: App.compareVersion, and how a Result code maps
 * to success and to a toast.
 */
package com.fenvania.tunine.platform;

import static com.fenvania.tunine.feed.WebAndMessagesTest.back;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.app.App;
import com.fenvania.tunine.common.dialog.CaptchaWebFragmentDialog;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.safe.MessageDigests;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.app.AppCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.app.AppService;
import com.fenvania.tunine.datasource.service.captcha.CaptchaService;
import com.fenvania.tunine.datasource.service.sms.LoginVerifyDTO;
import com.fenvania.tunine.datasource.service.sms.SmsService;
import com.fenvania.tunine.platform.login.LoginActivity;
import com.fenvania.tunine.platform.login.LoginSmsActivity;
import com.fenvania.tunine.platform.login.SmsLoginFragment;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.setup.SetupActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import backend.Backend;

/** Start, sign-in, log out, main tabs. A tall screen keeps every row of a list on screen. */
@Config(qualifiers = "w360dp-h1400dp")
public class StartSignInTest extends AppTest {

    // ---------------------------------------------------------------- helpers shared with the other job tests here

    /** Waits for the app to open its in-app browser and returns the address it was given. */
    static String browserUrl() {
        // peekNextStartedActivity only looks and does not take, so the wait ends as soon as any
        // activity is started; getNextStartedActivity then takes that same intent off the queue,
        // so a later check sees only the one after it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails here if the first activity started after the tap is not the web view screen,
        // rather than returning an address read from some other intent.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The address travels as the "web-url" string extra; this is null if the intent lacks that
        // extra.
        return intent.getStringExtra("web-url");
    }

    /**
     * For example, page("privacy") gives Backend.baseUrl() followed by "page/privacy". Callers
     * compare it for exact string equality with the cached config or the browser's address.
     */
    static String page(String name) {
        return Backend.baseUrl() + "page/" + name;
    }

    // ---------------------------------------------------------------- start

    @Test
    public void splashRoutesByLoginAndCachesTheConfig() {
        // No login() has been called yet, so the start ends on the login screen; by then the
        // fetched config is stored, and its notice address is read back through AppCache.
        assertTrue(launch() instanceof LoginActivity);
        assertEquals(page("notice"), AppCache.build(MMKVCache.get()).get().getApp().getNoticeURL());

        // After login(1003) the same start goes to the main screen instead, so the route depends
        // on whether a user is logged in.
        login(1003);
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void newerLatestVersionOpensTheAboutPageOnce() {
        // The backend now advertises 1.2.0 as its latest version, which App.compareVersion must
        // rate newer than the installed one; the first start then shows the about page with its
        // new-version line before going on to the main screen.
        Backend.setConfig("app.version.latest", "1.2.0");
        login(1003);
        Activity about = launch();
        waitForText(about, "关于");
        waitForText(about, "发现新版本");
        assertTrue(next() instanceof MainActivity);

        // A second start with the same latest version goes straight to MainActivity, and nothing
        // is started after it.
        assertTrue(launch() instanceof MainActivity);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    // the start with the backend down, then the legal links on the login screen that has no config yet
    @Test
    public void backendDownAtStartThenTheLegalLinksFetchTheConfig() {
        // With the backend stopped, the config request fails: the splash shows a toast starting
        // with the network-error text, finishes no sooner than 3000 ms after it was built, and
        // opens the login screen with no config cached.
        Backend.stop();
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SetupActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络异常"));
        // A splash that gave up at once on the failure, without its 3 s wait, fails here.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        LoginActivity login = next();
        assertNull(AppCache.build(MMKVCache.get()).get());

        // The backend comes back on the same port before any link is tapped, so the first tap must
        // fetch the config that the start could not cache.
        Backend.start(18080);
        TextView agreement = login.findViewById(R.id.login_detail_text);
        // Each tap is checked through browserUrl, which takes the started intent off the queue, so
        // every check sees only its own tap.
        tapLink(agreement, "《隐私政策》");
        assertEquals(page("privacy"), browserUrl());
        tapLink(agreement, "《免责声明》");
        assertEquals(page("disclaimer"), browserUrl());
        // The doubt button is not a span in the agreement text, so it is clicked directly; it
        // opens the help page.
        login.findViewById(R.id.login_doubt).performClick();
        assertEquals(page("help"), browserUrl());
    }

    // the legal links with a config that lacks them: it is fetched once, not again and again
    @Test
    public void legalLinkMissingFromTheConfigFetchesItOnce() throws Exception {
        // With app.safety set to null, the config the app fetches lacks the legal links, so the
        // doubt button finds no address and asks for the config again.
        Backend.setConfig("app.safety", null);
        LoginActivity login = launch();
        login.findViewById(R.id.login_doubt).performClick();
        // The Retrofit instance sits in a static field of Retrofit2Builder, read with get(null);
        // from it the test reaches the OkHttpClient's Dispatcher, so it can see requests still in
        // flight.
        Field retrofit = Retrofit2Builder.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher();
        // one task at a time: a fetch that starts the next one keeps the looper busy for good
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // A 15 s deadline bounds the loop, since a fetch that keeps starting another would never
        // let both counts reach zero.
        long end = System.currentTimeMillis() + 15000;
        // The loop stops only when no HTTP call is running and the main looper has nothing queued;
        // the calls run on OkHttp's threads, so an idle looper alone does not mean the fetching is
        // over.
        while (calls.runningCallsCount() > 0 || !main.isIdle()) {
            if (System.currentTimeMillis() > end) {
                Backend.stop(); // the next fetch fails, which ends the fetching
                fail("fetches the config again and again");
            }
            // While a call is on the network and nothing is queued, it sleeps 5 ms instead of
            // spinning; when tasks are queued it runs exactly one, so the call count is checked
            // again between tasks.
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        // Once the fetching settles, no browser has opened, because the config fetched again still
        // lacks the link.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void splashLeftWithBackBeforeItRoutesOpensNothing() {
        Backend.stop(); // no answer: the splash would route on after its 3 s
        ActivityController<SetupActivity> splash = Robolectric.buildActivity(SetupActivity.class).setup();
        // back() is the helper from WebAndMessagesTest; the splash is then paused, stopped and
        // destroyed before its delayed routing would fire.
        back(splash.get());
        splash.pause().stop().destroy();
        // Idling 4 s of looper time runs past the splash's 3 s wait, so any routing it had left
        // posted would start an activity here; a null next intent shows it did not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * The view's text must be a Spanned that carries clickable spans; the first ClickableSpan over
     * the link's characters is called with the view, as a real tap on it would be.
     */
    private static void tapLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(link);
        text.getSpans(start, start + link.length(), ClickableSpan.class)[0].onClick(view);
    }

    // ---------------------------------------------------------------- sign-in

    @Test
    public void smsSignIn() {
        LoginActivity login = launch();
        TextView phone = login.findViewById(R.id.login_phone_number_input);
        View send = login.findViewById(R.id.login_sender_verify_code_button);
        // With the phone field empty, the send button only toasts a prompt; 12800000003 is then
        // refused as a wrong number, while 13800000003 passes the app's check and opens the
        // captcha.
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12800000003");
        send.performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        send.performClick();

        // captchaPage waits until the dialog's web view has an address; that address must be the
        // backend's examine page carrying a captcha_session query parameter.
        WebView page = captchaPage();
        assertTrue(page.getUrl().startsWith(Backend.baseUrl() + "v1/view/examine?captcha_session="));
        // The test calls the dialog's JavaScript interface directly, as the page's script does on
        // success, and passes back the session id taken from the page's own address.
        captcha(page).success(Uri.parse(page.getUrl()).getQueryParameter("captcha_session"));
        waitForToast("验证码已发送至您的手机");
        LoginSmsActivity codeScreen = next();
        waitForText(codeScreen, "未登录的手机号登录后将自动创建账号");
        TextView code = codeScreen.findViewById(R.id.verify_code_text);
        View signIn = codeScreen.findViewById(R.id.login_sender_verify_code_button);
        // Two digits are too few, so the app toasts at once; then a full-length wrong code is
        // refused (000000, or 111111 if the real code happens to be 000000).
        code.setText("12");
        signIn.performClick();
        assertEquals("请输入完整的验证码", ShadowToast.getTextOfLatestToast());
        // Backend.lastSmsCode reads the code that the local backend generated for this phone.
        String right = Backend.lastSmsCode("13800000003");
        code.setText(right.equals("000000") ? "111111" : "000000");
        signIn.performClick();
        waitForToast("验证码错误");
        code.setText(right);
        signIn.performClick();

        // A right code finishes both the code screen and the login screen, then passes through the
        // splash to the main screen, with user 1003 cached for this phone number.
        waitUntil(codeScreen::isFinishing);
        assertTrue(login.isFinishing());
        Activity splash = next();
        waitUntil(splash::isFinishing);
        assertTrue(next() instanceof MainActivity);
        assertEquals(Long.valueOf(1003), new CurrentUserCache(MMKVCache.get()).getCurrent().getUserId());
    }

    /** The bottom sheet for the code keeps its phone number and code id across a rotation, and signs in. */
    @Test
    public void smsSheetSignsInAfterARotation() throws Exception {
        // The SMS is sent through the services, not the screens: a captcha session from prehandle
        // with the current time and the md5 of that time followed by "tunine", then the app
        // secret, then the send itself. The sheet therefore starts with a real smsId.
        long time = System.currentTimeMillis();
        LoginVerifyDTO send = new LoginVerifyDTO();
        send.setAuthSession(Retrofit2Builder.get(CaptchaService.class).prehandle(time, MessageDigests.md5(time + "tunine")).execute().body().getData().getCaptcha_session());
        send.setPhoneNumber("13800000003");
        SmsService sms = Retrofit2Builder.get(SmsService.class);
        String secret = sms.getAppSecret().execute().body().getData().getAppSecret();
        String smsId = sms.senderSms(secret, send).execute().body().getData().getSmsId();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        new SmsLoginFragment("13800000003", smsId, secret).show(login.get().getSupportFragmentManager(), "sms");
        // The condition is already true; the wait is used only for the queued work it lets run, so
        // the sheet is shown before the activity is recreated.
        waitUntil(() -> true);
        // After the recreate, the restored sheet is looked up by its "sms" tag in the new
        // activity's fragment manager; requireView throws if the sheet was restored without a
        // view.
        login.recreate();
        View sheet = ((SmsLoginFragment) login.get().getSupportFragmentManager().findFragmentByTag("sms")).requireView();
        ((TextView) sheet.findViewById(R.id.et_input)).setText(Backend.lastSmsCode("13800000003"));
        sheet.findViewById(R.id.login_sender_verify_code_button).performClick();
        // Signing in from the sheet finishes the login activity, and the cached user becomes 1003.
        waitUntil(login.get()::isFinishing);
        assertEquals(Long.valueOf(1003), new CurrentUserCache(MMKVCache.get()).getCurrent().getUserId());
    }

    @Test
    public void fiveCaptchaFailuresReachTheLimit() {
        LoginActivity login = launch();
        ((TextView) login.findViewById(R.id.login_phone_number_input)).setText("13800000004");
        View send = login.findViewById(R.id.login_sender_verify_code_button);
        send.performClick();
        // The dialog object is the page's JavaScript interface, so calling fail on it does what
        // the page's script does on a wrong answer.
        CaptchaWebFragmentDialog client = captcha(captchaPage());
        String limit = login.getString(R.string.error_arrive_limit);
        // After four failures the limit toast is not shown yet, and the send button stays disabled
        // while the captcha is open.
        for (int i = 1; i <= 4; i++) {
            client.fail("wrong");
        }
        waitUntil(() -> true);
        assertNotEquals(limit, ShadowToast.getTextOfLatestToast());
        assertFalse(send.isEnabled());
        // The fifth failure reaches the limit: the toast shows R.string.error_arrive_limit and the
        // send button is enabled again.
        client.fail("wrong");
        waitForToast(limit);
        assertTrue(send.isEnabled());
    }

    /** The captcha dialog's page, loaded from the backend under api_base_url. */
    private static WebView captchaPage() {
        // The one-element array lets the lambda store the web view it found, since a lambda can
        // capture only effectively final locals.
        WebView[] page = new WebView[1];
        // The && chain short-circuits: the decor view is searched only once the latest dialog is
        // the captcha dialog, and the wait ends only after the page has a URL.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaWebFragmentDialog
                && (page[0] = webView(ShadowDialog.getLatestDialog().getWindow().getDecorView())) != null
                && page[0].getUrl() != null);
        return page[0];
    }

    /** The JS object that the dialog gives its page, which calls it as the captcha is solved or failed. */
    private static CaptchaWebFragmentDialog captcha(WebView page) {
        // Robolectric's shadow WebView records objects added through addJavascriptInterface; the
        // name "tunineClient" must match the name the dialog registers, or the lookup gives null.
        return (CaptchaWebFragmentDialog) shadowOf(page).getJavascriptInterface("tunineClient");
    }

    /**
     * Depth-first search of the view tree, returning the first WebView in child order, or null.
     * For a view that is not a ViewGroup, the instanceof test in the loop condition ends the loop
     * at once.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void qqSignIn() {
        // The third-party login button signs in with no further input; the new user's name starts
        // with the prefix checked below.
        LoginActivity login = launch();
        login.findViewById(R.id.login_type_qq).performClick();
        waitUntil(login::isFinishing);
        Activity splash = next();
        waitUntil(splash::isFinishing);
        assertTrue(next() instanceof MainActivity);
        assertTrue(new CurrentUserCache(MMKVCache.get()).getCurrent().getUsername().startsWith("QQ用户"));
    }

    // ---------------------------------------------------------------- main screen

    @Test
    public void logOutFromTheAccountScreen() {
        login(1003);
        MainActivity main = launch();
        // Tab index 3 is the fourth tab, the account tab; the pager test below shows that tab i
        // maps to pager page i.
        tapTab(main, 3);
        // the 我的 tab refreshes the profile when it first shows: let that answer come first
        SmartRefreshLayout refresh = main.findViewById(R.id.user_info_refresh);
        // refreshed is sticky: |= keeps it true once Refreshing or RefreshFinish has been seen.
        // The wait therefore ends only at the None that comes after the refresh, not at the None
        // before it starts.
        boolean[] refreshed = {false};
        waitUntil(() -> (refreshed[0] |= refresh.getState() == RefreshState.Refreshing || refresh.getState() == RefreshState.RefreshFinish)
                && refresh.getState() == RefreshState.None);
        // The path goes Settings, then Account and Security, then Log Out, then the confirm button
        // of the dialog that follows.
        tap(main, "设置");
        Activity settings = next();
        tap(settings, "账号与安全");
        Activity account = next();
        tap(account, "退出账号");
        tap(account, "退出");

        // Logging out finishes main, settings and account together, starts the login screen, and
        // leaves the cache with no login.
        waitUntil(main::isFinishing);
        assertTrue(settings.isFinishing());
        assertTrue(account.isFinishing());
        assertTrue(next() instanceof LoginActivity);
        assertFalse(new CurrentUserCache(MMKVCache.get()).isLogin());
    }

    @Test
    public void bottomBarSwitchesTabsAndBackLeavesInTwoPresses() {
        login(1003);
        MainActivity main = launch();
        ViewPager2 pager = main.findViewById(R.id.main_viewpager);
        // Tapping each tab must land the pager on the same index, so tab order and page order have
        // to match.
        for (int i : new int[]{1, 2, 3}) {
            tapTab(main, i);
            assertEquals(i, pager.getCurrentItem());
        }
        // The first back press on a tab other than the first goes to page 0 and does not finish.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        assertFalse(main.isFinishing());

        // The test waits until the clock is more than 3000 ms past that return to page 0, so the
        // next back counts as a fresh first press: it toasts the press-again hint, and the press
        // right after it finishes the activity.
        long back = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - back > 3000);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出软件", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewNoticeUrlPopsTheNoticeOnce() {
        login(1003);
        // The notice tip shows on the first main screen whose config carries a notice address new
        // to the app; tapping View opens that address.
        MainActivity main = launchMainCreated();
        waitForText(main, "您收到了一条新消息");
        tap(main, "查看");
        assertEquals(page("notice"), browserUrl());

        // A second start with the same address shows no tip, so the app keeps track of the address
        // it has already shown.
        assertFalse(texts(launchMainCreated().getWindow().getDecorView()).contains("您收到了一条新消息"));

        // Changing the backend's notice address to the event page makes the tip show again on the
        // next start.
        Backend.setConfig("app.noticeURL", page("event"));
        waitForText(launchMainCreated(), "您收到了一条新消息");
    }

    /**
     * Launches to the main screen and lets it only be created: the notice tip goes away on its own after 6 s of
     * real time, which a whole (slow, here) start of the main screen could outlast.
     */
    private static MainActivity launchMainCreated() {
        // The splash is set up fully and waited out; the intent it started feeds a MainActivity
        // that is only created, not started or resumed, and the main looper is then idled to run
        // what creation posted.
        Activity splash = Robolectric.buildActivity(SetupActivity.class).setup().get();
        waitUntil(splash::isFinishing);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void compareVersionTellsWhetherTheSecondIsNewer() {
        // compareVersion(a, b) is true only when b is newer than a. Parts must compare as numbers,
        // since 1.1.10 beats 1.1.9. A shorter b such as 1.2 still wins on its second part, and an
        // equal, older or empty b gives false.
        assertTrue(App.compareVersion("1.1.1", "1.2.0"));
        assertTrue(App.compareVersion("1.1.9", "1.1.10"));
        assertTrue(App.compareVersion("1.9.9", "2.0.0"));
        assertFalse(App.compareVersion("1.1.1", "1.1.1"));
        assertFalse(App.compareVersion("1.1.1", "1.0.9"));
        assertTrue(App.compareVersion("1.1.1", "1.2"));
        assertFalse(App.compareVersion("1.1.1", ""));
    }

    @Test
    public void resultCodes() throws IOException {
        // A call that succeeds shows no toast.
        assertTrue(Retrofit2Builder.get(AppService.class).getConfig().execute().body().isSuccess());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A prehandle call with a wrong signature returns code A0400 and fails without a toast.
        Result<?> bad = Retrofit2Builder.get(CaptchaService.class).prehandle(1L, "x").execute().body();
        assertEquals("A0400", bad.getCode());
        assertFalse(bad.isSuccess());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With no login() in this test, getOSS returns A0011; for that code alone the app itself
        // toasts the long-unused, log-in-again message.
        Result<?> expired = Retrofit2Builder.get(AppService.class).getOSS().execute().body();
        assertEquals("A0011", expired.getCode());
        assertFalse(expired.isSuccess());
        assertEquals("长时间未使用,请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
