/*
 * Sends real requests through Retrofit2Builder to a local HttpServer and records which
 * TunineCallBack method is called, and with what. The path /ok answers 200 with a small JSON body,
 * and any other path answers 500 with plain text. A port with no listener gives a connection
 * failure. MMKV and Retrofit2Builder are initialized before each test, and the server is stopped
 * after it.
 */
package com.fenvania.tunine.common.retrofit2.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvania.tunine.common.retrofit2.retrofit2.Retrofit2Builder;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** Every request of the app ends in TunineCallBack: success(body) for a 2xx answer, fail(message) otherwise. */
@RunWith(RobolectricTestRunner.class)
public class TunineCallBackTest {
    interface Api {
        @GET
        Call<Object> get(@Url String url);
    }

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Retrofit2Builder.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system choose a free port, which url() reads back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            // Gson decodes this body into a map whose toString is {code=00000}, the text the
            // success test expects.
            byte[] body = (ok ? "{\"code\":\"00000\"}" : "error").getBytes();
            exchange.sendResponseHeaders(ok ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** What reached the callback on the main thread: "success:" + body or "fail:" + message. */
    private String call(String url) throws InterruptedException {
        String[] result = new String[1];
        Retrofit2Builder.get(Api.class).get(url).enqueue(new TunineCallBack<Object>() {
            @Override
            public void success(Object body) {
                result[0] = "success:" + body;
            }

            @Override
            public void fail(String message) {
                result[0] = "fail:" + message;
            }
        });
        // Polls up to 1000 times, 10 ms apart, for about 10 s in all. Each pass drains the main
        // looper because the callback is delivered there. If nothing arrives, null is returned and
        // the test's assertion fails.
        for (int i = 0; i < 1000 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void okAnswerGoesToSuccessWithTheBody() throws Exception {
        assertEquals("success:{code=00000}", call(url("/ok")));
    }

    @Test
    public void serverErrorGoesToFailWithTheHttpCode() throws Exception {
        // A 500 status reaches fail() with a message that ends in the status code in parentheses.
        assertEquals("fail:服务器异常(500)", call(url("/error")));
    }

    @Test
    public void refusedConnectionGoesToFail() throws Exception {
        int port;
        // Binds a free port and closes the socket at once, so a connection to that port is
        // refused. The failure message must start with the network-error prefix and name the port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String result = call("http://127.0.0.1:" + port + "/ok");
        assertTrue(result, result.startsWith("fail:网络异常:") && result.contains(String.valueOf(port)));
    }
}
