package com.fenvania.tunine.datasource.cache;

import java.util.List;

public class BaseCache {
  private final ICache cache;

  protected BaseCache(ICache cache) {
    this.cache = cache;
  }

  /**
   * 获取缓存，并转显示成相应的对象
   *
   * @param key    缓存key
   * @param tClass 转换对象的类型
   * @return tClass类型的对象
   */
  public <T> T get(String key, Class<T> tClass) {
    return cache.get(key, tClass);
  }

  /**
   * 获取缓存，并转显示成相应的对象List
   *
   * @param key    缓存key
   * @param tClass 转换对象的类型
   * @return tClass类型的对象List
   */
  public <T> List<T> getList(String key, Class<T> tClass) {
    return cache.getList(key, tClass);
  }

  /**
   * 对象保存到缓存
   */
  public void save(String key, Object value) {
    // A null value deletes the entry, so saving null works as a clear.
    if (value == null) {
      this.remove(key);
      return;
    }
    cache.save(key, value);
  }

  /**
   * 删除缓存中的对象
   *
   * @param key 缓存key
   */
  public void remove(String key) {
    cache.remove(key);
  }
}
