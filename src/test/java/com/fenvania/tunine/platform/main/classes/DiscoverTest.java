/*
 * Drives the discover tab of the main screen under Robolectric. Each test logs in, opens tab 1,
 * then taps sections, toolbar menus, dialogs and list rows, and checks the titles, texts and
 * started intents against what the backend returns. The static helpers are public so other tests
 * can share them. Some helpers wait until a view shows a text. Others find the newest window
 * child, a fragment's view or a list row. Two of them pull a refresh layout and create albums
 * through the service, so a screen opened afterwards has more data to show.
 */
package com.fenvania.tunine.platform.main.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.album.AlbumListAdapter;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.tag.TagCache;
import com.fenvania.tunine.datasource.service.album.AlbumCreateDTO;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;
import com.fenvania.tunine.platform.album.AlbumListActivity;
import com.fenvania.tunine.platform.app.AppMessageActivity;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.push.PushLocalPhotoActivity;
import com.fenvania.tunine.platform.tag.TagBriefFragment;
import com.fenvania.tunine.platform.tag.TagInfoActivity;
import com.fenvania.tunine.platform.tag.TagListActivity;
import com.fenvania.tunine.platform.tag.TagNewsFragment;
import com.fenvania.tunine.platform.user.UserRecommendedActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The discover tab and the lists it opens, with the UI helpers of these tests and of the album and
 * favorites tests. A tall screen lays out every section.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class DiscoverTest extends AppTest {

    /** The discover list once its sections have come from the backend. */
    public static View discoverList(MainActivity main) {
        // The view is looked up once, before the wait. The condition then polls the texts of that
        // same instance until the section titled "推荐图集" appears.
        View list = main.findViewById(R.id.main_classes_recycler_view);
        waitUntil(() -> texts(list).contains("推荐图集"));
        return list;
    }

    /** Taps the text on the DialogX dialog (PopMenu, BottomDialog, PopTip) shown last over the activity. */
    public static void tapOnDialog(Activity activity, String text) {
        // The decor's last child is read again after the wait rather than kept from before it. If
        // another window view is added while waiting, the tap still goes to the newest one.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        waitUntil(() -> find(decor.getChildAt(decor.getChildCount() - 1), text) != null);
        tap(decor.getChildAt(decor.getChildCount() - 1), text);
    }

    /**
     * Returns the view of the first attached fragment of this type that has one, or null. A
     * fragment whose view is gone is skipped, so after a recreation the new instance is matched.
     */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        return null;
    }

    public static String fragmentTexts(FragmentActivity activity, Class<? extends Fragment> type) {
        // Gives "" rather than null when no fragment view is found. Wait conditions that call
        // contains or matches on the result then just stay false until the fragment exists.
        View view = fragmentView(activity, type);
        return view == null ? "" : texts(view);
    }

    /** The list row that shows this text. */
    public static View row(RecyclerView list, String text) {
        // Only the rows currently laid out as children are searched, and the first row that shows
        // the text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Pulls the list down (refresh) or up past its end (next page), once the last pull has ended. */
    public static void pull(View refreshLayout, boolean down) {
        SmartRefreshLayout refresh = (SmartRefreshLayout) refreshLayout;
        // Waits for the idle state before starting, because the assertTrue needs autoRefresh or
        // autoLoadMore to report that a new pull began.
        waitUntil(() -> refresh.getState() == RefreshState.None);
        assertTrue(down ? refresh.autoRefresh() : refresh.autoLoadMore());
    }

    public static Intent nextIntent() {
        // Takes the next activity intent the application recorded and removes it from the queue,
        // so each call yields the following one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void createAlbum(String name) throws Exception {
        AlbumCreateDTO dto = new AlbumCreateDTO();
        dto.setAlbumName(name);
        // Runs the create call synchronously on the test thread. The test fails unless the
        // response body reports success.
        assertTrue(Retrofit2Builder.get(AlbumService.class).create(dto).execute().body().isSuccess());
    }

    @Test
    public void discoverShowsTheCachedSectionsThenRefreshes() throws Exception {
        login(1003);
        String shown = texts(discoverList(mainTab(1)));
        for (String s : new String[]{"夏日摄影季", "热门用户", "图九小助手", "查看更多", "推荐图集", "猫咪日常", "查看全部",
                "热门话题", "风景", "推荐", "新版本说明"}) {
            // Appending "\n" makes each text match the end of a line. For example, "推荐\n" is not
            // satisfied by "推荐图集" followed by a newline.
            assertTrue(s, shown.contains(s + "\n"));
        }
        createAlbum("海边的夜");
        // A fresh activity first shows the stored sections: it has "猫咪日常" but not yet the album
        // created just above. The new album appears only after tapping tab 1 loads the sections
        // again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = again.findViewById(R.id.main_classes_recycler_view);
        assertTrue(texts(list).contains("猫咪日常"));
        assertFalse(texts(list).contains("海边的夜"));
        tapTab(again, 1);
        waitUntil(() -> texts(list).contains("海边的夜"));
    }

    @Test
    public void menuOffersPublishAndCreateAlbum() {
        login(1003);
        MainActivity main = mainTab(1);
        ((Toolbar) main.findViewById(R.id.main_classes_toolbar)).getMenu().performIdentifierAction(R.id.menu_main_classes_plus, 0);
        // Waiting for the other option, "创建专辑", shows that the menu is open before "发表图像" is
        // tapped.
        waitForText(main, "创建专辑");
        tap(main, "发表图像");
        assertEquals(PushLocalPhotoActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void seeMoreOpensTheRecommendedUsers() {
        login(1003);
        tap(discoverList(mainTab(1)), "查看更多");
        UserRecommendedActivity users = next();
        assertEquals("推荐用户", users.getTitle());
        waitForText(users, "山野行者");
        String shown = texts(users.findViewById(R.id.single_recycler_view));
        for (String name : new String[]{"图九小助手", "林间小鹿", "城市漫游者", "海边的猫"}) assertTrue(name, shown.contains(name));
    }

    @Test
    public void allAlbumsComeInPagesOfThirty() throws Exception {
        login(1002);
        // Adds 26 albums on top of the account's existing ones. The first page holds 30 items, and
        // one more page pull brings the count to 31.
        for (int i = 1; i <= 26; i++) createAlbum("专辑" + i);
        tap(discoverList(mainTab(1)), "查看全部");
        AlbumListActivity albums = next();
        assertEquals("专辑推荐", albums.getTitle());
        RecyclerView list = albums.findViewById(R.id.single_recycler_view);
        AlbumListAdapter adapter = (AlbumListAdapter) list.getAdapter();
        waitForText(albums, "专辑26");
        assertEquals(30, adapter.getItemCount());
        // A newly created album shows zero views and zero pictures.
        assertTrue(texts(row(list, "专辑26")).contains("浏览·0\n图片·0"));
        // The activity's content view is the refresh layout here, and false asks for the next
        // page.
        pull(albums.findViewById(R.id.content), false);
        waitUntil(() -> adapter.getItemCount() == 31);
        assertEquals("旅途随拍", adapter.getItem(30).getAlbumName());
    }

    @Test
    public void topicListOpensTheTopicPageWithItsTwoTabs() {
        login(1003);
        tap(discoverList(mainTab(1)), "更多");
        TagListActivity topics = next();
        assertEquals("推荐话题", topics.getTitle());
        waitForText(topics, "#风景");
        assertTrue(texts(topics.getWindow().getDecorView()).contains("热度7780"));
        tap(topics, "#风景");
        TagInfoActivity topic = next();
        waitUntil(() -> fragmentTexts(topic, TagBriefFragment.class).contains("洱海的清晨"));
        // With (?s), "." also matches newlines, so the pattern checks order. The brief tab lists
        // "海边日落" before "洱海的清晨", and the "最新" tab has them the other way round.
        assertTrue(fragmentTexts(topic, TagBriefFragment.class).matches("(?s).*海边日落.*洱海的清晨.*"));
        assertTrue(texts(topic.getWindow().getDecorView()).contains("#风景"));
        tap(topic, "最新");
        waitUntil(() -> fragmentTexts(topic, TagNewsFragment.class).contains("海边日落"));
        assertTrue(fragmentTexts(topic, TagNewsFragment.class).matches("(?s).*洱海的清晨.*海边日落.*"));
    }

    /** A topic's page comes back on its tab after a rotation. */
    @Test
    public void topicPageComesBackWhenItIsRecreated() {
        login(1003);
        TagTextVO tag = new TagTextVO();
        tag.setLabelText("风景");
        // The activity is built without intent extras, so the topic it opens on is the tag saved
        // to the cache here.
        new TagCache(MMKVCache.get()).save(tag);
        ActivityController<TagInfoActivity> topic = Robolectric.buildActivity(TagInfoActivity.class).setup();
        waitUntil(() -> fragmentTexts(topic.get(), TagBriefFragment.class).matches("(?s).*海边日落.*洱海的清晨.*"));
        tap(topic.get(), "最新");
        waitUntil(() -> fragmentTexts(topic.get(), TagNewsFragment.class).matches("(?s).*洱海的清晨.*海边日落.*"));
        // Recreation replaces the activity, so each condition calls topic.get() again instead of
        // holding the old instance.
        topic.recreate();
        waitUntil(() -> fragmentTexts(topic.get(), TagNewsFragment.class).matches("(?s).*洱海的清晨.*海边日落.*"));
    }

    @Test
    public void recommendationsShowTheirTimeStateAndOpenTheirPage() {
        login(1003);
        // The "更多" tap is confined to the row that shows "推荐", so a "更多" in another section is not
        // hit.
        tap(row((RecyclerView) discoverList(mainTab(1)), "推荐"), "更多");
        AppMessageActivity messages = next();
        assertEquals("系统推荐", messages.getTitle());
        waitForText(messages, "春节活动回顾");
        RecyclerView cards = messages.findViewById(R.id.single_recycler_view);
        // a card's last line is its time state: running, starting in two days (counted in whole days), ended
        assertTrue(texts(row(cards, "新版本说明")).endsWith("\n进行中\n"));
        assertTrue(texts(row(cards, "星空直播预告")).endsWith("\n1天后开始\n"));
        assertTrue(texts(row(cards, "春节活动回顾")).endsWith("春节活动已经结束\n已结束\n"));
        tap(cards, "新版本说明");
        Intent page = nextIntent();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page address travels in the "web-url" extra, and its path must end with the update
        // page.
        assertTrue(page.getStringExtra("web-url").endsWith("page/msg-update"));
    }
}
