package com.fenvania.tunine.datasource.cache;

import java.util.List;

/**
 * Implementations convert stored values to the requested type on read.
 */
public interface ICache {
  /**
   * 获取缓存，并转显示成相应的对象
   *
   * @param key    缓存key
   * @param tClass 转换对象的类型
   * @return tClass类型的对象
   */
  <T> T get(String key, Class<T> tClass);

  /**
   * 获取缓存，并转显示成相应的对象List
   *
   * @param key    缓存key
   * @param tClass 转换对象的类型
   * @return tClass类型的对象List
   */
  <T> List<T> getList(String key, Class<T> tClass);

  /**
   * 对象保存到缓存
   */
  void save(String key, Object value);

  /**
   * 删除缓存中的对象
   *
   * @param key 缓存key
   */
  void remove(String key);

  /**
   * @return 缓存时长
   */
  long timeout();
}
