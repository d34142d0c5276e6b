package com.ixnenor.hapjia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixnenor.hapjia.http.HttpManager;
import com.ixnenor.hapjia.http.HttpResult;
import com.ixnenor.hapjia.models.HomeNavigationResponse;
import com.ixnenor.hapjia.models.LoginResponse;
import com.ixnenor.hapjia.utils.ActivityManager;
import com.ixnenor.hapjia.utils.SPFUtil;
import com.king.zxing.CameraScan;
import com.king.zxing.CaptureActivity;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared by the tests: the backend replacement on 127.0.0.1, started before anything reads Constants.BASE_URL
 * (call {@link #server()} from a static initialiser or @BeforeClass), and waiting for answers that Retrofit
 * delivers on the main looper.
 */
public final class TestSupport {
    private static final long TIMEOUT_MS = 10000;

    private TestSupport() {
    }

    /** The running backend replacement (started on first use; Constants.BASE_URL then points at it). */
    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Logs in through the app's own API and stores the answer as the login screens do. */
    public static void login(String phone, String password) throws Exception {
        LoginResponse user = HttpManager.getInstance().SERVICE.userLogin(map("phoneNumber", phone, "password", base64(password))).execute().body().data;
        SPFUtil.saveStringValue("userId", user.getUserId());
        SPFUtil.saveStringValue("loginInfo", new Gson().toJson(user));
    }

    /** A request map from alternating keys and values. */
    public static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put(keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** A password as the app sends it (Base64). */
    public static String base64(String password) {
        return Base64.getEncoder().encodeToString(password.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Opens the scanner screen from the Intent that started it and returns the result the scanner hands back for
     * the code. Robolectric has no camera, so no frame arrives: the text is handed back as the scanner returns it.
     */
    public static Intent scanned(Intent scanner, String code) throws ClassNotFoundException {
        Class<? extends CaptureActivity> screen = Class.forName(scanner.getComponent().getClassName()).asSubclass(CaptureActivity.class);
        CaptureActivity opened = Robolectric.buildActivity(screen, scanner).setup().get();
        assertNotNull(opened.findViewById(opened.getPreviewViewId()));
        assertFalse(opened.isFinishing());
        opened.finish();
        return new Intent().putExtra(CameraScan.SCAN_RESULT, code);
    }

    /** Lays the list out on a 1080x1920 screen, as a device would, and returns the row at that position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Finishes every activity the app's stack still holds, so no screen or loading dialog outlives its test. */
    public static void finishActivities() {
        for (Activity activity; (activity = ActivityManager.peek()) != null; ) {
            activity.finish();
        }
    }

    /**
     * Sends one more request and idles the main looper until its answer has come: the backend answers in turn, so the
     * answers to the requests sent before it have come and been handled too.
     */
    public static void awaitEarlierAnswers() {
        AtomicBoolean answered = new AtomicBoolean();
        HttpManager.getInstance().SERVICE.listApply().enqueue(new Callback<HttpResult<List<HomeNavigationResponse>>>() {
            @Override
            public void onResponse(Call<HttpResult<List<HomeNavigationResponse>>> call, Response<HttpResult<List<HomeNavigationResponse>>> response) {
                answered.set(true);
            }

            @Override
            public void onFailure(Call<HttpResult<List<HomeNavigationResponse>>> call, Throwable t) {
                answered.set(true);
            }
        });
        awaitMain(answered::get);
    }

    /** Idles the main looper until the condition holds; fails the test after 10 seconds. */
    public static void awaitMain(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("not reached on the main looper within " + TIMEOUT_MS + " ms");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
