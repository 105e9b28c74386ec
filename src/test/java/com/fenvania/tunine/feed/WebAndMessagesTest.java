package com.fenvania.tunine.feed;

import static com.fenvania.tunine.feed.FeedTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvania.tunine.AppTest;
import com.fenvania.tunine.R;
import com.fenvania.tunine.adapter.recycler.user.UserMessageAdapter;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.datasource.service.user.UserMessageVO;
import com.fenvania.tunine.platform.app.AppIntentActivity;
import com.fenvania.tunine.platform.main.MainActivity;
import com.fenvania.tunine.platform.user.UserInfoActivity;
import com.fenvania.tunine.platform.user.UserMessageActivity;
import com.fenvania.tunine.platform.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import backend.Backend;
import q.rorbin.badgeview.QBadgeView;

/** The in-app browser and my messages. */
public class WebAndMessagesTest extends AppTest {

    /** A blank address goes nowhere; a feed nav card opens its page, titled by the page; Back walks the page history first. */
    @Test
    public void browserTakesThePageTitleAndGoesBackThroughItsHistoryFirst() {
        MainActivity main = FeedTest.main(1004);
        // A whitespace-only address only toasts and starts no activity.
        WebViewActivity.start(main, " ");
        assertEquals("指向地址为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        RecyclerView strip = FeedTest.push(main).findViewById(R.id.main_header_navigation_recycler_view);
        // Waits for all three nav cards before tapping the first.
        waitUntil(() -> strip.getAdapter().getItemCount() == 3);
        row(strip, 0).performClick();
        WebViewActivity web = next();
        String page = Backend.baseUrl() + "page/nav-city";
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // Until the page sends its own title, the toolbar shows the address.
        assertEquals(page, toolbar.getTitle().toString());
        // The WebView is the first child of the root container.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.roo_view)).getChildAt(0);
        ShadowWebView browser = shadowOf(view);
        waitUntil(() -> page.equals(browser.getLastLoadedUrl()));

        // the page's part: it loads, has a title, and links on twice
        browser.pushEntryToHistory(page);
        browser.getWebChromeClient().onReceivedTitle(view, "城市夜色");
        assertEquals("城市夜色", toolbar.getTitle().toString());
        browser.pushEntryToHistory(page + "#2");
        browser.pushEntryToHistory(page + "#3");
        // Each Back steps one entry back while history remains. Only with no history left does the
        // screen finish.
        back(web);
        assertEquals(page + "#2", view.getOriginalUrl());
        back(web);
        assertEquals(page, view.getOriginalUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    /** The unread count badges the header avatar, which opens my messages; opening an unread one marks it read; a follower's name opens the profile; blank content shows none. */
    @Test
    public void unreadCountBadgesTheAvatarAndOpeningAMessageMarksItRead() {
        View avatar = FeedTest.push(FeedTest.main(1003)).findViewById(R.id.view_main_header_avatar); // 3 messages, 2 unread
        waitUntil(() -> "2".equals(badge(avatar)));
        avatar.performClick();
        // Opening the messages clears the badge straight away.
        assertNull(badge(avatar));

        UserMessageActivity messages = next();
        waitForText(messages, "我的消息");
        RecyclerView list = messages.findViewById(R.id.single_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Before the tap, the middle message is still unread.
        assertEquals("你的图片被推荐了|林间小鹿关注了你|欢迎来到图九 (read)|", titles(list));
        row(list, 1).performClick();
        waitUntil(() -> titles(list).equals("你的图片被推荐了|林间小鹿关注了你 (read)|欢迎来到图九 (read)|"));
        // a message with blank content, bound into a row that showed some, shows none
        list.setItemAnimator(null);
        ((UserMessageAdapter) list.getAdapter()).set(2, GsonJsonBuilder.get().fromJson("{\"title\":\"空消息\",\"content\":\" \"}", UserMessageVO.class));
        waitUntil(() -> true);
        assertEquals("", ((TextView) row(list, 2).findViewById(R.id.message_content)).getText().toString());
        // the follower's name links to the profile through the app's deep-link entry
        TextView content = row(list, 1).findViewById(R.id.message_content);
        ((Spanned) content.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(content);
        // The link passes through WebViewActivity, which finishes at once. AppIntentActivity then
        // opens the profile.
        assertTrue(AppTest.<WebViewActivity>next().isFinishing());
        AppTest.<AppIntentActivity>next();
        waitForText(AppTest.<UserInfoActivity>next(), "在山海之间慢慢走");

        // A new screen reads the count back as 1, so opening the message marked it read for good.
        View again = FeedTest.push(FeedTest.main(1003)).findViewById(R.id.view_main_header_avatar);
        waitUntil(() -> "1".equals(badge(again)));
    }

    public static void back(Activity activity) {
        // A full down and up pair, so Back is handled as a complete key press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitUntil(() -> true);
    }

    /** The message titles in order; a grey one (#929292) is marked read, a black one must be black. */
    static String titles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            TextView title = row(list, i).findViewById(R.id.message_title);
            // Colours are ARGB: grey means read, and anything other than grey or black fails.
            boolean read = title.getCurrentTextColor() == 0xFF929292;
            assertTrue(read || title.getCurrentTextColor() == 0xFF000000);
            out.append(title.getText()).append(read ? " (read)|" : "|");
        }
        return out.toString();
    }

    /** The number on the QBadgeView in the overlay of the avatar's parent, or null when there is none. */
    static String badge(View avatar) {
        try {
            Field group = ViewOverlay.class.getDeclaredField("mOverlayViewGroup");
            group.setAccessible(true);
            // The badge sits in the overlay of the avatar's parent. That overlay's private group
            // can be null when nothing was ever added.
            ViewGroup overlay = (ViewGroup) group.get(((ViewGroup) avatar.getParent()).getOverlay());
            Field text = QBadgeView.class.getDeclaredField("text");
            text.setAccessible(true);
            for (int i = 0; overlay != null && i < overlay.getChildCount(); i++) {
                if (overlay.getChildAt(i) instanceof QBadgeView) {
                    return (String) text.get(overlay.getChildAt(i));
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            // If a field is missing, the test fails instead of reading it as no badge.
            throw new AssertionError(e);
        }
    }
}
