/*
 * Exercises RequestCallback against the backend replacement: a rejected login, an authenticated
 * request plus a raw download, and a stored session the backend refuses. The private call helper
 * turns Retrofit's asynchronous enqueue into a blocking call by idling the main looper until one
 * of the three callback paths sets done, then returns the success body or null. Assertions read
 * the toast RequestCallback showed and the values left in SPFUtil.
 */
package com.ixnenor.hapjia.http;

import static com.ixnenor.hapjia.TestSupport.awaitMain;
import static com.ixnenor.hapjia.TestSupport.base64;
import static com.ixnenor.hapjia.TestSupport.map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnenor.hapjia.TestSupport;
import com.ixnenor.hapjia.utils.SPFUtil;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * Static, so the server starts at class load, before the api instance field below makes
     * HttpManager read the base URL.
     */
    private static final BackendServer server = TestSupport.server();
    private final ApiService api = HttpManager.getInstance().SERVICE;

    /** Enqueues through RequestCallback and returns the success body, or null once onFailed/onFailure ran. */
    private static <T> T call(Call<T> call) {
        AtomicReference<T> body = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        call.enqueue(new RequestCallback<T>() {
            @Override
            public void onSuccess(T response) {
                body.set(response);
                done.set(true);
            }

            @Override
            public void onFailed(Response<T> response) {
                // The super call keeps RequestCallback's own failure handling, whose toast and
                // stored-login changes the tests check.
                super.onFailed(response);
                done.set(true);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                super.onFailure(c, t);
                done.set(true);
            }
        });
        // The loop waits on done rather than on body, since every failure path leaves body null.
        awaitMain(done::get);
        return body.get();
    }

    @Test
    public void aWrongPasswordToastsTheServersMessageAndKeepsTheLogin() {
        // A login marker is stored first; the last assertion shows that a wrong password leaves it
        // untouched.
        SPFUtil.saveStringValue("userId", "1001");
        assertNull(call(api.userLogin(map("password", base64("wrong-password"), "phoneNumber", "13800000001", "lastLoginEquipment", ""))));
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1001", SPFUtil.getStringValue("userId"));
    }

    @Test
    public void aRequestCarriesTheLoginBeforePushHasAClientIdAndADownloadGetsTheFile() throws Exception {
        // login stores userId and loginInfo through the real login API, and jhUser then has to
        // succeed with them.
        TestSupport.login("13800000001", "hapjia2024");
        assertEquals("13800000001", call(api.jhUser()).data.getPhoneNumber());

        String image = server.url() + "files/goods-8001.png";
        try (InputStream in = new URL(image).openStream()) {
            // Fetches the same file twice, once with a plain URL stream and once through the
            // service's download call with an absolute URL, and requires the bytes to be
            // identical.
            assertArrayEquals(in.readAllBytes(), api.download(image).execute().body().bytes());
        }
    }

    @Test
    public void anErrorCode403ClearsTheStoredLogin() {
        SPFUtil.saveStringValue("userId", "1001");
        // The stored session is one the backend replacement rejects, so jhUser goes to onFailed
        // and RequestCallback clears the login.
        SPFUtil.saveStringValue("loginInfo", "{\"userId\":\"1001\",\"sessionId\":\"expired\"}");
        SPFUtil.saveStringValue("phone", "13800000001");
        assertNull(call(api.jhUser()));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // All three stored keys read back empty afterwards, the phone number included.
        assertEquals("", SPFUtil.getStringValue("userId"));
        assertEquals("", SPFUtil.getStringValue("loginInfo"));
        assertEquals("", SPFUtil.getStringValue("phone"));
    }
}
