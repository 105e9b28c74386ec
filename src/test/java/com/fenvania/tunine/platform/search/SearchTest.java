package com.fenvania.tunine.platform.search;

import static com.fenvania.tunine.feed.FeedTest.row;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.pull;
import static com.fenvania.tunine.feed.WebAndMessagesTest.back;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.search.*;
import com.fenvania.tunine.adapter.viewpager.FragmentPageAdapter;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.datasource.service.search.*;
import com.fenvania.tunine.datasource.service.user.UserOauthLoginDTO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.gallery.GalleryActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Search and the rules it rests on. */
public class SearchTest extends AppTest {

    /** Photos by keyword in the 图片 tab; Back returns to the suggestions; a blank keyword does nothing. */
    @Test
    public void searchesPhotosByKeyword() {
        SearchActivity s = open();
        // A blank keyword leaves the result tabs hidden.
        search(s, "   ");
        assertEquals(View.GONE, s.binding.searchTabLayout.getVisibility());
        search(s, "猫");
        assertEquals(View.GONE, s.binding.searchRecycler.getVisibility());
        // Tab order the index-based tab() calls rely on: 0 图片, 1 专辑, 2 用户, 3 堆糖, 6 必应.
        assertEquals("图片\n专辑\n用户\n堆糖\n百度\n搜狗\n必应\n360\n", texts(s.binding.searchTabLayout));
        assertEquals("[晒太阳的橘猫, 黑猫警长, 猫爪, 猫和海, 纸箱]", photos(s, 5));
        back(s);
        assertEquals(View.VISIBLE, s.binding.searchRecycler.getVisibility());
        assertEquals(View.GONE, s.binding.searchTabLayout.getVisibility());
        assertFalse(s.isFinishing());
    }

    /** Albums and users by keyword in their tabs; a keyword matching nothing says so in each tab. */
    @Test
    public void searchesAlbumsAndUsersAndSaysWhenNothingMatches() {
        SearchActivity s = open();
        search(s, "猫");
        shows(tab(s, 1), "猫咪日常");
        assertFalse(shows(tab(s, 2), "海边的猫\n两只猫和一片海").contains("林间小鹿"));
        search(s, "没有这种东西");
        shows(tab(s, 2), "没有找到相关用户");
        shows(tab(s, 1), "没有找到相关专辑");
        // Tab 3 is an external source; it too says when nothing matches.
        shows(tab(s, 3), "没有找到相关图像");
    }

    /** An external-source tab lists the backend's images from that source; a tap opens the viewer on it; no title shows blank. */
    @Test
    public void externalSourceTabOpensItsImagesInTheViewer() {
        SearchActivity s = open();
        search(s, "猫");
        Fragment bing = tab(s, 6);
        RecyclerView list = bing.getView().findViewById(R.id.single_recycler_view);
        // Also waits for row 1 to be laid out, because its view is read next.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(1) != null);
        View tile = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("黑猫警长\n眼睛亮亮的\n", texts(tile));
        tile.performClick();
        GalleryActivity viewer = next();
        waitForText(viewer, "必应");
        // The viewer opens on the tapped image: 2/5 is the second of five.
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("黑猫警长\n眼睛亮亮的\n2/5\n"));
        // a result without a title shows with a blank one
        ((ExpandSearchAdapter) list.getAdapter()).add(GsonJsonBuilder.get().fromJson("{\"detail\":\"无题\"}", PhotoExpandVO.ExpandInfoVO.class));
        assertEquals("\n无题\n", texts(row(list, 5)));
    }

    /** Hot keywords and last searches, a tap on each searching again; the cross removes one for good, the last one the section. */
    @Test
    public void hotKeywordsAndHistorySearchAgainAndTheCrossRemoves() {
        SearchActivity s = open();
        waitUntil(() -> s.searchCountAdapter.getItemCount() == 6);
        // Each hot keyword shows its rank, the keyword and its count.
        assertTrue(texts(s.binding.searchRecycler).startsWith("热门搜索\n当前大家都在搜\n1\n风景\n12\n2\n猫\n9\n"));
        assertNull(history(s));
        row(nested(s.binding.searchRecycler, SearchCountAdapter.class), 1).performClick();
        assertEquals("猫", s.binding.searchText.getText().toString());
        photos(s, 5);
        search(s, "日落");
        // Finished so the next screen reads the history back from storage.
        s.finish();

        SearchActivity again = open();
        assertEquals("[日落, 猫]", history(again).toString());
        tapHistory(again, "猫", false);
        assertEquals("猫", again.binding.searchText.getText().toString());
        photos(again, 5);
        back(again);
        tapHistory(again, "日落", true);
        assertEquals("[猫]", history(again).toString());
        tapHistory(again, "猫", true);
        assertNull(history(again));
        again.finish();
        assertNull(history(open()));
    }

    /** Rule: the history keeps the last twenty searches, newest first, once each; the cross removes only its entry. */
    @Test
    public void historyKeepsTheLastTwentySearchesNewestFirstOnceEach() {
        SearchActivity s = open();
        // 21 searches then 词5 again: 词5 moves to the front, and 20 entries leave 词21 down to 词2,
        // with 词1 dropped.
        for (int i = 1; i <= 21; i++) {
            search(s, "词" + i);
        }
        search(s, "词5");
        s.finish();
        List<String> expected = new ArrayList<>(Arrays.asList("词5"));
        for (int i = 21; i >= 2; i--) {
            if (i != 5) {
                expected.add("词" + i);
            }
        }
        SearchActivity again = open();
        assertEquals(expected, history(again));

        search(again, "新词"); // drops the oldest, 词2
        back(again);
        tapHistory(again, "词21", true);
        tapHistory(again, "词2", true);
        expected.removeAll(Arrays.asList("词21", "词2"));
        // The open screen's list does not gain 新词; only a new screen reads it.
        assertEquals(expected, history(again));
        again.finish();
        expected.add(0, "新词");
        assertEquals(expected, history(open()));
    }

    /** Rule: hot keywords come from the cache while under five minutes old (even with the backend down), then from the backend. */
    @Test
    public void hotKeywordsAreCachedForFiveMinutes() {
        SearchActivity s = open();
        waitUntil(() -> s.searchCountAdapter.getItemCount() == 6);
        s.finish();
        String saved = "list_cache_SearchListManager-time_out";
        // Four minutes old is under the five-minute limit, so the cache is used even with the
        // backend stopped.
        MMKV.defaultMMKV().putLong(saved, System.currentTimeMillis() - 4 * 60_000).commit();
        Backend.stop();
        SearchActivity cached = open();
        assertEquals("[风景, 猫, 夜景, 壁纸, 日落, 星空]", keywords(cached));
        cached.finish();
        Backend.start(18080);

        SearchActivity other = open();
        search(other, "雪山"); // the backend counts it as a seventh hot keyword
        photos(other, 1);
        other.finish();
        // Six minutes old is past the limit, so the backend is asked and its seventh keyword
        // shows.
        MMKV.defaultMMKV().putLong(saved, System.currentTimeMillis() - 6 * 60_000).commit();
        SearchActivity fresh = open();
        waitUntil(() -> keywords(fresh).equals("[风景, 猫, 夜景, 壁纸, 日落, 星空, 雪山]"));
    }

    /** Result pages come back with their keyword and source when the system re-creates the screen (rotation). */
    @Test
    public void resultPagesComeBackWhenTheScreenIsRecreated() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        // added on their own, so that each restored page is found by its tag
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PhotoSearchFragment("猫"), "图片")
                .add(android.R.id.content, new UserSearchFragment("猫"), "用户")
                .add(android.R.id.content, new PhotoExpandFragment("BING", "猫"), "必应").commitNow();
        showsResultsForCats(screen.get().getSupportFragmentManager());
        // After recreation each page must find its keyword and source again and reload.
        screen.recreate();
        showsResultsForCats(screen.get().getSupportFragmentManager());
    }

    private static void showsResultsForCats(FragmentManager pages) {
        PhotoSearchFragment photos = (PhotoSearchFragment) pages.findFragmentByTag("图片");
        waitUntil(() -> photos.photoPushAdapter.getItemCount() == 5);
        shows(pages.findFragmentByTag("用户"), "海边的猫\n两只猫和一片海");
        RecyclerView bing = pages.findFragmentByTag("必应").getView().findViewById(R.id.single_recycler_view);
        waitUntil(() -> bing.getAdapter().getItemCount() == 5);
    }

    /** In an external-source tab, a next page that failed to load is asked for again; next pages and a refresh tell the list its rows right. */
    @Test
    public void externalSourceAsksAgainForAPageThatFailed() {
        SearchActivity s = open();
        search(s, "的"); // 46 images: pages of 30 and 16
        View page = tab(s, 6).getView();
        RecyclerView.Adapter<?> list = ((RecyclerView) page.findViewById(R.id.single_recycler_view)).getAdapter();
        waitUntil(() -> list.getItemCount() == 30);
        int[] notified = notified(list);
        // Nothing to add while the backend is down; the retry gets the second page of 16.
        nextPageFailsThenLoads(page, () -> { });
        waitUntil(() -> list.getItemCount() == 46);
        // Checked after the retry, so the failed attempt changed no counts.
        assertArrayEquals(new int[]{46, 0}, notified);
        pull(page, true);
        // A refresh goes back to the first page alone, 30 images.
        waitUntil(() -> list.getItemCount() == 30);
        assertArrayEquals(new int[]{30, 0}, notified);
    }

    /** With more than a page of matching users, a next page that failed to load is asked for again. */
    @Test
    public void userResultsAskAgainForAPageThatFailed() {
        // 31 users match: a full page of 30, then one more.
        signInWithQq(31); // each a new account named QQ用户 and a number
        SearchActivity s = open();
        search(s, "QQ用户");
        View page = tab(s, 2).getView();
        RecyclerView.Adapter<?> list = ((RecyclerView) page.findViewById(R.id.single_recycler_view)).getAdapter();
        waitUntil(() -> list.getItemCount() == 30);
        int[] notified = notified(list);
        // The backend comes back at its seed, so the 31 accounts are created again before the
        // retry.
        nextPageFailsThenLoads(page, () -> signInWithQq(31));
        waitUntil(() -> list.getItemCount() == 31);
        assertArrayEquals(new int[]{31, 0}, notified);
    }

    private static void signInWithQq(int accounts) {
        for (int i = 0; i < accounts; i++) {
            UserOauthLoginDTO qq = new UserOauthLoginDTO();
            // A different open id each time, so each login makes a new account; the same ids after
            // a restart make them again.
            qq.setOpenId("open-" + i);
            qq.setAccessToken("token");
            qq.setChannel("QQ");
            try {
                assertTrue(Retrofit2Builder.get(UserService.class).loginOauth2(qq).execute().body().isSuccess());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls up for the next page with the backend down, then again with it up (back at its seed, then given what follows). */
    private static void nextPageFailsThenLoads(View refreshLayout, Runnable whenUp) {
        Backend.stop();
        // Cleared, so the toast awaited below comes from this failure.
        ShadowToast.reset();
        pull(refreshLayout, false);
        // String.valueOf turns a missing toast into "null" rather than failing on it.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络异常"));
        Backend.start(18080);
        whenUp.run();
        pull(refreshLayout, false);
    }

    /** Hot keywords from the backend come into the list as new rows. */
    @Test
    public void hotKeywordsFromTheBackendComeInAsNewRows() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class);
        // Counted from before setup, so the first rows from the backend are included.
        int[] notified = notified(screen.get().searchCountAdapter);
        SearchActivity s = screen.setup().get();
        waitUntil(() -> s.searchCountAdapter.getItemCount() == 6);
        assertArrayEquals(new int[]{6, 0}, notified);
    }

    static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    static void search(SearchActivity s, String keywords) {
        s.binding.searchText.setText(keywords);
        s.binding.searchEnter.performClick();
        waitUntil(() -> true);
    }

    /** Taps a result tab and returns its page. */
    static Fragment tab(SearchActivity s, int index) {
        ((ViewGroup) s.binding.searchTabLayout.getChildAt(0)).getChildAt(index).performClick();
        Fragment page = ((FragmentPageAdapter) s.binding.searchViewpager.getAdapter()).getItem(index);
        waitUntil(() -> page.getView() != null);
        return page;
    }

    /** Waits until the page shows this text; returns all it shows. */
    static String shows(Fragment page, String text) {
        waitUntil(() -> texts(page.getView()).contains(text));
        return texts(page.getView());
    }

    /** The titles in the 图片 tab once it holds this many photos. */
    static String photos(SearchActivity s, int count) {
        PhotoSearchFragment photos = (PhotoSearchFragment) tab(s, 0);
        waitUntil(() -> photos.photoPushAdapter.getItemCount() == count);
        return photos.photoPushAdapter.getItems().stream().map(i -> ((PhotoStatusesVO) i).getTitle()).collect(Collectors.toList()).toString();
    }

    static String keywords(SearchActivity s) {
        return s.searchCountAdapter.getItems().stream().map(SearchHotVO::getKeywords).collect(Collectors.toList()).toString();
    }

    /** The list inside the suggestion view whose adapter is of this type, or null. */
    static RecyclerView nested(View view, Class<?> type) {
        // Depth first, returning the first match.
        if (view instanceof RecyclerView && type.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = nested(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The history entries shown, in order, or null when the section is absent. */
    static List<String> history(SearchActivity s) {
        waitUntil(() -> true);
        RecyclerView list = nested(s.binding.searchRecycler, SearchHistoryAdapter.class);
        return list == null ? null : ((SearchHistoryAdapter) list.getAdapter()).getItems().stream()
                .map(SearchHistory::getKeywords).collect(Collectors.toList());
    }

    /** Taps the history entry with this keyword, or its cross. */
    static void tapHistory(SearchActivity s, String keywords, boolean cross) {
        // The keyword must be in the history; the row is found by its position.
        int position = history(s).indexOf(keywords);
        View row = row(nested(s.binding.searchRecycler, SearchHistoryAdapter.class), position);
        (cross ? row.findViewById(R.id.icon_end) : row).performClick();
        waitUntil(() -> true);
    }
}
