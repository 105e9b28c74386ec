/*
 * Robolectric tests that drive the me tab, the following and follower lists, other users' profiles
 * and profile dialogs, follow and unfollow, profile editing and the avatar flow, against the
 * backend and the MMKV user cache. The static helpers at the top find views and pages, read photos
 * and tap DialogX menus; the other Jobs tests also import them. Most tests first call login with a
 * seed user id and then go through the screens as a user would. They take each started screen with
 * next() or nextIntent() and wait on its text, toasts or refresh state before asserting. Where a
 * test checks several toasts, it resets ShadowToast between them so that an earlier toast cannot
 * satisfy a later wait.
 */
package com.fenvania.tunine.platform.user;

import static com.fenvania.tunine.platform.gallery.GalleryJobsTest.twoPagesOfAlbumsAndFolders;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.fragmentTexts;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.fragmentView;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.nextIntent;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.pull;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.setting.SettingItem;
import com.fenvania.tunine.adapter.viewpager.TunineViewPagerAdapter;
import com.fenvania.tunine.common.dialog.InputDialog;
import com.fenvania.tunine.common.dialog.UserInfoDialog;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserDTO;
import com.fenvania.tunine.datasource.service.user.UserOauthLoginDTO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.album.UserAlbumListFragment;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;
import com.fenvania.tunine.platform.setting.UserProfileEditActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.Backend;

/** The me tab, followers/following, profiles, follow, profile edit and the avatar. */
@Config(qualifiers = "w400dp-h1600dp")
public class MeJobsTest extends AppTest {

    /** The app's main screen, switched to the me tab as a tap on the bottom bar's fourth item does. */
    static MainActivity meTab() {
        return mainTab(3);
    }

    /**
     * The me tab's list. The header text, the counts and the setting rows are all read from this
     * view. Logged out, its adapter is expected to stay null.
     */
    static View me(MainActivity main) {
        return main.findViewById(R.id.user_recycler_view);
    }

    /** Taps an entry of a DialogX menu (BottomMenu, PopMenu) with a finger: down and up on its text. */
    static void tapMenu(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // The menu is shown asynchronously, so it must be on screen before it can be measured.
        waitUntil(() -> find(root, text) != null);
        // DialogX ignores taps while its menu is still sliding in: let its animation end first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View v = find(root, text);
        // Taps at the centre of the text view in window coordinates. For example, a view at (40,
        // 600) of size 200x48 is hit at x = 140, y = 624.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Down and up share the down time t, and the up comes 50 ms later, so the pair reads as
        // one short tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The condition is always true, so the call is made only for the waiting that waitUntil
        // does, not for a check.
        waitUntil(() -> true);
    }

    /** Page i of a screen's ViewPager2 (the app's TunineViewPagerAdapter). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(Activity activity, int pager, int i) {
        // The cast to T is unchecked. A caller that names the wrong fragment type fails with
        // ClassCastException where it assigns the result, not here.
        return (T) ((TunineViewPagerAdapter) ((ViewPager2) activity.findViewById(pager)).getAdapter()).get(i);
    }

    /** The profile shows its 专辑 tab, listing this album. */
    static void albumTabShows(UserInfoActivity profile, String album) {
        // The tab switch is not immediate, so this waits for page 1 to become current before
        // reading it.
        waitUntil(() -> ((ViewPager2) profile.findViewById(R.id.user_viewpager)).getCurrentItem() == 1);
        Fragment albums = page(profile, R.id.user_viewpager, 1);
        // The album name is matched with its trailing newline, so it must be a whole line of the
        // text and not just a prefix of a longer name.
        waitUntil(() -> albums.getView() != null && texts(albums.getView()).contains(album + "\n"));
    }

    /**
     * Keeps only the PhotoStatusesVO entries of the adapter and skips other IPhotoItem kinds. It
     * builds a new list on each call, so polling it sees the adapter's latest items.
     */
    static List<PhotoStatusesVO> photos(BaseLoadFragment fragment) {
        List<PhotoStatusesVO> out = new ArrayList<>();
        for (IPhotoItem item : fragment.photoPushAdapter.getItems()) if (item instanceof PhotoStatusesVO) out.add((PhotoStatusesVO) item);
        return out;
    }

    /** The photos of the following feed: the main screen's first tab, switched to 关注. */
    static List<PhotoStatusesVO> followingFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen opens on page 1. The test waits for that before tapping 关注, which moves
        // the pager to page 0, the page read below.
        waitUntil(() -> ((ViewPager2) main.findViewById(R.id.main_push_viewpager)).getCurrentItem() == 1);
        tap(main.findViewById(R.id.main_push_sliding_tablayout), "关注");
        BaseLoadFragment feed = page(main, R.id.main_push_viewpager, 0);
        // Feed photos load asynchronously. An empty following feed would keep this waiting.
        waitUntil(() -> !photos(feed).isEmpty());
        return photos(feed);
    }

    /** The profile header's right button (关注 / 取消关注 / 编辑资料). */
    static TextView button(Activity profile) {
        return profile.findViewById(R.id.view_user_right_btn);
    }

    /** Opens a user's profile as the app does from a tap on that user anywhere. */
    static UserInfoActivity profile(long userId) {
        // A bare Activity serves only as the context that starts the profile. The started
        // UserInfoActivity is taken with next().
        UserInfoActivity.start(Robolectric.setupActivity(Activity.class), userId);
        return next();
    }

    static LoginUserVO cached() {
        // Reads the logged-in user back from the MMKV-backed cache. The edit and avatar tests use
        // it to check what the app stored.
        return new CurrentUserCache(MMKVCache.get()).getCurrent();
    }

    @Test
    public void meTab_showsHeaderCountsAndRows() {
        login(1003);
        MainActivity main = meTab();
        // The counts arrive after loading, so the test waits for "10张" before reading the header
        // in one pass.
        waitForText(main, "10张");
        String shown = texts(me(main));
        // The header is checked as one ordered run of lines: name, signature, following count,
        // follower count, then location.
        assertTrue(shown, shown.contains("城市漫游者\n夜晚的城市最好看\n2\n关注\n2\n粉丝\n北京\nIP属地\n"));
        assertTrue(shown, shown.contains("图像\n10张\n专辑\n1张\n"));
        for (String row : new String[]{"会员", "订单", "系统公告", "历史记录", "设置"}) assertTrue(row, shown.contains(row + "\n"));
    }

    @Test
    public void loggedOut_meTabProfileAndMembershipOnlySayUserDataEmpty() {
        // No login call here, so every screen below runs logged out and should only show this
        // resource string as a toast.
        String empty = RuntimeEnvironment.getApplication().getString(R.string.user_data_empty);
        MainActivity main = meTab();
        waitForToast(empty);
        assertNull(((RecyclerView) me(main)).getAdapter());

        // Cleared so that the previous screen's identical toast cannot satisfy the next wait.
        ShadowToast.reset();
        UserInfoActivity.start(main, 1002L);
        UserInfoActivity profile = next();
        waitForToast(empty);
        assertFalse(texts(profile.getWindow().getDecorView()).contains("动态"));

        ShadowToast.reset();
        UserMemberPrivilegeActivity member = Robolectric.buildActivity(UserMemberPrivilegeActivity.class).setup().get();
        waitForToast(empty);
        assertNull(((RecyclerView) member.findViewById(R.id.members_list)).getAdapter());

        // With a null user id, the profile shows a toast and must start no activity.
        UserInfoActivity.start(main, null);
        waitForToast("用户Id为空");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void followingAndFollowerLists_fromTheMeHeader() {
        login(1003);
        MainActivity main = meTab();
        tap(me(main), "关注");
        UserFansListActivity following = next();
        assertEquals("关注列表", following.getTitle().toString());
        waitForText(following, "林间小鹿");
        RecyclerView list = following.findViewById(R.id.single_recycler_view);
        // Row 0 is 图九小助手, and its official badge is hidden. Row 1, 林间小鹿, has a red name and a
        // visible badge.
        View official = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_user_official);
        View deer = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("图九小助手", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_user_username)).getText().toString());
        assertEquals(View.GONE, official.getVisibility());
        assertEquals(Color.RED, ((TextView) deer.findViewById(R.id.view_user_username)).getCurrentTextColor());
        assertEquals(View.VISIBLE, deer.findViewById(R.id.view_user_official).getVisibility());

        tap(me(main), "粉丝");
        UserFansListActivity followers = next();
        assertEquals("粉丝列表", followers.getTitle().toString());
        waitForText(followers, "山野行者");
        // The follower order differs from the following list: 林间小鹿 comes first.
        assertTrue(texts(followers.findViewById(R.id.single_recycler_view)).startsWith("林间小鹿\n"));

        tap(followers.findViewById(R.id.single_recycler_view), "山野行者");
        UserInfoActivity profile = next();
        waitForText(profile, "山野行者");
    }

    @Test
    public void followingList_aRefreshAfterAnUnfollowTellsTheListItsRows() throws IOException {
        login(1003);
        tap(me(meTab()), "关注");
        UserFansListActivity following = next();
        waitForText(following, "林间小鹿");
        RecyclerView.Adapter<?> list = ((RecyclerView) following.findViewById(R.id.single_recycler_view)).getAdapter();
        // Captures the int pair that notified tracks for this adapter. The expected {1, 0} after
        // the refresh pins what the list was told about its rows.
        int[] notified = notified(list);
        UserDTO deer = new UserDTO();
        deer.setUserId(1002L);
        // Unfollows through the service directly, not the UI, so the list stays stale until the
        // pull refresh below.
        assertTrue(Retrofit2Builder.get(UserService.class).unfollow(deer).execute().body().isSuccess());
        pull(following.findViewById(R.id.content), true);
        // 城市漫游者 followed two users. After unfollowing 1002, one row remains.
        waitUntil(() -> list.getItemCount() == 1);
        assertArrayEquals(new int[]{1, 0}, notified);
    }

    @Test
    public void followersList_aNextPageIsToldToTheListOnce() throws IOException {
        // Each pass logs in as a new QQ account through loginOauth2 and follows user 1003. 2
        // existing followers plus 31 gives 33 in all.
        for (int i = 0; i < 31; i++) { // 31 new QQ accounts follow 城市漫游者, who has 2 followers
            UserOauthLoginDTO qq = new UserOauthLoginDTO();
            qq.setOpenId("open-" + i);
            qq.setAccessToken("token");
            qq.setChannel("QQ");
            new CurrentUserCache(MMKVCache.get()).login(Retrofit2Builder.get(UserService.class).loginOauth2(qq).execute().body().getData());
            UserDTO city = new UserDTO();
            city.setUserId(1003L);
            assertTrue(Retrofit2Builder.get(UserService.class).follow(city).execute().body().isSuccess());
        }
        login(1003);
        tap(me(meTab()), "粉丝");
        UserFansListActivity followers = next();
        RecyclerView.Adapter<?> list = ((RecyclerView) followers.findViewById(R.id.single_recycler_view)).getAdapter();
        // The first page holds 30 of the 33 followers. Pulling up loads the remaining 3, so the
        // adapter grows from 30 to 33.
        waitUntil(() -> list.getItemCount() == 30);
        int[] notified = notified(list);
        pull(followers.findViewById(R.id.content), false);
        waitUntil(() -> list.getItemCount() == 33);
        assertArrayEquals(new int[]{33, 0}, notified);
    }

    /** Opened without its info, another user's profile shows that user's photos, on its page and in the profile dialog. */
    @Test
    public void profileWithoutItsInfo_showsThatUsersPhotos() {
        login(1003);
        // The third argument false starts the profile without its info. The same check then runs
        // on the dialog built with the same flag.
        UserInfoActivity.start(Robolectric.setupActivity(Activity.class), 1002L, false);
        UserInfoActivity profile = next();
        showsPhotosOf1002(profile.getWindow().getDecorView());

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserInfoDialog dialog = new UserInfoDialog(1002L, false);
        dialog.show(host.getSupportFragmentManager(), "profile");
        waitUntil(() -> dialog.getDialog() != null);
        showsPhotosOf1002(dialog.getDialog().getWindow().getDecorView());
    }

    private static void showsPhotosOf1002(View screen) {
        ViewPager2 pager = screen.findViewById(R.id.user_viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        // Page 0 of the profile pager holds the user's photo feed.
        BaseLoadFragment brief = (BaseLoadFragment) ((TunineViewPagerAdapter) pager.getAdapter()).get(0);
        // Every one of the 15 photos must come from user 1002.
        waitUntil(() -> photos(brief).size() == 15);
        for (PhotoStatusesVO photo : photos(brief)) assertEquals(Long.valueOf(1002), photo.getFrom().getUserId());
    }

    /** A user the backend does not know: the refresh ends, on the profile page and in the profile dialog. */
    @Test
    public void unknownUser_profileRefreshEnds() {
        login(1003);
        // 99999 is an id the backend does not know. After the "用户不存在" toast, the refresh must
        // return to None instead of spinning.
        SmartRefreshLayout refresh = profile(99999).findViewById(R.id.user_info_refresh);
        waitForToast("用户不存在");
        waitUntil(() -> refresh.getState() == RefreshState.None);

        ShadowToast.reset();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        UserInfoDialog dialog = new UserInfoDialog(99999L);
        dialog.show(host.getSupportFragmentManager(), "profile");
        waitForToast("用户不存在");
        // The dialog lays out the same refresh view, so the same end state is checked inside it.
        SmartRefreshLayout inDialog = dialog.getDialog().findViewById(R.id.user_info_refresh);
        waitUntil(() -> inDialog.getState() == RefreshState.None);
    }

    @Test
    public void profile_headerAndItsPhotoAndAlbumTabs() {
        login(1003);
        UserInfoActivity profile = profile(1002);
        waitForText(profile, "在山海之间慢慢走");
        String header = texts(profile.findViewById(R.id.user_recycler_view));
        // 1003 already follows 1002, so the right button reads 取消关注. 1002 shows 2 following and 3
        // followers.
        assertTrue(header, header.contains("取消关注\n林间小鹿\n在山海之间慢慢走\n2\n关注\n3\n粉丝\n"));

        BaseLoadFragment brief = page(profile, R.id.user_viewpager, 0);
        waitUntil(() -> photos(brief).size() == 15);
        assertEquals("洱海的清晨", photos(brief).get(0).getTitle());
        for (PhotoStatusesVO photo : photos(brief)) assertEquals(Long.valueOf(1002), photo.getFrom().getUserId());
        waitForText(profile, "洱海的清晨");

        tap(profile.findViewById(R.id.user_tablayout), "专辑");
        // Both album names must appear as lines of the album tab.
        albumTabShows(profile, "山海之间");
        albumTabShows(profile, "旅途随拍");

        // Tapping 关注 in another user's header opens that user's following list, which contains
        // 1003's own name.
        tap(profile.findViewById(R.id.user_recycler_view), "关注");
        UserFansListActivity following = next();
        assertEquals("关注列表", following.getTitle().toString());
        waitForText(following, "城市漫游者");
    }

    /** The user dialog's text, shown over this screen. */
    static String userDialog(FragmentActivity screen) {
        // Returns an empty string while no fragment is tagged "user" or its view is not built yet.
        // This lets waitUntil keep polling across a recreate without a null check.
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("user");
        return dialog == null || dialog.getView() == null ? "" : texts(dialog.getView());
    }

    @Test
    public void userDialog_showsTheSameUserAgainAfterTheScreenIsRecreated() {
        login(1003);
        // profiles seen before, so their headers come from the user cache at once
        waitForText(profile(1003), "夜晚的城市最好看");
        waitForText(profile(1004), "两只猫和一片海");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The "user" tag is the one userDialog looks up after the screen is recreated.
        new UserInfoDialog(1004L).show(screen.get().getSupportFragmentManager(), "user");
        // turned as the dialog opens, before its profile builds the tabs
        screen.recreate();
        // The recreated screen must restore the dialog for 1004 and show that user's signature.
        waitUntil(() -> userDialog(screen.get()).contains("两只猫和一片海"));
    }

    /** A profile's album tab pages on to its last page, and the profile comes back after a rotation. */
    @Test
    public void profile_albumTabPagesToTheEndAndComesBackAfterARotation() throws Exception {
        login(1003);
        twoPagesOfAlbumsAndFolders();
        UserInfoActivity.start(Robolectric.setupActivity(Activity.class), 1003L);
        // Built from the started intent through a controller, so the test can call recreate on the
        // same profile.
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class, nextIntent()).setup();
        waitUntil(() -> fragmentTexts(profile.get(), UserPhotoBriefFragment.class).contains("国贸的夜晚"));
        ((ViewPager2) profile.get().findViewById(R.id.user_viewpager)).setCurrentItem(1);
        waitUntil(() -> fragmentView(profile.get(), UserAlbumListFragment.class) != null);
        View albums = fragmentView(profile.get(), UserAlbumListFragment.class);
        RecyclerView list = albums.findViewById(R.id.single_recycler_view);
        SmartRefreshLayout refresh = albums.findViewById(R.id.single_recycler_refresh_view);
        // The first page of albums holds 20 items. The refresh must also be idle, or autoLoadMore
        // could be refused.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        // 20 plus the 2 items of the last page gives 22.
        waitUntil(() -> list.getAdapter().getItemCount() == 22 && refresh.getState() == RefreshState.None);
        profile.recreate();
        waitUntil(() -> fragmentTexts(profile.get(), UserPhotoBriefFragment.class).contains("国贸的夜晚"));
    }

    @Test
    public void follow_thenUnfollow_changeCountsAndTheFollowingFeed() {
        login(1003);
        UserInfoActivity profile = profile(1004);
        waitForText(profile, "两只猫和一片海");
        // 1003 does not follow 1004 yet, so the button reads 关注 and 1004 has 0 followers.
        assertEquals("关注", button(profile).getText().toString());
        assertTrue(texts(profile.findViewById(R.id.user_recycler_view)).contains("\n0\n粉丝\n"));

        button(profile).performClick();
        waitForToast("关注成功");
        assertEquals("取消关注", button(profile).getText().toString());
        assertTrue(texts(profile.findViewById(R.id.user_recycler_view)).contains("\n1\n粉丝\n"));
        // After following, 1004's newest photo heads the following feed.
        assertEquals("晒太阳的橘猫", followingFeed().get(0).getTitle());

        button(profile).performClick();
        waitForToast("已取消关注");
        assertEquals("关注", button(profile).getText().toString());
        assertTrue(texts(profile.findViewById(R.id.user_recycler_view)).contains("\n0\n粉丝\n"));
        // After unfollowing, no photo in the rebuilt feed may come from 1004.
        for (PhotoStatusesVO photo : followingFeed()) assertFalse(photo.getFrom().getUserId() == 1004L);
    }

    @Test
    public void editNameSignatureAndGender_fromTheOwnProfile_keepTheLogin() {
        login(1003);
        MainActivity main = meTab();
        // Tapping the album count "1张" opens the user's own profile, whose right button reads
        // 编辑资料.
        tap(me(main), "1张");
        UserInfoActivity own = next();
        waitUntil(() -> "编辑资料".equals(button(own).getText().toString()));
        albumTabShows(own, "城市夜色");
        button(own).performClick();
        UserProfileEditActivity page = next();
        View rows = page.findViewById(R.id.setting_list);

        tap(rows, "城市漫游者");
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        // A name of blanks only must be refused: the dialog stays open and no toast appears.
        input.getBinding().viewInputEdittext.setText("  ");
        input.getBinding().create.performClick();
        waitUntil(() -> true);
        assertTrue(input.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        input.getBinding().viewInputEdittext.setText("夜行者");
        input.getBinding().create.performClick();
        waitForToast("修改成功");
        waitForText(page, "夜行者");

        ShadowToast.reset();
        tap(rows, "夜晚的城市最好看");
        input = (InputDialog) ShadowDialog.getLatestDialog();
        input.getBinding().viewInputEdittext.setText("只拍夜景");
        input.getBinding().create.performClick();
        waitForToast("修改成功");
        waitForText(page, "只拍夜景");

        ShadowToast.reset();
        // The gender row shows 男 and is changed to 女 through the DialogX menu.
        tap(rows, "男");
        tapMenu(page, "女");
        waitForToast("修改成功");
        waitUntil(() -> find(rows, "女") != null);

        // After the edits, the cached login must keep the same user id and session token and hold
        // the new name and gender 2.
        LoginUserVO user = cached();
        assertEquals(Long.valueOf(1003), user.getUserId());
        assertEquals("seed-token-1003", user.getSession_token());
        assertEquals("夜行者", user.getUsername());
        assertEquals(Integer.valueOf(2), user.getGender());
    }

    @Test
    public void avatar_pickedCroppedCompressedUploadedAndShown() throws Exception {
        login(1003);
        MainActivity main = meTab();
        waitForText(main, "城市漫游者");
        me(main).findViewById(R.id.person_user_icon).performClick();
        UserProfileEditActivity page = next();
        // PictureSelector keeps the time of its last start in a static and ignores a start within
        // 600 ms of it; a device's clock counts from boot, Robolectric's restarts with every test.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", -1000L);
        tap(page.findViewById(R.id.setting_list), "头像");
        // The avatar row starts PictureSelector's host activity. Its config is then taken from
        // SelectorProviders to drive its engines by hand.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();

        // The picker's part: the user picks a large photo (3 MB of noise, 1200x800) ...
        File picked = new File(page.getCacheDir(), "picked.png");
        BufferedImage image = new BufferedImage(1200, 800, BufferedImage.TYPE_INT_RGB);
        // A fixed seed makes the noise image the same on every run, and noise keeps the PNG from
        // compressing small.
        Random random = new Random(7);
        for (int y = 0; y < 800; y++) for (int x = 0; x < 1200; x++) image.setRGB(x, y, random.nextInt());
        ImageIO.write(image, "png", picked);
        // ... PictureSelector hands it to the app's crop engine from its own fragment ...
        Fragment host = new Fragment();
        // Added with commitNow, so the fragment is attached when onStartCrop gets it.
        page.getSupportFragmentManager().beginTransaction().add(host, "picker").commitNow();
        File cropped = new File(page.getCacheDir(), "CROP_picked.jpg");
        ArrayList<String> source = new ArrayList<>(List.of(picked.getAbsolutePath()));
        picker.cropFileEngine.onStartCrop(host, Uri.fromFile(picked), Uri.fromFile(cropped), source, 69);
        // The crop engine starts UCrop for a result. Robolectric records that start on the edit
        // page's shadow, and its intent then builds the crop screen.
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        waitUntil(cropScreen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
        // ... then to its compress engine ...
        String[] compressed = new String[1];
        // The callback stores the output path. The wait below ends once compression has reported
        // it.
        picker.compressFileEngine.onStartCompress(page, new ArrayList<>(List.of(Uri.fromFile(cropped))), (src, out) -> compressed[0] = out);
        waitUntil(() -> compressed[0] != null);
        // ... and the result to the app's callback.
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setRealPath(picked.getAbsolutePath());
        media.setMimeType("image/png");
        media.setCut(true);
        media.setCutPath(cropped.getAbsolutePath());
        media.setCompressed(true);
        media.setCompressPath(compressed[0]);
        picker.onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        waitForToast("修改成功");
        // The expected key is "tunine/" followed by the lowercase hex MD5 of the compressed file's
        // bytes, 32 hex digits.
        String key = "tunine/" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(java.nio.file.Files.readAllBytes(new File(compressed[0]).toPath())));
        assertEquals(key, cached().getAvatar());
        // Item 1 of the settings adapter is the avatar row, and its icon must be the new key.
        SettingItem row = (SettingItem) ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.setting_list)).getAdapter()).getItem(1);
        assertEquals(key, row.getIconUrl());
        byte[] uploaded;
        // Downloads the stored avatar from the backend by its key.
        try (InputStream in = new URL(Backend.baseUrl() + "files/" + key).openStream()) {
            uploaded = in.readAllBytes();
        }
        BufferedImage avatar = ImageIO.read(new ByteArrayInputStream(uploaded));
        // A square image shows the crop was applied.
        assertEquals(avatar.getWidth(), avatar.getHeight());
        // The uploaded file must be smaller than the cropped one, which shows the compressed file
        // was uploaded.
        assertTrue(uploaded.length + " < " + cropped.length(), uploaded.length < cropped.length());
    }
}
