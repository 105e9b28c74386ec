/*
 * Checks a BaseListCache that stores a SearchListManager in MMKV. The cache starts empty. After
 * one manager holding one hot keyword is committed, get() returns a manager whose sorted list
 * starts with that keyword.
 */
package com.fenvania.tunine.datasource.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvania.tunine.datasource.cache.cache.MMKVCache;
import com.fenvania.tunine.datasource.cache.search.SearchListManager;
import com.fenvania.tunine.datasource.service.search.SearchHotVO;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseListCache keeps a list manager in MMKV under its class's key. */
@RunWith(RobolectricTestRunner.class)
public class BaseListCacheTest {

    @Test
    public void firstListIsSavedThroughTheCacheItIsCommittedTo() {
        // MMKV is initialized with the test application before any MMKVCache is taken from it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        BaseListCache<SearchListManager> cache = new BaseListCache<>(MMKVCache.get(), SearchListManager.class);
        // Before any commit the key holds nothing, so get() gives null rather than an empty
        // manager.
        assertNull(cache.get());
        SearchListManager first = new SearchListManager();
        SearchHotVO hot = new SearchHotVO();
        hot.setKeywords("猫");
        first.put("猫", hot);
        // Committing hands the whole manager to the cache, so the next get() sees the entry put on
        // it above.
        cache.commit(first);
        // sortGetAll() orders the entries, and with a single entry index 0 must be the one
        // committed.
        assertEquals("猫", cache.get().sortGetAll().get(0).getKeywords());
    }
}
