/*
 * Checks that the authorization header on outgoing requests follows CurrentUserCache: after login
 * it equals the stored session_token, and after logout it is absent. A local HttpServer on a free
 * port records the header of each request and answers 204 with no body. Both requests run
 * synchronously, so each captured value is ready when it is asserted.
 */
package com.fenvania.tunine.common.retrofit2.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.user.CurrentUserCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The server knows the user by the authorization header: the session_token while logged in, nothing after logout. */
@RunWith(RobolectricTestRunner.class)
public class Retrofit2BuilderTest {
    interface Api {
        @GET
        Call<Void> get(@Url String url);
    }

    @Test
    public void requestsCarryTheSessionTokenOnlyWhileLoggedIn() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Retrofit2Builder.init(RuntimeEnvironment.getApplication());
        String[] authorization = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // getFirst gives null when the header is missing, which the logout check relies on.
            // Each request overwrites the value left by the previous one.
            authorization[0] = exchange.getRequestHeaders().getFirst("authorization");
            // A length of -1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/user/info";
        try {
            CurrentUserCache cache = new CurrentUserCache(MMKVCache.get());
            cache.login(GsonJsonBuilder.get().fromJson("{\"userId\":7,\"session_token\":\"token-7\"}", LoginUserVO.class));
            // execute() runs on this thread, so the handler has stored the header before the
            // assertion reads it.
            Retrofit2Builder.get(Api.class).get(url).execute();
            assertEquals("token-7", authorization[0]);

            cache.logout();
            Retrofit2Builder.get(Api.class).get(url).execute();
            assertNull(authorization[0]);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
