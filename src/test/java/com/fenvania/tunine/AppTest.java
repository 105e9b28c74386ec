package com.fenvania.tunine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.bumptech.glide.Glide;
import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.fenvania.tunine.datasource.Result;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.fenvania.tunine.datasource.service.user.UserInfoVO;
import com.fenvania.tunine.datasource.service.user.UserService;
import com.fenvania.tunine.platform.setup.SetupActivity;
import com.fenvania.tunine.platform.main.MainActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import backend.Backend;

/**
 * Base of the job tests: the app runs as the manifest sets it up, against the backend replacement
 * (stubs/backend) on the port that the app's api_base_url names, reset to its seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // The same port every time, the one the app's base url points at.
        Backend.start(18080);
        Backend.reset();
        // Each test gets its own EventBus, as on a fresh install.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the app's image loads and calls still on their way end within this test, then closes the screens that it
     * left open: an answer that came later would lay out this test's screens while the next test starts, before its
     * application exists.
     */
    @After
    public void finishCalls() throws ReflectiveOperationException {
        Glide.tearDown();
        // The built client lives in a private static field and may still be unset, hence the null
        // check.
        Field field = Retrofit2Builder.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        if (retrofit != null) {
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            // A finished call still has its callback waiting on the main looper, so both
            // conditions must hold together.
            waitUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        }
        // The screens close only after their answers have landed, so no answer reaches a closed
        // screen.
        closeActivities();
    }

    /**
     * Closes every activity still open, as leaving the app does, window and all. Their threads post to the main
     * looper on their own clock (the feed's search hint every 8 s, the SMS countdown, DialogX's tips dismissing
     * themselves): with the windows gone, none of that lays out a screen of this test in a later one. Closing also
     * stops the hint and lets DialogX end the dialogs that these screens show.
     */
    private static void closeActivities() {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        // Every lifecycle stage is walked, since a screen left paused or stopped is still open.
        for (Stage stage : Stage.values()) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) {
                if (!activity.isDestroyed()) {
                    // the controller that built the activity, which Robolectric keeps in its shadow
                    ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(activity), "controller");
                    // close() takes the activity through pause, stop and destroy as the system
                    // would.
                    controller.close();
                }
            }
        }
        // Runs what the closing posted, before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its clock) until the condition holds: answers come from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // A real-time limit of 15 s: a condition that never holds fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round moves the looper clock 10 ms, so delayed posts such as timers also run.
            // The sleep gives the network threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last round posted. waitUntil(() -> true) does only this and so flushes
        // the looper.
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
        // A GONE or INVISIBLE view hides its whole subtree from the result.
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
        // Takes the intent off Robolectric's list of started activities, so the next call gets
        // another one or null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            // an implicit intent goes to the activity whose filter takes it, as on a device
            ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            Class<T> type = (Class<T>) Class.forName(component.getClassName());
            // setup() runs create, start and resume and makes the window visible.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches the app (the launcher's splash) and returns the screen it routes to, the last one it opened. */
    public static <T extends Activity> T launch() {
        Activity splash = Robolectric.buildActivity(SetupActivity.class).setup().get();
        // The splash finishes once it has routed on and started the next screen.
        waitUntil(splash::isFinishing);
        return next();
    }

    /** Opens the main screen and taps the bottom bar's tab (0 feed, 1 discover, 2 favorites, 3 me). */
    public static MainActivity mainTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapTab(main, tab);
        return main;
    }

    /** Taps item i of the main screen's bottom bar. */
    public static void tapTab(Activity main, int i) {
        View bar = main.findViewById(R.id.main_bottom_bar);
        waitUntil(() -> bar.getWidth() > 0);
        // The bar is taken as four equal tabs, and x is the centre of tab i. With a width of 1080,
        // tab 1 is at 1080 × 1.5 / 4 = 405.
        float x = bar.getWidth() * (i + 0.5f) / 4;
        long now = SystemClock.uptimeMillis();
        // Down and up come at the same moment, so the bar sees a tap, not a long press.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        waitUntil(() -> true);
    }

    /** The first shown TextView (depth first) with this text, or null. */
    public static View find(View root, String text) {
        List<View> all = findAll(root, text);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every shown TextView with this text, depth first. */
    public static List<View> findAll(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(findAll(((ViewGroup) root).getChildAt(i), text));
        }
        return out;
    }

    /** The view that a finger's tap on v reaches: the nearest around it with a click listener, or its list item. */
    public static View clickable(View v) {
        // Stops at the first view with a click listener or at a direct child of an AdapterView. It
        // gives null when the root is passed with neither.
        while (v != null && !v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** Taps the text as a finger would, once it shows: the nearest view around it that takes the click. */
    public static void tap(View root, String text) {
        waitUntil(() -> findAll(root, text).stream().anyMatch(v -> clickable(v) != null));
        View v = findAll(root, text).stream().map(AppTest::clickable).filter(Objects::nonNull).findFirst().get();
        // With no listener, v stopped as a list item, so the tap goes through the list's item
        // click.
        if (!v.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        waitUntil(() -> true);
    }

    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view with this id once it exists. */
    public static void tap(Activity activity, int id) {
        waitUntil(() -> activity.findViewById(id) != null);
        activity.findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /**
     * Follows the adapter's notifications from now on: [0] is the row count that they add up to, which stays equal to
     * getItemCount() while the list is told right, and [1] counts the changes announced past that count.
     */
    public static int[] notified(RecyclerView.Adapter<?> adapter) {
        // [0] starts at the current count, so only changes from now on move it.
        int[] notified = {adapter.getItemCount(), 0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change announces no range, so the count is read again.
                notified[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                // A change reaching past the notified rows counts once. With 5 rows, a change at 4
                // of 2 rows ends at 6 > 5.
                notified[1] += start + count > notified[0] ? 1 : 0;
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notified[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notified[0] -= count;
            }
        });
        return notified;
    }

    /** Logs a seed user in as the app keeps a login: the profile with its session_token in CurrentUserCache. */
    public static LoginUserVO login(long userId) {
        try {
            // A blocking call on this thread. A null body throws here.
            Result<UserInfoVO> result = Retrofit2Builder.get(UserService.class).getUserInfo(userId).execute().body();
            JsonObject json = GsonJsonBuilder.get().toJsonTree(result.getData()).getAsJsonObject();
            // The token is added to the profile's JSON, replacing any that came with it, before it
            // becomes a LoginUserVO.
            json.addProperty("session_token", "seed-token-" + userId);
            LoginUserVO user = GsonJsonBuilder.get().fromJson(json, LoginUserVO.class);
            // Stored as the app stores a login, so the following requests carry it.
            new CurrentUserCache(MMKVCache.get()).login(user);
            return user;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
