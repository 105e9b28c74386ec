/*
 * Robolectric tests of the favorites tab that mainTab(2) opens, its create and edit form, a
 * folder's own page, and the cached first page of folders, all run against the local backend. The
 * helpers find the folder list, pull it, create a folder through FavoritesService, and open the
 * create form from the toolbar. Tests combine these helpers with DiscoverTest's row, pull and
 * dialog helpers. Several tests build a second MainActivity to see what a fresh screen shows
 * before it reloads, which is how the cache is checked. Others re-launch the last started intent
 * under a controller, so that recreate can stand in for a rotation.
 */
package com.fenvania.tunine.platform.main.favorites;

import static com.fenvania.tunine.platform.album.AlbumTest.closes;
import static com.fenvania.tunine.platform.album.AlbumTest.type;
import static com.fenvania.tunine.platform.gallery.GalleryJobsTest.twoPagesOfAlbumsAndFolders;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.fragmentTexts;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.fragmentView;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.nextIntent;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.pull;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.row;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.tapOnDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.service.favorites.FavoritesDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.platform.favorites.FavoritesCreateActivity;
import com.fenvania.tunine.platform.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.Backend;

/** The favorites tab and its folders, and the favorites caches. */
@Config(qualifiers = "w360dp-h3000dp")
public class FavoritesTest extends AppTest {

    /**
     * Looks the list up by id on whichever MainActivity is passed, so it works the same for the
     * first screen and for freshly built ones.
     */
    static RecyclerView folders(MainActivity main) {
        return main.findViewById(R.id.main_message_recycler_view);
    }

    /** The favorites tab once it shows this text (seed user 1003 has the folder 我的最爱). */
    static RecyclerView favoritesTab(MainActivity main, String shown) {
        RecyclerView list = folders(main);
        // Waiting on the text rather than on the item count means the row has been bound, not just
        // counted.
        waitUntil(() -> texts(list).contains(shown));
        return list;
    }

    static void pullDown(MainActivity main) {
        // The true argument pulls down for a refresh; the load-more test passes false to pull up
        // for the next page.
        pull(main.findViewById(R.id.main_message_refresh_layout), true);
    }

    static void createFolder(String title) throws Exception {
        // The folder goes straight to the backend, not through the UI, so the app's screens learn
        // of it only on a later load.
        FavoritesDTO dto = new FavoritesDTO();
        dto.setTitle(title);
        // The call runs synchronously; the assertion stops the test unless the backend reports
        // success.
        assertTrue(Retrofit2Builder.get(FavoritesService.class).create(dto).execute().body().isSuccess());
    }

    static FavoritesCreateActivity createForm(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.main_message_toolbar)).getMenu().performIdentifierAction(R.id.menu_main_classes_plus, 0);
        // Relies on the plus menu item having started FavoritesCreateActivity, which next() then
        // returns.
        return next();
    }

    @Test
    public void tabListsMyFoldersFromTheCachedFirstPageThenRefreshes() throws Exception {
        login(1003);
        RecyclerView list = favoritesTab(mainTab(2), "我的最爱");
        String folder = texts(row(list, "我的最爱"));
        // The row reads title, then photo count with description, then a full date and time, each
        // on its own line.
        assertTrue(folder, folder.matches("我的最爱\n 3张   看了又看的图\n\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\n"));
        // Created after the tab has loaded, so only a new load from the backend can show this
        // folder.
        createFolder("旅行灵感");
        // A fresh screen fills the list from the cached first page before any request, so it shows
        // 我的最爱 but not the new folder.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView shown = folders(again);
        assertTrue(texts(shown).contains("我的最爱"));
        assertFalse(texts(shown).contains("旅行灵感"));
        // Selecting the tab reloads from the backend. The item count of 2 shows nothing was added
        // twice, and the child count shows both rows were laid out.
        tapTab(again, 2);
        waitUntil(() -> texts(shown).contains("旅行灵感"));
        assertEquals(2, shown.getAdapter().getItemCount());
        assertEquals(2, shown.getChildCount());
    }

    @Test
    public void noFolderSaysSoAndTheCachedPageForgetsTheLastOne() throws Exception {
        login(1003);
        MainActivity main = mainTab(2);
        RecyclerView list = favoritesTab(main, "我的最爱");
        FavoritesDTO dto = new FavoritesDTO();
        dto.setFavoritesId(4001L);
        // Deletes folder 4001, which the deep-link test opens as 我的最爱, leaving this user with no
        // folders.
        assertTrue(Retrofit2Builder.get(FavoritesService.class).delete(dto).execute().body().isSuccess());
        pullDown(main);
        waitUntil(() -> texts(list).contains("没有找到相关收藏夹"));
        assertFalse(texts(list).contains("我的最爱"));
        // A fresh screen shows the cached page at once, so this checks that the empty result
        // replaced the cached folder.
        assertFalse(texts(folders(Robolectric.buildActivity(MainActivity.class).setup().get())).contains("我的最爱"));
    }

    /** Logged out: the tab's pull to refresh ends, as does the one it starts with. */
    @Test
    public void loggedOutTabEndsItsRefresh() {
        // There is no login here, so the tab and its refreshes run logged out.
        View refresh = mainTab(2).findViewById(R.id.main_message_refresh_layout);
        pull(refresh, true);
        pull(refresh, true);
    }

    @Test
    public void createNeedsATitleThenListsTheFolderUpToTheNonMemberLimit() throws Exception {
        login(1003);
        MainActivity main = mainTab(2);
        FavoritesCreateActivity form = createForm(main);
        assertEquals("创建收藏夹", form.getTitle());
        // An empty title is refused with a toast, and the form stays open for the retry below.
        tap(form, "创建");
        waitForToast("标题不能为空");
        type(form, "标题", "旅行灵感");
        type(form, "描述", "下次去的地方");
        tap(form, "创建");
        waitForText(form, "创建成功");
        // closes comes from AlbumTest and is used here after the success message, before the list
        // is pulled.
        closes(form);
        pullDown(main);
        waitUntil(() -> texts(folders(main)).contains("旅行灵感"));
        // A new folder starts with 0 photos and shows the description typed in the form.
        assertTrue(texts(row(folders(main), "旅行灵感")).contains(" 0张   下次去的地方"));

        // With 我的最爱 and 旅行灵感 this makes three folders, so the fourth one, made through the form,
        // hits the non-member limit.
        createFolder("第三个");
        FavoritesCreateActivity fourth = createForm(main);
        type(fourth, "标题", "第四个");
        tap(fourth, "创建");
        waitForToast("非会员最多创建3个收藏夹,开通会员解除限制");
        // After the refusal the form stays open, so the user can still act on it.
        assertFalse(fourth.isFinishing());
    }

    @Test
    public void editFromTheLongPressMenuThenTheFormCreatesAgain() {
        login(1003);
        MainActivity main = mainTab(2);
        RecyclerView list = favoritesTab(main, "我的最爱");
        row(list, "我的最爱").performLongClick();
        // The long-press dialog offers 编辑, which opens the same form in edit mode, titled 修改收藏夹
        // and filled with the folder's title and description.
        tapOnDialog(main, "编辑");
        FavoritesCreateActivity form = next();
        assertEquals("修改收藏夹", form.getTitle());
        assertTrue(texts(form.getWindow().getDecorView()).contains("我的最爱\n描述\n看了又看的图"));
        type(form, "标题", "最爱的图");
        tap(form, "保存修改");
        waitForText(form, "编辑成功");
        closes(form);
        // The list shows the new name only after a pull, since the form does not update it
        // directly.
        pullDown(main);
        waitUntil(() -> texts(list).contains("最爱的图"));
        // the edit screen has gone, and with it the folder it edited: the menu's form creates
        assertEquals("创建收藏夹", createForm(main).getTitle());
    }

    /** The edit screen still edits the folder after a rotation. */
    @Test
    public void editScreenStillEditsTheFolderAfterARotation() {
        login(1003);
        MainActivity main = mainTab(2);
        row(favoritesTab(main, "我的最爱"), "我的最爱").performLongClick();
        tapOnDialog(main, "编辑");
        // Re-launching the intent that the 编辑 tap started, under a controller, lets recreate()
        // replay a rotation on the same extras.
        ActivityController<FavoritesCreateActivity> form = Robolectric.buildActivity(FavoritesCreateActivity.class, nextIntent()).setup();
        form.recreate();
        assertEquals("修改收藏夹", form.get().getTitle());
        assertTrue(texts(form.get().getWindow().getDecorView()).contains("我的最爱\n描述\n看了又看的图"));
        tap(form.get(), "保存修改");
        waitForText(form.get(), "编辑成功");
    }

    /** The next page of folders follows on load-more, is asked for again after it failed, and the last one ends the loading. */
    @Test
    public void tabLoadsANextPageThatFailedAgainUpToTheLast() throws Exception {
        login(1003);
        // Seeds the backend so the folders span two pages, 20 on the first and 22 in all.
        twoPagesOfAlbumsAndFolders();
        MainActivity main = mainTab(2);
        RecyclerView list = folders(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.main_message_refresh_layout);
        // Waiting for the idle state as well as the count keeps the load-more below from starting
        // during the first load.
        waitUntil(() -> list.getAdapter().getItemCount() == 20 && refresh.getState() == RefreshState.None);
        // With the backend down, the pull up for the next page fails, and the next line checks
        // that the loading still ends.
        Backend.stop();
        pull(refresh, false);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        Backend.start(18080);
        // Seeds again after the restart, as the same helper is needed before the second pull can
        // find the next page.
        twoPagesOfAlbumsAndFolders();
        pull(refresh, false);
        // Reaching 22 shows the failed page was asked for again rather than skipped.
        waitUntil(() -> list.getAdapter().getItemCount() == 22 && refresh.getState() == RefreshState.None);
    }

    /** The grid is told each change, on a refresh over the shown folders and on a delete. */
    @Test
    public void refreshAndDeleteTellTheGridEachChange() throws Exception {
        login(1003);
        createFolder("第二个");
        MainActivity main = mainTab(2);
        RecyclerView list = favoritesTab(main, "第二个");
        // Counting starts after the first load, so only the refresh and the delete below are
        // counted.
        int[] notified = notified(list.getAdapter());
        pullDown(main);
        SmartRefreshLayout refresh = main.findViewById(R.id.main_message_refresh_layout);
        // Waiting for the state to leave None and then return to it makes sure the refresh really
        // ran and ended before the long press.
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        row(list, "第二个").performLongClick();
        tapOnDialog(main, "删除");
        // The menu's 删除 only opens a confirmation; the second 删除 tap confirms it.
        waitForText(main, "是否删除收藏夹?删除后不可恢复!");
        tapOnDialog(main, "删除");
        waitUntil(() -> !texts(list).contains("第二个"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, notified[0]);
        assertEquals(0, notified[1]);
    }

    @Test
    public void deleteFromTheLongPressMenuAndFromTheEditScreen() throws Exception {
        login(1003);
        createFolder("第二个");
        createFolder("第三个");
        MainActivity main = mainTab(2);
        RecyclerView list = favoritesTab(main, "我的最爱");
        row(list, "第二个").performLongClick();
        tapOnDialog(main, "删除");
        waitForText(main, "是否删除收藏夹?删除后不可恢复!");
        tapOnDialog(main, "删除");
        waitUntil(() -> !texts(list).contains("第二个"));
        assertTrue(texts(list).contains("第三个") && texts(list).contains("我的最爱"));

        // Tapping a row opens that folder's FavoritesInfoActivity, whose 编辑 opens the form with a
        // 删除收藏夹 button.
        tap(row(list, "第三个"), "第三个");
        FavoritesInfoActivity folder = next();
        tap(folder, "编辑");
        FavoritesCreateActivity form = next();
        tap(form, "删除收藏夹");
        tapOnDialog(form, "删除");
        // Deleting from the form closes the form but leaves the main list as it was until the pull
        // below.
        waitUntil(form::isFinishing);
        pullDown(main);
        waitUntil(() -> !texts(list).contains("第三个"));
        assertTrue(texts(list).contains("我的最爱"));
    }

    @Test
    public void folderPageShowsItsHeaderAndBothTabs() {
        login(1003);
        RecyclerView list = favoritesTab(mainTab(2), "我的最爱");
        tap(row(list, "我的最爱"), "我的最爱");
        FavoritesInfoActivity folder = next();
        String header = texts(folder.findViewById(R.id.favorites_info_appbar_layout));
        // The header shows title, count and description, then the creator name and a date, then
        // the 编辑 button, with more text after it.
        assertTrue(header, header.matches("(?s)我的最爱\n 3张   看了又看的图\n城市漫游者创建 · \\d{4}-.*\n编辑\n.*"));
        waitUntil(() -> fragmentTexts(folder, FavoritesNewsFragment.class).contains("洱海的清晨"));
        // The first tab lists 黑猫警长, 稻田, 洱海的清晨 in that order; the 热门 tab below puts 稻田 after 洱海的清晨.
        assertTrue(fragmentTexts(folder, FavoritesNewsFragment.class).matches("(?s).*黑猫警长.*稻田.*洱海的清晨.*"));
        tap(folder, "热门");
        waitUntil(() -> fragmentTexts(folder, FavoritesBriefFragment.class).contains("稻田"));
        assertTrue(fragmentTexts(folder, FavoritesBriefFragment.class).matches("(?s).*黑猫警长.*洱海的清晨.*稻田.*"));
    }

    /** Both tabs of a folder's page show again after a rotation. */
    @Test
    public void folderPageShowsBothTabsAgainAfterARotation() {
        login(1003);
        tap(row(favoritesTab(mainTab(2), "我的最爱"), "我的最爱"), "我的最爱");
        ActivityController<FavoritesInfoActivity> folder = Robolectric.buildActivity(FavoritesInfoActivity.class, nextIntent()).setup();
        // The 热门 page is waited on before recreate, so both pages have loaded; the checks after it
        // show both are filled again.
        waitUntil(() -> fragmentTexts(folder.get(), FavoritesBriefFragment.class).contains("稻田"));
        folder.recreate();
        waitUntil(() -> fragmentTexts(folder.get(), FavoritesNewsFragment.class).contains("洱海的清晨"));
        waitUntil(() -> fragmentTexts(folder.get(), FavoritesBriefFragment.class).contains("稻田"));
    }

    @Test
    public void longPressRemovesAPhotoFromTheFolder() {
        login(1003);
        RecyclerView list = favoritesTab(mainTab(2), "我的最爱");
        tap(row(list, "我的最爱"), "我的最爱");
        FavoritesInfoActivity folder = next();
        waitUntil(() -> fragmentTexts(folder, FavoritesNewsFragment.class).contains("稻田"));
        // The long press goes to the row inside the first tab's own list, found through its
        // fragment view.
        row(fragmentView(folder, FavoritesNewsFragment.class).findViewById(R.id.single_recycler_view), "稻田").performLongClick();
        tapOnDialog(folder, "从收藏夹移除");
        waitUntil(() -> !fragmentTexts(folder, FavoritesNewsFragment.class).contains("稻田"));
        // 黑猫警长 remaining shows that only the long-pressed photo was removed.
        assertTrue(fragmentTexts(folder, FavoritesNewsFragment.class).contains("黑猫警长"));
    }
}
