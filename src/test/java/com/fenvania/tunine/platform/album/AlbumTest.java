/*
 * Tests the album screens under Robolectric against the local Backend: the album page with its
 * brief and newest tabs, the create and edit form, the grid of all albums, and recreation after a
 * rotation. Tests sign in with login(), reach the form from the discover tab's menu or from an
 * album's page, and fill its rows through type(). They let the form end through closes(), then
 * pull a list to refresh and check its text. type, closes and createFromMenu are static helpers
 * that other tests can call.
 */
package com.fenvania.tunine.platform.album;

import static com.fenvania.tunine.platform.main.classes.DiscoverTest.createAlbum;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.discoverList;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.fragmentTexts;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.nextIntent;
import static com.fenvania.tunine.platform.main.classes.DiscoverTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.common.dialog.InputDialog;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.cache.album.AlbumCache;
import com.fenvania.tunine.datasource.service.album.AlbumCreateDTO;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.album.AlbumVO;
import com.fenvania.tunine.platform.main.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An album's page and creating, editing and deleting an album; AlbumCache hands the album on. */
@Config(qualifiers = "w360dp-h3000dp")
public class AlbumTest extends AppTest {

    /** Taps a row of the album form and types the text into the input dialog it opens. */
    public static void type(Activity form, String row, String text) {
        // tap opens the row's InputDialog, which is then Robolectric's latest dialog; the text
        // goes into its edit field, and its create button confirms it.
        tap(form, row);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        input.getBinding().viewInputEdittext.setText(text);
        input.getBinding().create.performClick();
    }

    /**
     * Waits until the form closes, then ends it as the system does a finished activity. Its success tip (after
     * the wait dialog) leaves only once its tick is drawn, and Robolectric draws nothing by itself: the screen is
     * drawn while waiting, as a device does.
     */
    public static void closes(Activity form) {
        // A 1x1 bitmap is enough, because drawing the decor view is what runs the draw pass the
        // tip waits for, whatever the canvas size.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            form.getWindow().getDecorView().draw(canvas);
            return form.isFinishing();
        });
        // A plain Instrumentation runs pause, stop and destroy in that order, so whatever the form
        // does when destroyed has happened before the test goes on.
        Instrumentation system = new Instrumentation();
        system.callActivityOnPause(form);
        system.callActivityOnStop(form);
        system.callActivityOnDestroy(form);
    }

    /**
     * The toolbar's plus item is triggered as if selected; the test then waits for the menu entry
     * for creating an album, taps it, and returns the form that it starts.
     */
    static AlbumCreateActivity createFromMenu(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.main_classes_toolbar)).getMenu().performIdentifierAction(R.id.menu_main_classes_plus, 0);
        waitForText(main, "创建专辑");
        tap(main, "创建专辑");
        return next();
    }

    @Test
    public void albumPageShowsTheAlbumAsItIsNowAndBothTabs() throws Exception {
        // 1003 first loads the discover list, so its sections are cached. Then 1002 renames album
        // 2002 on the backend to 山与海. Back as 1003, the card still carries the old name 山海之间, yet
        // the page must show the new name, so the page loads the album again.
        login(1003);
        discoverList(mainTab(1));
        login(1002);
        AlbumCreateDTO rename = new AlbumCreateDTO();
        rename.setAlbumId(2002L);
        rename.setAlbumName("山与海");
        assertTrue(Retrofit2Builder.get(AlbumService.class).update(rename).execute().body().isSuccess());
        login(1003);
        // the discover tab shows its cached sections first: the card hands on the album as it was
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_classes_recycler_view), "山海之间");
        AlbumInfoActivity album = next();
        View header = album.findViewById(R.id.album_app_layout);
        // The header shows the name and the description on consecutive lines, and the author;
        // there is no 编辑 because 1003 does not own this album.
        waitUntil(() -> texts(header).contains("山与海\n去看山, 去看海\n"));
        assertTrue(texts(header).contains("林间小鹿"));
        assertFalse(texts(header).contains("编辑"));
        waitUntil(() -> fragmentTexts(album, AlbumBriefFragment.class).contains("洱海的清晨"));
        // The brief tab lists 海边日落 before 洱海的清晨, and the newest tab lists them the other way
        // round, so the two tabs order the same photos differently.
        assertTrue(fragmentTexts(album, AlbumBriefFragment.class).matches("(?s).*海边日落.*洱海的清晨.*"));
        tap(album, "最新");
        waitUntil(() -> fragmentTexts(album, AlbumNewsFragment.class).contains("海边日落"));
        assertTrue(fragmentTexts(album, AlbumNewsFragment.class).matches("(?s).*洱海的清晨.*海边日落.*"));
    }

    /** An album's page comes back on its tab after a rotation, and so does its edit form, still editing the album. */
    @Test
    public void albumPageAndItsEditFormComeBackAfterARotation() {
        login(1003);
        tap(discoverList(mainTab(1)), "查看全部");
        AlbumListActivity albums = next();
        waitForText(albums, "城市夜色");
        tap(albums, "城市夜色");
        // The test builds the album page itself from the started intent, so it holds the
        // controller that recreate() needs.
        ActivityController<AlbumInfoActivity> album = Robolectric.buildActivity(AlbumInfoActivity.class, nextIntent()).setup();
        tap(album.get(), "最新");
        waitUntil(() -> fragmentTexts(album.get(), AlbumNewsFragment.class).contains("国贸的夜晚"));
        // After the recreate, the page must come back on the newest tab with its photos loaded
        // again.
        album.recreate();
        waitUntil(() -> fragmentTexts(album.get(), AlbumNewsFragment.class).contains("国贸的夜晚"));
        tap(album.get(), "编辑");
        ActivityController<AlbumCreateActivity> form = Robolectric.buildActivity(AlbumCreateActivity.class, nextIntent()).setup();
        // The form, also built from its intent, is recreated straight away; its title and rows
        // must still describe the album being edited.
        form.recreate();
        assertEquals("编辑专辑", form.get().getTitle());
        assertTrue(texts(form.get().getWindow().getDecorView()).contains("城市夜色\n描述\n霓虹、街灯与夜晚的城市"));
    }

    /** The author row of an album whose author is unknown opens no profile. */
    @Test
    public void albumWithoutAnAuthorOpensNoProfileFromItsAuthorRow() {
        login(1003);
        // an album the backend no longer has
        new AlbumCache().setShowInfo(GsonJsonBuilder.get().fromJson("{\"albumId\": 2999, \"albumName\": \"旧专辑\"}", AlbumVO.class));
        AlbumInfoActivity album = Robolectric.buildActivity(AlbumInfoActivity.class).setup().get();
        // A click on the author row must start no activity.
        album.findViewById(R.id.user_info).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The grid of all albums is told each change: a refresh to more albums, a next page, a refresh back to one page. */
    @Test
    public void albumListPagesAndRefreshesTellingTheGridEachChange() throws Exception {
        // Before any login the grid loads 5 albums.
        AlbumListActivity albums = Robolectric.buildActivity(AlbumListActivity.class).setup().get();
        SmartRefreshLayout refresh = albums.findViewById(R.id.content);
        RecyclerView grid = albums.findViewById(R.id.single_recycler_view);
        waitUntil(() -> grid.getAdapter().getItemCount() == 5);
        login(1002); // a member, so no album limit
        // The 26 new albums bring the total to 31. A refresh then shows the first page of 30, a
        // load-more adds the 1 that is left, and a refresh falls back to 30.
        for (int i = 1; i <= 26; i++) createAlbum("专辑" + i);
        int[] notified = notified(grid.getAdapter());
        pull(refresh, true);
        waitUntil(() -> grid.getAdapter().getItemCount() == 30);
        pull(refresh, false);
        waitUntil(() -> grid.getAdapter().getItemCount() == 31);
        pull(refresh, true);
        // The last wait also needs the refresh state to be None, so the counts are read only after
        // that refresh has fully settled.
        waitUntil(() -> grid.getAdapter().getItemCount() == 30 && refresh.getState() == RefreshState.None);
        assertEquals(30, notified[0]);
        assertEquals(0, notified[1]);
    }

    @Test
    public void createAnAlbumFromTheDiscoverMenu() {
        login(1003);
        MainActivity main = mainTab(1);
        // The discover list view is taken before the form opens, so the same view is checked after
        // the refresh.
        View list = discoverList(main);
        AlbumCreateActivity form = createFromMenu(main);
        assertEquals("创建专辑", form.getTitle());
        type(form, "名称", "海边的夜");
        type(form, "描述", "潮水和灯塔");
        tap(form, "创建");
        waitForText(form, "创建成功");
        // closes waits for the form to finish after its success tip; only then is the discover tab
        // pulled to refresh, so it lists the new album.
        closes(form);
        pull(main.findViewById(R.id.main_classes_refresh_layout), true);
        waitUntil(() -> texts(list).contains("海边的夜"));
        tap(list, "海边的夜");
        AlbumInfoActivity album = next();
        String header = texts(album.findViewById(R.id.album_app_layout));
        // The new album's page shows the typed name and description, and 编辑 as well, since 1003
        // created it.
        assertTrue(header.contains("海边的夜\n潮水和灯塔\n") && header.contains("编辑"));
    }

    @Test
    public void ownerEditsThenDeletesAnAlbumAndTheNextFormCreatesAgain() {
        login(1003);
        tap(discoverList(mainTab(1)), "查看全部");
        AlbumListActivity albums = next();
        waitForText(albums, "城市夜色");
        tap(albums, "城市夜色");
        AlbumInfoActivity album = next();
        tap(album, "编辑");
        AlbumCreateActivity form = next();
        assertEquals("编辑专辑", form.getTitle());
        // The edit form starts filled from the album: its name, then the description row's label
        // and value.
        assertTrue(texts(form.getWindow().getDecorView()).contains("城市夜色\n描述\n霓虹、街灯与夜晚的城市"));
        type(form, "名称", "城市的夜");
        type(form, "描述", "夜里的灯");
        tap(form, "保存修改");
        waitForText(form, "编辑成功");
        closes(form);

        // The list is pulled to refresh so that it shows the saved name; the album is then opened
        // again to edit it.
        pull(albums.findViewById(R.id.content), true);
        waitForText(albums, "城市的夜");
        tap(albums, "城市的夜");
        tap(next(), "编辑");
        AlbumCreateActivity again = next();
        assertTrue(texts(again.getWindow().getDecorView()).contains("城市的夜\n描述\n夜里的灯"));
        // Deleting asks for confirmation first; only the 删除 button in that dialog deletes, and a
        // success tip follows.
        tap(again, "删除专辑");
        waitForText(again, "删除后不可恢复,是否继续删除");
        tap(again, "删除");
        waitForText(again, "删除成功");
        closes(again);
        pull(albums.findViewById(R.id.content), true);
        // After a refresh the deleted album's name must be gone from the list screen.
        waitUntil(() -> !texts(albums.getWindow().getDecorView()).contains("城市的夜"));

        // the form closed, so AlbumCache holds no album to edit: the menu's form creates one
        AlbumCreateActivity next = createFromMenu(mainTab(1));
        assertEquals("创建专辑", next.getTitle());
        assertFalse(texts(next.getWindow().getDecorView()).contains("城市"));
    }

    @Test
    public void createNeedsANameAndStopsAtTheNonMemberLimit() throws Exception {
        login(1003);
        // With these two albums, 1003 is at the non-member limit of three, so the form's fourth
        // album is refused.
        createAlbum("第二个");
        createAlbum("第三个");
        AlbumCreateActivity form = createFromMenu(mainTab(1));
        // An empty name is refused with a toast before the limit comes into play.
        tap(form, "创建");
        waitForToast("专辑名称不能为空");
        type(form, "名称", "第四个");
        tap(form, "创建");
        waitForToast("非会员最多创建3个专辑,开通会员解除限制");
        // Reaching the limit leaves the form open, so the user can still change it.
        assertFalse(form.isFinishing());
    }
}
