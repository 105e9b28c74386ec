package com.fenvania.tunine.feed;

import static com.fenvania.tunine.platform.main.classes.DiscoverTest.pull;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.common.enums.statuses.StatusesSort;
import com.fenvania.tunine.common.time.Times;
import com.fenvania.tunine.datasource.service.photo.*;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.fenvania.tunine.platform.gallery.GalleryActivity;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.main.push.PushFragment;
import com.fenvania.tunine.platform.main.push.load.*;
import com.fenvania.tunine.platform.search.SearchActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

import backend.Backend;

/** The photo feed and the rules it rests on. */
public class FeedTest extends AppTest {

    /** 推荐: header strip, cards, taps into viewer, profile and album, paging to the end, the rotating hint. */
    @Test
    public void recommendedFeedShowsCardsOpensThemAndPagesToTheEnd() {
        MainActivity main = main(1004);
        View push = push(main);
        BaseLoadFragment feed = page(main, DefaultPushFragment.class);
        TextView hint = push.findViewById(R.id.item_classes_title_view);
        // Waits for both the first page of 30 and the opening hint. The hint starts at 今日精选 before
        // any hot keyword rotates in.
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 30 && hint.getText().toString().equals("今日精选"));
        assertTrue(texts(push.findViewById(R.id.main_header_navigation_recycler_view)).startsWith("城市夜色\n霓虹与街灯\n山海之间"));

        // Row 1 is the pinned weekly pick. card() lists each shown field followed by |.
        View card = row(list(feed), 1);
        assertEquals("本周精选: 城市的夜|1500|置顶|图九小助手|2天前|官方精选|", card(card));
        card.findViewById(R.id.item_main_photo_info_cardview).performClick();
        GalleryActivity viewer = next();
        // The viewer's position is 1-based and counts only the photos loaded so far: row 1 of 30
        // shows 2/30.
        assertEquals("本周精选: 城市的夜|2/30", text(viewer, R.id.gallery_title) + "|" + text(viewer, R.id.gallery_info));
        card.findViewById(R.id.item_main_photo_from_info).performClick();
        waitForText(AppTest.<UserInfoActivity>next(), "图九官方账号, 每天精选好图");
        card.findViewById(R.id.album_name).performClick();
        waitForText(AppTest.<AlbumInfoActivity>next(), "图九编辑部每周精选");

        SmartRefreshLayout refresh = refresh(feed);
        refresh.autoLoadMore();
        // 61 is two pages of 30 plus the topic card. The footer's No More Data shows that no third
        // page came back.
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 61 && texts(refresh).contains("No More Data"));

        // the header search opens search, whose hot keywords then rotate into the hint
        push.findViewById(R.id.view_main_header_search).performClick();
        SearchActivity search = next();
        waitForText(search, "星空");
        search.finish();
        // Any of the six may be showing, because this does not fix the order of the rotation.
        List<String> hot = Arrays.asList("风景", "猫", "夜景", "壁纸", "日落", "星空");
        waitUntil(() -> hot.contains(hint.getText().toString()));
    }

    /** Rule: card marks: 置顶 for priorities 1 and 2 only, a member's name in red, a link in the author's place, no author row without one. */
    @Test
    public void cardsMarkPinnedPhotosAndMembers() {
        BaseLoadFragment feed = page(main(1005), DefaultPushFragment.class);
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 30);
        assertEquals("夏日摄影季开始啦|2300|置顶|官方精选|参与活动|", card(row(list(feed), 0)));
        assertEquals("银河|2600|山野行者|1天前|", card(row(list(feed), 2)));
        assertEquals("海边日落|1900|林间小鹿 (red)|1天前|山海之间|", card(row(list(feed), 4)));
        // a card with neither author nor link shows no author row, also when bound into a row that showed one; no title is blank
        list(feed).setItemAnimator(null);
        PhotoStatusesVO bare = (PhotoStatusesVO) feed.photoPushAdapter.getItems().get(2).baseVO();
        bare.setFrom(null);
        bare.setTitle(null);
        feed.photoPushAdapter.notifyItemChanged(2);
        waitUntil(() -> true);
        // A null title still leaves the title field shown but empty, and the view count stays. The
        // author row disappears entirely.
        assertEquals("|2600|", card(row(list(feed), 2)));
    }

    /** Rule: a topic card joins once a full page follows the first 30 photos, from a photo of that page
     * (its topics, or a call to publish when it has none); taps past it open the right photo. */
    @Test
    public void topicCardIsInsertedAfterThirtyPhotosAndTapsSkipIt() {
        MainActivity main = main(1004);
        tapFeedTab(main, 2);
        BaseLoadFragment newest = page(main, NewsPushFragment.class);
        waitUntil(() -> newest.photoPushAdapter.getItemCount() == 30);
        // -1 means no topic card is among the first 30 photos.
        assertEquals(-1, cardIndex(newest.photoPushAdapter.getItems()));
        refresh(newest).autoLoadMore();
        waitUntil(() -> newest.photoPushAdapter.getItemCount() == 61);
        List<IPhotoItem> photos = new ArrayList<>(newest.photoPushAdapter.getItems());
        int at = cardIndex(photos);
        // The card lands after the first page: somewhere from 31 to 60 inclusive.
        assertTrue("card at " + at, at > 30 && at <= 60);
        photos.remove(at);
        // the photo at index i of the second page puts the card at 60 - i
        List<String> tags = ((PhotoStatusesVO) photos.get(30 + 60 - at)).getTags();
        // No tags gives the call to publish and its button. Otherwise a heading is followed by at
        // most three #tags.
        StringBuilder chips = new StringBuilder(tags.isEmpty() ? "快发表自己的图片吧\n立即发表\n" : "看看这些话题吧\n");
        tags.stream().limit(3).forEach(t -> chips.append('#').append(t).append('\n'));
        assertEquals(chips.toString(), texts(row(list(newest), at)));

        // Taps the neighbour after the card when there is one. At 60 the card is last, so the row
        // before it is tapped.
        int tapped = at < 60 ? at + 1 : at - 1;
        row(list(newest), tapped).findViewById(R.id.item_main_photo_info_cardview).performClick();
        // The card does not count in the viewer. Row at + 1 is photo at + 1 of 60, and row at - 1,
        // before the card, is photo at.
        assertEquals((at < 60 ? at + 1 : at) + "/60", text(next(), R.id.gallery_info));
    }

    /** Rules: backend down: the error in place of the list, the strip hidden; refresh recovers; nothing to show says so. */
    @Test
    public void feedShowsErrorAndEmptyStatesAndRecoversOnRefresh() {
        login(1001); // follows no one
        // The backend is stopped before the screen is built, so the very first load fails.
        Backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseLoadFragment feed = page(main, DefaultPushFragment.class);
        View strip = main.findViewById(R.id.main_header_navigation_recycler_view);
        waitUntil(() -> texts(feed.getView()).contains("网络异常") && strip.getVisibility() == View.GONE);

        // The refresh replaces the error with the first page.
        Backend.start(18080);
        refresh(feed).autoRefresh();
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 30);
        assertFalse(texts(feed.getView()).contains("网络异常"));

        // 1001 follows no one, so the 关注 page has nothing to show after its refresh.
        tapFeedTab(main, 0);
        BaseLoadFragment following = page(main, FollowerPushFragment.class);
        refresh(following).autoRefresh();
        waitUntil(() -> texts(following.getView()).contains("当前没有数据"));
    }

    /** 关注: logged out it asks to log in (no pull); logged in it lists the followed users' photos, newest first. */
    @Test
    public void followingFeedAsksToLogInThenListsFolloweesPhotos() {
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapFeedTab(guest, 0);
        BaseLoadFragment none = page(guest, FollowerPushFragment.class);
        waitUntil(() -> texts(none.getView()).contains("登陆后可以查看关注动态"));
        // Logged out, the 关注 page has pull-to-refresh off, so autoRefresh does not start.
        assertFalse(refresh(none).autoRefresh());

        MainActivity main = main(1003); // follows 1001 and 1002
        tapFeedTab(main, 0);
        BaseLoadFragment following = page(main, FollowerPushFragment.class);
        // 23 photos from the two followees, fewer than a page.
        waitUntil(() -> following.photoPushAdapter.getItemCount() == 23);
        TreeSet<String> authors = new TreeSet<>();
        following.photoPushAdapter.getItems().forEach(i -> authors.add(((PhotoStatusesVO) i).getFrom().getUsername()));
        assertEquals("[图九小助手, 林间小鹿]", authors.toString());
        assertEquals("洱海的清晨|1320|林间小鹿 (red)|3小时前|山海之间|", card(row(list(following), 0)));
    }

    /** Rule: the list is told each change: a next page with its topic card, then a refresh back to one page. */
    @Test
    public void nextPageAndRefreshTellTheListEachChange() {
        BaseLoadFragment feed = page(main(1003), DefaultPushFragment.class);
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 30);
        int[] notified = notified(feed.photoPushAdapter);
        // A pull up loads the next page; the later pull down refreshes back to a single page.
        pull(refresh(feed), false);
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 61);
        pull(refresh(feed), true);
        // Also waits for RefreshState.None, so the counts are read only after the refresh has
        // fully settled.
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 30 && refresh(feed).getState() == RefreshState.None);
        assertEquals(30, notified[0]);
        assertEquals(0, notified[1]);
    }

    /** Rule: a feed page made from a query sends its numbers as written: the follower 1003 as 1003. */
    @Test
    public void feedPageFromAQueryKeepsItsNumbersAsText() {
        MainActivity main = main(1003);
        BaseLoadFragment feed = new BaseLoadFragment(new PhotoStatusesLineQuery(1003L, StatusesSort.NEW));
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        refresh(feed).autoRefresh();
        waitUntil(() -> feed.photoPushAdapter.getItemCount() == 23);
        assertEquals("1003", feed.getParamMaps().get("follower"));
    }

    /** Rule: the thread that rotates the search hint ends with the feed screen. */
    @Test
    public void hintRotationEndsWithTheFeedScreen() {
        // Threads already running the loop before this screen are excluded, so only the one it
        // starts is counted.
        Set<Thread> before = hintThreads(), started = new HashSet<>();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> {
            started.addAll(hintThreads());
            started.removeAll(before);
            return !started.isEmpty();
        });
        // Exactly one new thread: a second would mean the loop was started twice.
        assertEquals(1, started.size());
        screen.pause().stop().destroy();
        // Destroying the screen must end the thread, not just leave it idle.
        waitUntil(() -> started.stream().noneMatch(Thread::isAlive));
    }

    /** The threads that run the feed screen's hint loop. */
    static Set<Thread> hintThreads() {
        Set<Thread> out = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, frames) -> {
            // Only frames whose class is exactly PushFragment match. Code in its nested classes
            // carries a different class name.
            if (Arrays.stream(frames).anyMatch(f -> f.getClassName().equals(PushFragment.class.getName()))) out.add(thread);
        });
        return out;
    }

    /** Rule: Times.natureTime gives the largest whole unit passed; under a minute, or ahead, it is 刚刚. */
    @Test
    public void relativeTimesCountWholeUnits() {
        long now = System.currentTimeMillis(), minute = 60_000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("刚刚", Times.natureTime(new Date(now - 50_000)));
        // An hour ahead is still 刚刚: times in the future never count up.
        assertEquals("刚刚", Times.natureTime(new Date(now + hour)));
        // 59 minutes 55 seconds ago is 59分钟前, because whole units round down.
        assertEquals("59分钟前", Times.natureTime(new Date(now - hour + 5_000)));
        assertEquals("23小时前", Times.natureTime(new Date(now - 23 * hour - minute)));
        assertEquals("29天前", Times.natureTime(new Date(now - 29 * day - hour)));
        // 340 days gives 11 months (340 / 30 is about 11.3), while 29 days still counts in days.
        assertEquals("11月前", Times.natureTime(new Date(now - 340 * day)));
        assertEquals("2年前", Times.natureTime(new Date(now - 800 * day)));
    }

    /** Rule: the feed's pager (关注 / 推荐 / 最新) takes a drag of seven paging touch slops before it turns. */
    @Test
    public void feedPagerTakesALongerDragToTurn() throws Exception {
        MainActivity main = main(1004);
        ViewPager2 pager = push(main).findViewById(R.id.main_push_viewpager);
        // ViewPager2 keeps its pages in an inner RecyclerView, its child 0. The slop is read from
        // that view's private field.
        java.lang.reflect.Field slop = RecyclerView.class.getDeclaredField("mTouchSlop");
        slop.setAccessible(true);
        assertEquals(7 * ViewConfiguration.get(main).getScaledPagingTouchSlop(), slop.getInt(pager.getChildAt(0)));
    }

    static MainActivity main(long userId) {
        login(userId);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The feed screen's view once it exists. */
    static View push(MainActivity main) {
        // PushFragment lives in the activity's own fragment manager.
        return page(main, PushFragment.class, main.getSupportFragmentManager()).getView();
    }

    /** A page of the feed's pager (关注, 推荐, 最新) once its view exists. */
    public static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // The feed pages are children of PushFragment, so they are looked up in its child fragment
        // manager.
        return page(main, type, page(main, PushFragment.class, main.getSupportFragmentManager()).getChildFragmentManager());
    }

    public static <T extends Fragment> T page(MainActivity main, Class<T> type, FragmentManager fragments) {
        // Waits for the view as well, since an added fragment may not have its view yet.
        waitUntil(() -> fragments.getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(fragments.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Taps a tab of the 关注 / 推荐 / 最新 strip, once the feed has opened on 推荐. */
    static void tapFeedTab(MainActivity main, int index) {
        ViewGroup tabs = main.findViewById(R.id.main_push_sliding_tablayout);
        // Waits until the opening tab, 推荐 at index 1, is selected, so the tap comes after that
        // selection.
        waitUntil(() -> ((com.flyco.tablayout.CommonTabLayout) tabs).getCurrentTab() == 1);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.single_recycler_view);
    }

    static SmartRefreshLayout refresh(Fragment page) {
        return page.getView().findViewById(R.id.single_recycler_refresh_view);
    }

    public static View row(RecyclerView list, int position) {
        // A row off screen has no view holder. The list scrolls first, then waits for layout to
        // bind one.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a photo card shows: title, views, pinned mark, author ((red) if so), time, album, link; each followed by |. */
    static String card(View row) {
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.item_main_photo_title, R.id.item_main_photo_view_num_text, R.id.item_main_photo_priority,
                R.id.item_main_photo_from_name, R.id.item_main_photo_sender_time, R.id.album_name, R.id.item_main_photo_link}) {
            TextView view = row.findViewById(id);
            // A hidden field adds nothing, not even its |, so a missing field shows only as its
            // absence.
            out.append(view.isShown() ? view.getText() + (view.getCurrentTextColor() == Color.RED ? " (red)|" : "|") : "");
        }
        return out.toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int cardIndex(List<IPhotoItem> items) {
        // The first PhotoTitleVO is the topic card; -1 means there is none.
        return java.util.stream.IntStream.range(0, items.size()).filter(i -> items.get(i) instanceof PhotoTitleVO).findFirst().orElse(-1);
    }
}
