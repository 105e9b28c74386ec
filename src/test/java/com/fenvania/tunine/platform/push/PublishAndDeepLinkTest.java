package com.fenvania.tunine.platform.push;

import static com.fenvania.tunine.platform.gallery.GalleryJobsTest.dialogWith;
import static com.fenvania.tunine.platform.gallery.GalleryJobsTest.ids;
import static com.fenvania.tunine.platform.gallery.GalleryJobsTest.tapRow;
import static com.fenvania.tunine.platform.gallery.GalleryJobsTest.timeline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.localpush.LocalPhotoInfo;
import com.fenvania.tunine.adapter.recycler.localpush.PushPhotoAdapter;
import com.fenvania.tunine.common.enums.intent.Intents;
import com.fenvania.tunine.datasource.service.photo.PhotoStatusesVO;
import com.fenvania.tunine.platform.album.AlbumInfoActivity;
import com.fenvania.tunine.platform.app.AppIntentActivity;
import com.fenvania.tunine.platform.main.favorites.FavoritesInfoActivity;
import com.fenvania.tunine.platform.search.SearchActivity;
import com.fenvania.tunine.platform.tag.TagInfoActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.user.UserMemberPrivilegeActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.Backend;

/** Publishing photos (the test plays the picker) and the deep-link entry. */
public class PublishAndDeepLinkTest extends AppTest {

    static File jpeg(String name, int rgb) throws Exception {
        // Each image is a 64 by 48 block of one colour, the same size pick reports in LocalMedia.
        // Different colours give different bytes, and so different MD5 keys.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 48; y++) image.setRGB(x, y, rgb);
        // Written into the app's cache directory, where the app can read it by absolute path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Plays PictureSelector: after the app opens it, hands the picked files to the app's callback. */
    static void pick(PushLocalPhotoActivity push, File... files) throws Exception {
        // PictureSelector ignores a tap within 600 ms of its last one on the uptime clock; here that
        // clock restarts near 0 with each test while the library's last tap (a static) stays
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        // Zeroing the static last-tap time, then advancing the looper clock by a second, puts the
        // select tap well past the 600 ms window.
        lastTap.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The select tap must come first: the result listener called below is read from the
        // picker's config after the app has opened it.
        tap(push, R.id.push_photo_select);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setRealPath(file.getAbsolutePath());
            media.setMimeType("image/jpeg");
            media.setWidth(64);
            media.setHeight(48);
            // The reported size matches the file, and the image/jpeg mime type is what gives the
            // upload key its .jpeg ending.
            media.setSize(file.length());
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // A waitUntil with a condition that is already true is used throughout these helpers to
        // let the screen handle the result before the caller goes on.
        waitUntil(() -> true);
    }

    static void addTopics(PushLocalPhotoActivity push, String text) {
        tapIn(push.findViewById(R.id.push_tag_set), R.id.item_root);
        // The topic input dialog is found by its 保存 text, and its create button takes the typed
        // line.
        Dialog input = dialogWith("保存");
        ((TextView) input.findViewById(R.id.view_input_edittext)).setText(text);
        input.findViewById(R.id.create).performClick();
        waitUntil(() -> true);
    }

    static void tapIn(View parent, int id) {
        parent.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    static List<String> chips(PushLocalPhotoActivity push) {
        // Each chip's text comes out on its own line, so splitting into lines gives the chips in
        // order.
        return texts(push.findViewById(R.id.local_push_photo_chips)).lines().collect(Collectors.toList());
    }

    /** Runs the main looper one task at a time, so a state that lasts only between two answers is seen. */
    static void stepUntil(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The 15-second limit is on the wall clock. When the looper is idle, the loop sleeps 5 ms
        // so that background work can post its answer.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
    }

    @Test
    public void publishUploadsEachPhotoAndItShowsInTheFeedAlbumAndTopic() throws Exception {
        login(1003);
        PushLocalPhotoActivity push = Robolectric.buildActivity(PushLocalPhotoActivity.class).setup().get();
        File sea = jpeg("sea.jpg", 0x2266AA), sand = jpeg("sand.jpg", 0xCC9944);
        pick(push, sea, sand);
        ((TextView) push.findViewById(R.id.local_push_photo_input)).setText("海边的灯塔");
        ((TextView) push.findViewById(R.id.local_push_photo_detail_input)).setText("傍晚的灯塔");
        // The space-separated text becomes two topics, 灯塔 and 傍晚, as the tag check below expects.
        addTopics(push, "灯塔 傍晚");
        tapIn(push.findViewById(R.id.push_album_set), R.id.item_root);
        // Picks the first row of the album dialog, the one listing 城市夜色.
        tapRow(dialogWith("城市夜色").findViewById(R.id.single_recycler_view), 0, 0);
        waitUntil(() -> texts(push.findViewById(R.id.push_album_set)).contains("城市夜色"));
        push.findViewById(R.id.push_photo_sender).performClick();
        // The upload tip shows only while uploads are in flight, so it is looked for one task at a
        // time before success.
        stepUntil(() -> texts(push.getWindow().getDecorView()).contains("正在上传"));
        waitForText(push, "发表成功!");
        // the tip closes after its tick animation, which runs as the screen is drawn
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        waitUntil(() -> {
            push.getWindow().getDecorView().draw(screen);
            return push.isFinishing();
        });

        // The two newest photos on the NEW timeline are taken to be the two just published.
        List<PhotoStatusesVO> published = timeline("sort", "NEW").subList(0, 2);
        Set<String> keys = published.stream().map(PhotoStatusesVO::getContentURL).collect(Collectors.toSet());
        // The keys match the two generated files, so each picked photo was uploaded once.
        assertEquals(Set.of(key(sea), key(sand)), keys);
        for (PhotoStatusesVO photo : published) {
            assertEquals(List.of("海边的灯塔", "傍晚的灯塔", List.of("灯塔", "傍晚"), "城市夜色"),
                    List.of(photo.getTitle(), photo.getDetail(), photo.getTags(), photo.getAlbum().getAlbumName()));
        }
        // The photos show up in album 2001's timeline, and the 傍晚 topic's timeline holds exactly
        // these two photos.
        assertTrue(ids(timeline("albumId", "2001")).containsAll(ids(published)));
        assertEquals(Set.copyOf(ids(published)), Set.copyOf(ids(timeline("tagText", "傍晚"))));
    }

    /** A second tap on a photo's cross before the list is laid out again removes nothing more. */
    @Test
    public void crossTappedTwiceRemovesOnlyItsPhoto() throws Exception {
        login(1003);
        PushLocalPhotoActivity push = Robolectric.buildActivity(PushLocalPhotoActivity.class).setup().get();
        File one = jpeg("one.jpg", 0x336699), two = jpeg("two.jpg", 0x669933), three = jpeg("three.jpg", 0x993366);
        pick(push, one, two, three);
        RecyclerView list = push.findViewById(R.id.push_photo_recycler_view);
        // The cross view is captured once, so the second click goes to the same view before any
        // new layout.
        View cross = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_local_push_photo_close);
        cross.performClick();
        cross.performClick();
        waitUntil(() -> true);
        // Only the first photo is gone, and the other two keep their order.
        assertEquals(List.of(two.getAbsolutePath(), three.getAbsolutePath()),
                ((PushPhotoAdapter) list.getAdapter()).getItems().stream().map(LocalPhotoInfo::getPath).collect(Collectors.toList()));
    }

    /** The upload key: the file's MD5 (hex, leading zeros dropped) and its mime subtype, under tunine/. */
    static String key(File file) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
        // Signum 1 makes the digest an unsigned number, so toString(16) writes it without a sign
        // or leading zeros; a digest starting with bytes 00 1f gives a key starting tunine/1f.
        return "tunine/" + new BigInteger(1, md5).toString(16) + ".jpeg";
    }

    @Test
    public void publishRefusesNoPhotoNoTitleARepeatedAndASixthTopic() throws Exception {
        login(1003);
        PushLocalPhotoActivity push = Robolectric.buildActivity(PushLocalPhotoActivity.class).setup().get();
        // The checks come in order: no photo, then an empty title. Each refusal leaves the screen
        // open for the next step.
        push.findViewById(R.id.push_photo_sender).performClick();
        waitForToast("请选择图片");
        pick(push, jpeg("one.jpg", 0x336699));
        push.findViewById(R.id.push_photo_sender).performClick();
        waitForToast("图片标题不能为空");
        addTopics(push, "山");
        addTopics(push, "山");
        waitForToast("标签已存在");
        // With 山 already chosen, five more would make six, and the whole input is refused.
        addTopics(push, "海 云 雪 风 雨");
        waitForToast("最多只能选择5个话题");
        addTopics(push, "海 云 雪 风");
        assertEquals(List.of("山", "海", "云", "雪", "风"), chips(push));
        // Clearing the shadows means the checks below see only what this tap does: a toast and no
        // new dialog.
        ShadowDialog.reset();
        ShadowToast.reset();
        tapIn(push.findViewById(R.id.push_tag_set), R.id.item_root);
        waitForToast("最多只能选择5个话题");
        assertNull(ShadowDialog.getLatestDialog());
    }

    static Activity open(String link) {
        // The link arrives as an ACTION_VIEW intent, and the entry is expected to finish itself
        // once it has routed or refused it.
        Activity entry = Robolectric.buildActivity(AppIntentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        waitUntil(entry::isFinishing);
        return entry;
    }

    @Test
    public void eachDeepLinkOpensItsScreen() {
        login(1003);
        // Each row holds a link suffix, the activity it must start, and a text to wait for on that
        // screen, or null to skip the text check.
        Object[][] routes = {
                {"url?url=" + Backend.baseUrl() + "page/help", WebViewActivity.class, null},
                {"tag?labelText=猫", TagInfoActivity.class, "猫"},
                {"members", UserMemberPrivilegeActivity.class, "城市漫游者"},
                {"search?keywords=灯塔", SearchActivity.class, "灯塔"},
                {"favorites?favoritesId=4001", FavoritesInfoActivity.class, "我的最爱"},
                {"user?userId=1004", UserInfoActivity.class, "海边的猫"},
                {"album?albumId=2003", AlbumInfoActivity.class, "猫咪日常"}};
        for (Object[] route : routes) {
            open("tunine://app/" + route[0]);
            Activity screen = next();
            assertEquals(route[1], screen.getClass());
            // The text check shows the screen loaded the item named in the link, not just that it
            // opened.
            if (route[2] != null) waitForText(screen, (String) route[2]);
        }
    }

    /** Intents parsing: a number that is missing or not a number, and an id the backend does not know, close the entry. */
    @Test
    public void badLinkValuesCloseTheEntry() {
        login(1003);
        Uri uri = Uri.parse("tunine://app/user?userId=abc");
        for (String key : new String[]{"userId", "albumId"}) {
            try {
                // userId is present but not a number, and albumId is absent from this link; both
                // throw with the key and 参数错误.
                Intents.getLong(uri, key);
                fail();
            } catch (IllegalAccessException e) {
                assertEquals(key + "参数错误", e.getMessage());
            }
        }
        open("tunine://app/user?userId=abc");
        open("tunine://app/tag");
        // A well-formed album id that the backend does not know still closes the entry, after the
        // 专辑不存在 toast.
        open("tunine://app/album?albumId=9999");
        waitForToast("专辑不存在");
        // No started activity is queued, so none of the three links opened a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
