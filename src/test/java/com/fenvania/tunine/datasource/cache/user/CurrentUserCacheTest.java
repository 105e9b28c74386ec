/*
 * Checks that CurrentUserCache keeps its login in MMKV rather than in the instance. One cache logs
 * in a LoginUserVO parsed from JSON. MMKV is then initialized again and a new cache is built, and
 * it still reports the login and the same id and token. After logout, both a fresh cache and the
 * same instance report no user.
 */
package com.fenvania.tunine.datasource.cache.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.service.user.LoginUserVO;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login is kept in MMKV: a later MMKVCache (e.g. after a restart) still sees it until logout. */
@RunWith(RobolectricTestRunner.class)
public class CurrentUserCacheTest {

    @Test
    public void loginIsKeptUntilLogout() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The JSON uses the key session_token, which Gson maps onto the VO's session_token field;
        // userId 7 becomes the Long checked below.
        new CurrentUserCache(MMKVCache.get()).login(
                GsonJsonBuilder.get().fromJson("{\"userId\":7,\"username\":\"图九\",\"session_token\":\"token-7\"}", LoginUserVO.class));

        // Initializing MMKV again and building a new cache means the check below can only pass
        // through what MMKV itself holds.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        CurrentUserCache cache = new CurrentUserCache(MMKVCache.get());
        assertTrue(cache.isLogin());
        LoginUserVO current = cache.getCurrent();
        assertEquals(Long.valueOf(7), current.getUserId());
        assertEquals("token-7", current.getSession_token());

        cache.logout();
        // Logout is seen through a new cache built on the same store, not just through the
        // instance that logged out.
        assertFalse(new CurrentUserCache(MMKVCache.get()).isLogin());
        // The instance that logged out also drops its current user and returns null.
        assertNull(cache.getCurrent());
    }
}
