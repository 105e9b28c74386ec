/*
 * Stores one BaseListCacheManager subclass as a single cache entry. The entry's key is derived
 * from that subclass's simple name, so each manager type gets exactly one slot.
 */
package com.fenvania.tunine.datasource.cache;

public class BaseListCache<M extends BaseListCacheManager<?, ?>> extends BaseCache {
  private final Class<M> dClass;

  public BaseListCache(ICache cache, Class<M> dClass) {
    super(cache);
    this.dClass = dClass;
  }

  /**
   * 获取保存列表的key
   */
  public String getSaveKey() {
    // For example, a manager class named History maps to the key "list_cache_History".
    return BaseListCacheManager.getSaveKey(dClass);
  }

  /**
   * 获取保存的列表
   *
   * @return 保存的列表
   */
  public M get() {
    M manager = get(BaseListCacheManager.getSaveKey(dClass), dClass);
    if (manager != null) {
      // The manager's link back to this cache is transient and so is lost when the manager is
      // stored. It must be set again so that the manager's own commit() and getSaveKey() work.
      manager.setBaseListCache(this);
    }
    return manager;
  }

  /**
   * 保存列表
   *
   * @param manager 待保存的列表
   */
  public void commit(M manager) {
    save(getSaveKey(), manager);
  }

  /**
   * 清空列表
   */
  public void clear() {
    // BaseCache.save() turns a null value into remove(), so clearing deletes the key.
    save(BaseListCacheManager.getSaveKey(dClass), null);
  }
}
