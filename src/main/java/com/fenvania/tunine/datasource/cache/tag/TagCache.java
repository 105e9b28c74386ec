/*
 * Persists tag text and a TagTextInfoManager in the cache under two fixed keys. getInfoManager
 * always returns a manager tied to this cache. If none is stored it builds a new one; if one is
 * stored, this cache is attached to it again.
 */
package com.fenvania.tunine.datasource.cache.tag;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.ICache;
import com.fenvania.tunine.datasource.service.tag.TagTextInfoManager;
import com.fenvania.tunine.datasource.service.tag.TagTextVO;

public class TagCache extends BaseCache {
    public TagCache(ICache cache) {
        super(cache);
    }

    public void save(TagTextVO tagTextVO) {
        save("tag_text",tagTextVO);
    }

    public TagTextVO get() {
        return get("tag_text",TagTextVO.class);
    }

    public TagTextInfoManager getInfoManager() {
        TagTextInfoManager manager = get("tag_text_manager",TagTextInfoManager.class);
        if (manager == null) {
            manager = new TagTextInfoManager(this);
        }
        // Runs on both branches, so a manager read back from storage also points at this cache
        // before it is returned.
        manager.setTagCache(this);
        return manager;
    }

    public void saveInfoManager(TagTextInfoManager tagTextInfoManager) {
        save("tag_text_manager",tagTextInfoManager);
    }
}
