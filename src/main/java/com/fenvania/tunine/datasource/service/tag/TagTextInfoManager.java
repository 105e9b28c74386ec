/*
 * Keeps up to 100 TagTextVO entries in a TreeMap keyed by label ID; the map is created on the
 * first add. When the map is full, adding evicts the entry with the smallest key, and add and
 * update then write the whole manager back through TagCache.saveInfoManager. Lookups by ID read
 * the map directly, while lookups by text scan every value in key order.
 */
package com.fenvania.tunine.datasource.service.tag;

import com.fenvania.tunine.datasource.cache.tag.TagCache;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class TagTextInfoManager {
    private TreeMap<Long, TagTextVO> tagTextVOHashMap; // 最多只有100个数据
    private final transient int cacheLimit = 100;
    private transient TagCache tagCache;

    public TreeMap<Long, TagTextVO> getTagTextVOHashMap() {
        return tagTextVOHashMap;
    }

    public void setTagTextVOHashMap(TreeMap<Long, TagTextVO> tagTextVOHashMap) {
        this.tagTextVOHashMap = tagTextVOHashMap;
    }

    public TagTextInfoManager(TagCache tagCache) {
        this.tagCache = tagCache;
    }

    public void setTagCache(TagCache tagCache) {
        this.tagCache = tagCache;
    }

    /**
     * 添加
     *
     * @param vo {@link TagTextVO}
     */
    public void add(TagTextVO vo) {
        if (tagTextVOHashMap == null) {
            tagTextVOHashMap = new TreeMap<>();
        }
        // At 100 or more entries the smallest key is removed first; e.g. with keys 5 to 104
        // present, adding 200 removes 5 and leaves 100 entries. The removal also happens when the
        // new label ID is already present, so re-adding an existing key at the limit leaves 99.
        if (tagTextVOHashMap.size() >= cacheLimit) {
            Set<Long> keys = tagTextVOHashMap.keySet();
            if (!keys.isEmpty()) {
                Iterator<Long> iterator = keys.iterator(); // 获取Set集合的迭代器
                if (iterator.hasNext()) {
                    Long oldestKey = iterator.next(); // TreeMap按key排序，第一个是最小的key
                    tagTextVOHashMap.remove(oldestKey);
                }
            }
        }
        // TreeMap uses natural ordering here, so a vo whose label ID is null makes put throw.
        tagTextVOHashMap.put(vo.getLabelId(), vo);
        tagCache.saveInfoManager(this);
    }

    /**
     * 查询数据
     *
     * @param labelId 标签ID
     */
    public TagTextVO queryTagById(Long labelId) {
        return tagTextVOHashMap == null ? null : tagTextVOHashMap.get(labelId);
    }

    /**
     * 查询数据
     *
     * @param labelText 标签文字
     */
    public TagTextVO queryTagByText(String labelText) {
        if (tagTextVOHashMap == null) {
            return null;
        }
        // Returns the first match in ascending label ID order; a null labelText matches an entry
        // whose text is null.
        for (TagTextVO item : tagTextVOHashMap.values()) {
            if (Objects.equals(item.getLabelText(), labelText)) {
                return item;
            }
        }
        return null;
    }

    /**
     * 更新
     *
     * @param labelId 标签ID
     * @param vo      {@link TagTextVO}
     */
    public boolean update(Long labelId, TagTextVO vo) {
        // A null ID changes nothing and skips saving.
        if (labelId == null) {
            return false;
        }
        // With no map yet, vo is stored under its own getLabelId rather than labelId, and false is
        // returned even though it was saved.
        if (tagTextVOHashMap == null) {
            add(vo);
            return false;
        }
        // A new labelId at the limit first drops the smallest one, as add does.
        if (!tagTextVOHashMap.containsKey(labelId) && tagTextVOHashMap.size() >= cacheLimit) {
            tagTextVOHashMap.remove(tagTextVOHashMap.firstKey());
        }
        tagTextVOHashMap.put(labelId, vo);
        tagCache.saveInfoManager(this);
        return true;
    }
}
