/*
 * Tests the photo viewer, GalleryActivity, reached from the recommended feed, a search result, a
 * user's photos, or a sticky NewDataPostEvent. It covers the viewer's like, collect, download,
 * similar and more-menu buttons, the album and folder pickers, and the view history. Static
 * helpers find fragments at any depth, wait for the feed, tap rows by position, swipe the viewer's
 * pager and read the history from MMKV; several are public for other tests. Most tests log in,
 * open the feed through launch(), and then check the result against the backend's timeline query
 * or the cache. A few tests check rules directly: picker parameters, MediaStore video dates and
 * the history manager's limits.
 */
package com.fenvania.tunine.platform.gallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.main.push.MainPhotoPushAdapter;
import com.fenvania.tunine.common.app.App;
import com.fenvania.tunine.common.dialog.AlbumSelectDialog;
import com.fenvania.tunine.common.enums.file.DownloadType;
import com.fenvania.tunine.common.image.Images;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.cache.BaseListCache;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.gallery.GalleryHistoryManager;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.event.gallery.NewDataPostEvent;
import com.fenvania.tunine.datasource.service.album.AlbumCreateDTO;
import com.fenvania.tunine.datasource.service.album.AlbumService;
import com.fenvania.tunine.datasource.service.favorites.FavoritesDTO;
import com.fenvania.tunine.datasource.service.favorites.FavoritesService;
import com.fenvania.tunine.datasource.service.trade.CrateTradeMemberDTO;
import com.fenvania.tunine.datasource.service.trade.TradeService;
import com.fenvania.tunine.datasource.service.photo.IPhotoItem;
import com.fenvania.tunine.datasource.service.photo.PhotoExpandVO;
import com.fenvania.tunine.datasource.service.photo.PhotoService;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.main.push.load.BaseLoadFragment;
import com.fenvania.tunine.platform.main.push.load.DefaultPushFragment;
import com.fenvania.tunine.platform.search.PhotoExpandFragment;
import com.fenvania.tunine.platform.search.SearchActivity;
import com.fenvania.tunine.platform.search.SimilarActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.user.UserPhotoBriefFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** The viewer reached from the feed, its buttons, and the history screen. */
public class GalleryJobsTest extends AppTest {

    /**
     * Depth-first search through fragments and their child managers, returning the first instance
     * of the type, or null. Child managers of fragments that are not added are skipped, since
     * asking a detached fragment for its child manager throws.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * It waits twice: first until the feed fragment exists anywhere among main's fragments, then
     * until its adapter holds at least one photo.
     */
    static DefaultPushFragment feed(MainActivity main) {
        waitUntil(() -> find(main.getSupportFragmentManager(), DefaultPushFragment.class) != null);
        DefaultPushFragment feed = find(main.getSupportFragmentManager(), DefaultPushFragment.class);
        waitUntil(() -> feed.photoPushAdapter.getItemCount() > 0);
        return feed;
    }

    /**
     * Every item must be a PhotoStatusesVO or the cast throws, so this suits only lists of the
     * app's own photos, not web results.
     */
    public static List<Long> ids(List<? extends IPhotoItem> items) {
        return items.stream().map(i -> ((PhotoStatusesVO) i).getPhotoStatusesId()).collect(Collectors.toList());
    }

    /** Scrolls a list to the row and taps it (or the view with that id inside it). */
    public static void tapRow(RecyclerView list, int position, int id) {
        // Scrolling first makes the RecyclerView lay out the row, so a view holder exists for it.
        // An id of 0 clicks the row itself; any other id clicks that child, which must exist in
        // the row. The final wait lets the click's effects run.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        waitUntil(() -> true);
    }

    /** Taps the photo with this id in the 推荐 feed; returns the viewer that opens. */
    static GalleryActivity openFromFeed(MainActivity main, long photoId) {
        // indexOf gives -1 when the id is not in the feed's loaded items, and no row can be found
        // for -1, so the photo must be in the feed's first load.
        DefaultPushFragment feed = feed(main);
        tapRow(feed.getView().findViewById(R.id.single_recycler_view), ids(feed.photoPushAdapter.getItems()).indexOf(photoId),
                R.id.item_main_photo_info_cardview);
        return shown(next());
    }

    /** The viewer once it shows its photo. */
    static GalleryActivity shown(GalleryActivity gallery) {
        // The info line is empty until the viewer binds its photo, so any text there means the
        // photo is shown.
        waitUntil(() -> ((TextView) gallery.findViewById(R.id.gallery_info)).length() > 0);
        return gallery;
    }

    /** The picker dialog that shows this text. */
    public static Dialog dialogWith(String text) {
        // Only a dialog that is both the latest and showing counts, so an earlier picker that was
        // dismissed with the same text does not end the wait early.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    static void swipeTo(Activity gallery, int position) {
        ((ViewPager2) gallery.findViewById(R.id.gallery_viewpager)).setCurrentItem(position);
        // The info line reads the position plus 1, a slash, then the total; moving to index 4
        // waits for text starting with "5/", so the wait ends once that page is shown.
        String page = (position + 1) + "/";
        waitUntil(() -> ((TextView) gallery.findViewById(R.id.gallery_info)).getText().toString().startsWith(page));
    }

    static List<Long> history() {
        // Reads the saved history afresh from MMKV, in the order that sortGetAll gives.
        return ids(new BaseListCache<>(MMKVCache.get(), GalleryHistoryManager.class).get().sortGetAll());
    }

    /** The photos of a list screen: the feed's timeline request with this filter. */
    public static List<PhotoStatusesVO> timeline(String key, String value) throws Exception {
        // One query parameter picks the list, such as favoritesId 4001 for a folder or albumId
        // 2001 for an album; the photos come back as the data of the backend's answer.
        HashMap<String, String> query = new HashMap<>();
        query.put(key, value);
        return Retrofit2Builder.get(PhotoService.class).getPhotoStatuses(query).execute().body().getData();
    }

    @Test
    public void viewerOpensAtTappedPhotoPagesOnAndTheFeedFollows() {
        login(1003);
        MainActivity main = launch();
        DefaultPushFragment feed = feed(main);
        List<Long> feedIds = ids(feed.photoPushAdapter.getItems());
        GalleryActivity gallery = openFromFeed(main, 3009);
        // at is the tapped photo's index in the feed; with 3009 at index k of n photos, the info
        // line reads (k+1)/n.
        int at = feedIds.indexOf(3009L), last = feedIds.size() - 1;
        assertEquals((at + 1) + "/" + feedIds.size(), ((TextView) gallery.findViewById(R.id.gallery_info)).getText().toString());
        assertEquals("海边日落", ((TextView) gallery.findViewById(R.id.gallery_title)).getText().toString());
        // Swiping to the next photo and then to the last leaves three photos in history, newest
        // first: the last one, the one after the tapped photo, then the tapped photo.
        swipeTo(gallery, at + 1);
        swipeTo(gallery, last);
        assertEquals(((PhotoStatusesVO) feed.photoPushAdapter.getItems().get(last)).getTitle(),
                ((TextView) gallery.findViewById(R.id.gallery_title)).getText().toString());
        // Waiting until the feed's last row exists shows that the feed scrolled along with the
        // viewer.
        RecyclerView list = feed.getView().findViewById(R.id.single_recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null);
        assertEquals(List.of(feedIds.get(last), feedIds.get(at + 1), 3009L), history());
        // from the viewer to the uploader's photos, and a second viewer at the one tapped there
        tap(gallery, R.id.user_info);
        UserInfoActivity user = next();
        waitUntil(() -> find(user.getSupportFragmentManager(), UserPhotoBriefFragment.class) != null);
        BaseLoadFragment photos = find(user.getSupportFragmentManager(), UserPhotoBriefFragment.class);
        waitUntil(() -> photos.photoPushAdapter.getItemCount() > 1);
        // Position 1 is the uploader's second photo, so the second viewer must show that photo's
        // title, not the first one's.
        tapRow(photos.getView().findViewById(R.id.single_recycler_view), 1, R.id.item_main_photo_info_cardview);
        GalleryActivity second = shown(next());
        assertEquals(((PhotoStatusesVO) photos.photoPushAdapter.getItems().get(1)).getTitle(),
                ((TextView) second.findViewById(R.id.gallery_title)).getText().toString());
    }

    @Test
    public void likeAddsThePhotoToThePickedFolder() throws Exception {
        login(1003);
        GalleryActivity gallery = openFromFeed(launch(), 3009);
        tap(gallery, R.id.gallery_edit_like);
        // Row 0 of the folder picker is taken to be folder 4001, and the check through that
        // folder's timeline confirms that 3009 was added.
        tapRow(dialogWith("我的最爱").findViewById(R.id.single_recycler_view), 0, 0);
        waitForToast("收藏成功");
        assertTrue(ids(timeline("favoritesId", "4001")).contains(3009L));
    }

    @Test
    public void externalSearchResultIsCollectedIntoAFolder() throws Exception {
        login(1003);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.search_text)).setText("灯塔");
        tap(search, R.id.search_enter);
        ((androidx.viewpager.widget.ViewPager) search.findViewById(R.id.search_viewpager)).setCurrentItem(3);
        waitUntil(() -> find(search.getSupportFragmentManager(), PhotoExpandFragment.class) != null);
        RecyclerView results = find(search.getSupportFragmentManager(), PhotoExpandFragment.class).getView().findViewById(R.id.single_recycler_view);
        waitUntil(() -> results.getAdapter().getItemCount() > 0);
        tapRow(results, 0, 0);
        GalleryActivity gallery = shown(next());
        // A web result shows its source and hides the similar button.
        waitForText(gallery, "堆糖");
        assertEquals(View.GONE, gallery.findViewById(R.id.gallery_similar).getVisibility());
        tap(gallery, R.id.gallery_like);
        tapRow(dialogWith("我的最爱").findViewById(R.id.single_recycler_view), 0, 0);
        // Collecting a web result first saves it as a new photo, so the folder's highest id must
        // be above 3060.
        waitForToast("转存成功,已加入收藏夹");
        assertTrue(java.util.Collections.max(ids(timeline("favoritesId", "4001"))) > 3060);
    }

    /** Makes 1003 a member with 22 albums and 22 folders: two pages (20 and 2) in either picker. */
    public static void twoPagesOfAlbumsAndFolders() throws Exception {
        // Buying a member plan and marking the trade paid lifts the album limit. 21 of each are
        // created, each asserted a success, which with the one album and one folder 1003 already
        // has makes 22.
        String tradeNo = Retrofit2Builder.get(TradeService.class).createMember(new CrateTradeMemberDTO(1L)).execute().body().getData().getTradeNo();
        Backend.markTradePaid(tradeNo);
        for (int i = 1; i <= 21; i++) {
            AlbumCreateDTO album = new AlbumCreateDTO();
            album.setAlbumName("专辑" + i);
            assertTrue(Retrofit2Builder.get(AlbumService.class).create(album).execute().body().isSuccess());
            FavoritesDTO folder = new FavoritesDTO();
            folder.setTitle("收藏夹" + i);
            assertTrue(Retrofit2Builder.get(FavoritesService.class).create(folder).execute().body().isSuccess());
        }
    }

    /** A picker dialog's list, once its first load has ended: rows (or the error page) shown, the spinner stopped. */
    static RecyclerView pickerList(Dialog picker) {
        // The wait needs both rows and the None state, so a list that has rows while its spinner
        // still runs is not returned too early.
        SmartRefreshLayout refresh = picker.findViewById(R.id.refresh);
        RecyclerView list = picker.findViewById(R.id.single_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0 && refresh.getState() == RefreshState.None);
        return list;
    }

    /** Loads the picker's next page (or refreshes it) and waits until that has ended. */
    static void pull(Dialog picker, boolean more) {
        // autoRefresh and autoLoadMore return false when the layout does not start a load, so the
        // assert catches a pull that never began.
        SmartRefreshLayout refresh = picker.findViewById(R.id.refresh);
        assertTrue(more ? refresh.autoLoadMore() : refresh.autoRefresh());
        waitUntil(() -> refresh.getState() == RefreshState.None);
    }

    /**
     * Counts items by equals, so a page that was loaded twice shows up as fewer distinct items
     * than the item count.
     */
    static long distinct(RecyclerView list) {
        return ((com.chad.library.adapter4.BaseQuickAdapter<?, ?>) list.getAdapter()).getItems().stream().distinct().count();
    }

    /** The album picker: the next page on load-more, told right when a refresh brings fewer, and its spinner ends offline. */
    @Test
    public void albumPickerPagesOnRefreshesToFewerAndEndsItsSpinnerOffline() throws Exception {
        login(1003);
        twoPagesOfAlbumsAndFolders();
        GalleryActivity gallery = openFromFeed(launch(), 3020);
        tap(gallery, R.id.gallery_collect);
        Dialog picker = dialogWith("选择专辑");
        RecyclerView list = pickerList(picker);
        int[] told = notified(list.getAdapter());
        assertEquals(20, list.getAdapter().getItemCount());
        // A load-more takes the list from 20 to 22, all distinct; a refresh then brings it back to
        // the 20 of the first page.
        pull(picker, true);
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(22, distinct(list));
        pull(picker, false);
        assertEquals(20, list.getAdapter().getItemCount());
        assertArrayEquals(new int[]{20, 0}, told);
        picker.dismiss();

        // Offline, the picker shows the network-error page as a row and its spinner stops, and
        // pickerList's wait checks both.
        Backend.stop();
        tap(gallery, R.id.gallery_collect);
        pickerList(dialogWith("网络异常"));
    }

    /** The folder picker: a page that failed to load is asked for again, a refresh to none is told right, its spinner ends offline. */
    @Test
    public void folderPickerAsksAgainForAPageThatFailedAndRefreshesToNone() throws Exception {
        login(1003);
        twoPagesOfAlbumsAndFolders();
        GalleryActivity gallery = openFromFeed(launch(), 3009);
        tap(gallery, R.id.gallery_edit_like);
        Dialog picker = dialogWith("选择收藏夹");
        RecyclerView list = pickerList(picker);
        int[] told = notified(list.getAdapter());
        assertEquals(20, list.getAdapter().getItemCount());
        // With the backend stopped, the load-more fails. The data is then created again on the
        // restarted backend, and the second load-more must ask for page 2 again rather than skip
        // it.
        Backend.stop();
        pull(picker, true);
        Backend.start(18080);
        twoPagesOfAlbumsAndFolders();
        pull(picker, true);
        assertEquals(22, list.getAdapter().getItemCount());
        // 22 distinct rows show that page 2 was added once, with no repeats.
        assertEquals(22, distinct(list));
        // Backend.reset brings back the seed data, where 4001 is 1003's only folder; once it is
        // deleted there are none, so the refresh must shrink the list to 0.
        Backend.reset();
        FavoritesDTO only = new FavoritesDTO();
        only.setFavoritesId(4001L);
        assertTrue(Retrofit2Builder.get(FavoritesService.class).delete(only).execute().body().isSuccess());
        pull(picker, false);
        assertEquals(0, list.getAdapter().getItemCount());
        assertArrayEquals(new int[]{0, 0}, told);
        picker.dismiss();

        Backend.stop();
        tap(gallery, R.id.gallery_edit_like);
        pickerList(dialogWith("网络异常"));
    }

    /** Rule: a picker's parameters taken from an object keep its numbers as text, and paging goes on from them. */
    @Test
    public void pickerParamsFromAnObjectKeepTheirNumbers() {
        // The page, 5, becomes the text "5", and incrCurrentPage makes it "6". The 17-digit album
        // id keeps every digit as text, which a double could not hold exactly.
        AlbumSelectDialog picker = new AlbumSelectDialog(Robolectric.setupActivity(Activity.class), 1003L);
        HashMap<String, Object> form = new HashMap<>();
        form.put("page", 5);
        form.put("albumId", 12345678901234567L);
        picker.putParamForObject(form);
        picker.incrCurrentPage();
        assertEquals("6", picker.getCurrentPage());
        assertEquals("12345678901234567", picker.getParamMaps().get("albumId"));
    }

    /** Rule: a video's MediaStore row dates DATE_ADDED and DATE_MODIFIED in seconds, DATE_TAKEN in milliseconds. */
    @Test
    public void videoRowsAreDatedInSeconds() {
        // now / 1000 drops the milliseconds: for now = 12345 both seconds columns hold 12, and
        // DATE_TAKEN keeps 12345. Both overloads must agree.
        long now = System.currentTimeMillis();
        File video = new File("clip.mp4");
        for (ContentValues row : List.of(Images.getVideoContentValues(video, now),
                Images.getVideoContentValues(RuntimeEnvironment.getApplication(), video, now))) {
            assertEquals(List.of(now / 1000, now / 1000, now), List.of(row.getAsLong(MediaStore.Video.Media.DATE_ADDED),
                    row.getAsLong(MediaStore.Video.Media.DATE_MODIFIED), row.getAsLong(MediaStore.Video.Media.DATE_TAKEN)));
        }
    }

    @Test
    public void myPhotoMovesToAnotherAlbum() throws Exception {
        login(1003);
        GalleryActivity gallery = openFromFeed(launch(), 3020);
        tap(gallery, R.id.gallery_collect);
        // 3020 belongs to 1003, so the collect button moves it; picking 城市夜色, album 2001, puts it
        // there, as that album's timeline then shows.
        tapRow(dialogWith("城市夜色").findViewById(R.id.single_recycler_view), 0, 0);
        waitForToast("转移成功");
        assertTrue(ids(timeline("albumId", "2001")).contains(3020L));
    }

    @Test
    public void similarPhotosShowTheirCountAndGrid() {
        login(1003);
        GalleryActivity gallery = openFromFeed(launch(), 3010);
        tap(gallery, R.id.gallery_similar);
        SimilarActivity similar = next();
        BaseLoadFragment grid = find(similar.getSupportFragmentManager(), BaseLoadFragment.class);
        waitUntil(() -> grid != null && grid.photoPushAdapter.getItemCount() > 0);
        List<Long> found = ids(grid.photoPushAdapter.getItems());
        assertTrue(found.containsAll(List.of(3010L, 3025L, 3011L)));
        // The header's count must match the number of items the grid has loaded.
        waitForText(similar, "共找到" + found.size() + "张相关图像");
    }

    @Test
    public void similarPhotosComeBackWhenTheScreenIsRecreated() {
        login(1003);
        tap(openFromFeed(launch(), 3010), R.id.gallery_similar);
        // The started intent is reused so the test holds the controller and can recreate the
        // screen; the same ids in the same order must come back.
        ActivityController<SimilarActivity> similar = Robolectric.buildActivity(SimilarActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        List<Long> found = similar(similar.get());
        similar.recreate();
        assertEquals(found, similar(similar.get()));
    }

    /** The photos that the similar screen's grid shows once it has loaded. */
    private static List<Long> similar(SimilarActivity screen) {
        waitUntil(() -> find(screen.getSupportFragmentManager(), BaseLoadFragment.class) != null
                && find(screen.getSupportFragmentManager(), BaseLoadFragment.class).photoPushAdapter.getItemCount() > 0);
        return ids(find(screen.getSupportFragmentManager(), BaseLoadFragment.class).photoPushAdapter.getItems());
    }

    @Test
    public void downloadSavesTheFileAndPutsItInTheGallery() throws Exception {
        login(1003);
        GalleryActivity gallery = openFromFeed(launch(), 3009);
        tap(gallery, R.id.gallery_edit_download);
        waitForToast("已保存到相册");
        // Exactly one file lands in the app's photo folder. It must equal, byte for byte, what the
        // backend serves for 3009. The MediaStore row with the same display name must have the
        // image/png type and hold those same bytes.
        File[] saved = new File(App.getAppSavePath(gallery, DownloadType.PHOTO)).listFiles();
        assertEquals(1, saved.length);
        byte[] served;
        try (InputStream in = new URL(Backend.baseUrl() + "files/seed/3009.png").openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(saved[0].toPath()));
        ContentResolver resolver = gallery.getContentResolver();
        try (Cursor row = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{saved[0].getName()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/png", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(row.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = resolver.openInputStream(image)) {
                assertArrayEquals(served, in.readAllBytes());
            }
        }
    }

    @Test
    public void moreMenuCopiesTheLinkAndSharesToInstalledAppsOnly() {
        login(1003);
        GalleryActivity gallery = openFromFeed(launch(), 3009);
        tap(gallery, R.id.gallery_more);
        View list = gallery.findViewById(R.id.bottom_menu_list);
        // The menu is ready once its share rows are shown; copying the link puts the photo's file
        // address on the clipboard.
        waitUntil(() -> texts(list).contains("分享给微信好友"));
        tap(list, "复制图像链接");
        waitForToast("链接已复制");
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals(Backend.baseUrl() + "files/seed/3009.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A share target whose app is not installed only toasts a request to install it.
        tap(list, "分享给QQ好友");
        waitForToast("请先安装该应用");
    }

    @Test
    public void historyShowsNewestFirstAndKeepsTenForANonMember() {
        login(1003);
        MainActivity main = launch();
        List<Long> feedIds = ids(feed(main).photoPushAdapter.getItems());
        GalleryActivity gallery = openFromFeed(main, feedIds.get(0));
        // Photo 0 is opened and the viewer swipes through 1 to 11, so 12 photos are visited. A
        // non-member keeps 10, so photos 0 and 1 drop out, and history holds indexes 2 to 11 with
        // 11 first.
        for (int i = 1; i < 12; i++) swipeTo(gallery, i);
        gallery.finish();
        View bar = main.findViewById(R.id.main_bottom_bar);
        // An ACTION_UP at 7/8 of the bar's width falls in the last quarter, on the fourth tab, the
        // account tab.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * 7 / 8f, 1, 0));
        RecyclerView rows = main.findViewById(R.id.user_recycler_view);
        waitUntil(() -> {
            // The account list is scrolled to its end on each check, so the history row is laid
            // out; that row must show the count as 10.
            if (rows.getAdapter() != null) rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return texts(rows).contains("历史记录\n10张");
        });
        tap(main.getWindow().getDecorView(), "历史记录");
        GalleryHistoryActivity history = next();
        RecyclerView list = history.findViewById(R.id.main_history_recycler_view);
        List<Long> newestFirst = new ArrayList<>(feedIds.subList(2, 12));
        java.util.Collections.reverse(newestFirst);
        assertEquals(newestFirst, ids(((MainPhotoPushAdapter) list.getAdapter()).getItems()));
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The history screen's first row must show the title of feed photo 11, the last one seen.
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).contains(
                ((PhotoStatusesVO) feed(main).photoPushAdapter.getItems().get(11)).getTitle()));
    }

    @Test
    public void loggedOutViewerAsksToLogIn() {
        login(1003);
        MainActivity main = launch();
        // Logging out in the cache after the feed has loaded leaves the feed on screen; opening a
        // photo then toasts the message for missing user data.
        new CurrentUserCache(MMKVCache.get()).logout();
        openFromFeed(main, 3009);
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.user_data_empty));
    }

    @Test
    public void pickersSayWhenThereIsNoFolderOrAlbum() {
        // User 1005 has no folder and no album, so each picker shows its empty message; the first
        // is dismissed so that dialogWith finds the second.
        login(1005);
        GalleryActivity gallery = openFromFeed(launch(), 3036);
        tap(gallery, R.id.gallery_like);
        dialogWith("没有收藏夹").dismiss();
        tap(gallery, R.id.gallery_collect);
        dialogWith("没有创建专辑");
    }

    @Test
    public void photoWithoutFingerprintHasNoSimilarSearch() throws Exception {
        login(1003);
        PhotoStatusesVO photo = Retrofit2Builder.get(PhotoService.class).getInfo(3010L).execute().body().getData();
        photo.getInfo().setFingerprint(null);
        // The photo is fetched, its fingerprint is cleared, and it is posted sticky, so the
        // viewer, built with no intent, receives it once it starts.
        EventBus.getDefault().postSticky(new NewDataPostEvent(List.of(photo), 0));
        GalleryActivity gallery = shown(Robolectric.buildActivity(GalleryActivity.class).setup().get());
        tap(gallery, R.id.gallery_similar);
        waitForToast("该图像不支持搜索相似图");
    }

    /** The uploader row and the tags follow the item shown: none for a web result, none for a photo without them. */
    @Test
    public void uploaderRowAndTagsFollowTheItemShown() throws Exception {
        login(1003);
        PhotoStatusesVO tagged = Retrofit2Builder.get(PhotoService.class).getInfo(3009L).execute().body().getData();
        PhotoStatusesVO bare = Retrofit2Builder.get(PhotoService.class).getInfo(3010L).execute().body().getData();
        bare.setFrom(null);
        bare.setTags(null);
        // The web item carries only a title and a source.
        PhotoExpandVO.ExpandInfoVO web = GsonJsonBuilder.get().fromJson("{\"title\":\"灯塔\",\"from\":\"必应\"}", PhotoExpandVO.ExpandInfoVO.class);
        EventBus.getDefault().postSticky(new NewDataPostEvent(List.of(tagged, web, tagged, bare), 0));
        GalleryActivity gallery = shown(Robolectric.buildActivity(GalleryActivity.class).setup().get());
        ((RecyclerView) gallery.findViewById(R.id.bottom_menu_list)).setItemAnimator(null); // each item is bound into the same row
        View uploader = gallery.findViewById(R.id.user_info);
        ViewGroup tags = gallery.findViewById(R.id.user_info_tags);
        // This is the expected uploader visibility and tag count for each item. The two tagged
        // photos show the row and 3 tags; the web item and the stripped photo show neither. So
        // each swipe must clear what the previous item set.
        int[][] shown = {{View.VISIBLE, 3}, {View.GONE, 0}, {View.VISIBLE, 3}, {View.GONE, 0}};
        for (int i = 0; i < shown.length; i++) {
            if (i > 0) swipeTo(gallery, i);
            assertArrayEquals("item " + i, shown[i], new int[]{uploader.getVisibility(), tags.getChildCount()});
        }
    }

    /** The viewer's page keeps its photo after a rotation. */
    @Test
    public void viewerPageKeepsItsPhotoAfterARotation() throws Exception {
        login(1003);
        PhotoStatusesVO photo = Retrofit2Builder.get(PhotoService.class).getInfo(3009L).execute().body().getData();
        EventBus.getDefault().postSticky(new NewDataPostEvent(List.of(photo), 0));
        ActivityController<GalleryActivity> viewer = Robolectric.buildActivity(GalleryActivity.class).setup();
        shown(viewer.get());
        // After the recreate, the restored GalleryShowFragment must still hold the photo's title.
        viewer.recreate();
        assertEquals("海边日落", find(viewer.get().getSupportFragmentManager(), GalleryShowFragment.class).getGalleryItem().title());
    }

    /** GalleryHistoryManager: newest first, a photo seen again moves to the front, 10 kept, 50 for a member. */
    @Test
    public void historyMovesARevisitedPhotoToTheFrontAndKeepsFiftyForAMember() throws Exception {
        login(1003);
        GalleryHistoryManager history = new GalleryHistoryManager();
        history.setBaseListCache(new BaseListCache<>(MMKVCache.get(), GalleryHistoryManager.class));
        // 12 puts leave the newest 10, ids 12 down to 3. 5 is among them, so putting it again
        // moves it to the front and nothing drops out.
        for (long id = 1; id <= 12; id++) history.putFirst(id, photo(id));
        history.putFirst(5L, photo(5));
        assertEquals(List.of(5L, 12L, 11L, 10L, 9L, 8L, 7L, 6L, 4L, 3L), ids(history.sortGetAll()));
        String tradeNo = Retrofit2Builder.get(TradeService.class).createMember(new CrateTradeMemberDTO(1L)).execute().body().getData().getTradeNo();
        Backend.markTradePaid(tradeNo);
        // Logging in again after the trade is paid makes the cached user a member, which raises
        // the limit.
        login(1003);
        // The 48 new ids lead, 60 down to 13, followed by the old list 5, 12 and on; the member
        // limit keeps 50, so the last one kept is 12.
        for (long id = 13; id <= 60; id++) history.putFirst(id, photo(id));
        List<Long> kept = ids(history.sortGetAll());
        assertEquals(50, kept.size());
        assertEquals(List.of(60L, 12L), List.of(kept.get(0), kept.get(49)));
    }

    /**
     * A photo with only its id set, which is all that ids() reads back.
     */
    static PhotoStatusesVO photo(long id) {
        PhotoStatusesVO photo = new PhotoStatusesVO();
        photo.setPhotoStatusesId(id);
        return photo;
    }
}
