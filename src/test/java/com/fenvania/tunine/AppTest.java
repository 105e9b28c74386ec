package com.fenvania.tunine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * Base of the job tests: the app runs as the manifest sets it up, against the backend replacement
 * (stubs/backend) on the port that the app's api_base_url names, reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws ReflectiveOperationException {
        Backend.start(18080);
        Backend.reset();
        // Activities of earlier tests are never destroyed: each test gets its own EventBus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper (and its clock) until the condition holds: answers come from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the text shows somewhere in the activity's window. */
    public static void waitForText(Activity activity, String text) {
        waitUntil(() -> texts(activity.getWindow().getDecorView()).contains(text));
    }

    /** Every text shown in a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Starts, as the system would, the activity that the app asked for last, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a seed user in as the app keeps a login: the profile with its session_token in CurrentUserCache. */
    public static LoginUserVO login(long userId) {
        try {
            Result<UserInfoVO> result = Retrofit2Builder.get(UserService.class).getUserInfo(userId).execute().body();
            JsonObject json = GsonJsonBuilder.get().toJsonTree(result.getData()).getAsJsonObject();
            json.addProperty("session_token", "seed-token-" + userId);
            LoginUserVO user = GsonJsonBuilder.get().fromJson(json, LoginUserVO.class);
            new CurrentUserCache(MMKVCache.get()).login(user);
            return user;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
