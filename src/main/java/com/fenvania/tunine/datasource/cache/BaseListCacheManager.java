package com.fenvania.tunine.datasource.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * 支持有序插入的缓存实体
 *
 * @param <K> 用于记录顺序 or 去重
 * @param <T> 实体参数
 */
public abstract class BaseListCacheManager<K, T> implements Serializable {

  /**
   * Transient fields are not kept when stored, so a loaded manager needs setBaseListCache and may
   * have a maxLimit of zero.
   */
  private transient int maxLimit;
  private transient BaseListCache baseListCache;
  /*数据保存*/
  private List<K> keyList;
  /**
   * Values are held in key order; keyList holds the insertion order used by sortGetAll.
   */
  private TreeMap<K, T> param;

  public BaseListCacheManager() {
    this(null);
  }

  public BaseListCacheManager(BaseListCache baseListCache) {
    this(30, baseListCache);
  }

  /**
   * 存储数量上限
   */
  public BaseListCacheManager(int maxLimit, BaseListCache baseListCache) {
    this.baseListCache = baseListCache;
    this.maxLimit = maxLimit;
  }

  /**
   * 设置存储数量上限
   */
  public void setMaxLimit(int maxLimit) {
    this.maxLimit = maxLimit;
  }

  /**
   * 获取存储数量上限
   */
  public int getMaxLimit() {
    return maxLimit;
  }

  /**
   * 设置缓存
   *
   * @param baseListCache 缓存设置实体
   */
  public void setBaseListCache(BaseListCache baseListCache) {
    this.baseListCache = baseListCache;
  }

  /**
   * 获取保存的KEY
   *
   * @return 保存的KEY
   */
  public String getSaveKey() {
    return baseListCache.getSaveKey();
  }

  /**
   * 获取保存的KEY
   *
   * @param clazz 子类类
   * @return 保存的KEY
   */
  public static String getSaveKey(Class<?> clazz) {
    // The key depends only on the simple class name, so two managers with the same simple name
    // share one entry.
    return "list_cache_" + clazz.getSimpleName();
  }

  /**
   * 获取数据
   *
   * @param key 记录的Key
   * @return 数据
   */
  public T get(K key) {
    if (param == null || param.isEmpty()) {
      return null;
    }
    return param.get(key);
  }

  /**
   * 根据数据key查询是否存在
   */
  public boolean contains(K key) {
    if (key == null) {
      return false;
    }
    if (keyList == null || keyList.isEmpty()) {
      return false;
    }
    return keyList.contains(key);
  }

  /**
   * 获取列表部分数据（无序）
   */
  public Collection<T> getAll() {
    if (param == null) {
      return new ArrayList<>();
    }
    return param.values();
  }

  /**
   * 获取存储数据数量
   *
   * @return 数量
   */
  public int getSize() {
    if (param == null) {
      return 0;
    }
    return param.size();
  }

  /**
   * 获取列表部分数据（有序）
   */
  public List<T> sortGetAll() {
    if (param == null) {
      return new ArrayList<>();
    }
    List<T> list = new ArrayList<>();
    // Assumes keyList is set whenever param is, as put always keeps them paired.
    for (int i = 0; i < keyList.size(); i++) {
      list.add(i, param.get(keyList.get(i)));
    }
    return list;
  }

  /**
   * 插入数据
   *
   * @param index 插入的下标,-1为末尾追加
   * @param key   数据Key
   * @param t     数据
   * @return 插入成功
   */
  public boolean put(int index, K key, T t) {
    if (param == null || keyList == null) {
      param = new TreeMap<>();
      keyList = new ArrayList<>();
    }
    // A key put again moves to the given index, so it neither stays behind nor costs an entry
    keyList.remove(key);
    //达到上限时删除 removeIndex 指定的记录
    if (!keyList.isEmpty() && keyList.size() >= getMaxLimit()) {
      int rm_index = removeIndex(getSize());
      K rm_key = keyList.get(rm_index);
      keyList.remove(rm_index);
      //移除
      param.remove(rm_key);
      return put(index, key, t);
    }
    param.put(key, t);
    if (index == -1) {
      keyList.add(key);
    } else {
      keyList.add(index, key);
    }
    return true;
  }

  /**
   * 末尾追加数据
   *
   * @param key 数据Key
   * @param t   数据
   */
  public boolean put(K key, T t) {
    return put(-1, key, t);
  }

  /**
   * 头部添加数据
   *
   * @param key 数据Key
   * @param t   数据
   * @return 插入成功
   */
  public boolean putFirst(K key, T t) {
    return put(0, key, t);
  }

  /**
   * 删除数据
   *
   * @param key 数据的key
   */
  public void remove(K key) {
    if (key == null) {
      return;
    }
    if (keyList == null || keyList.isEmpty()) {
      return;
    }
    keyList.remove(key);
    if (param != null && !param.isEmpty()) {
      param.remove(key);
    }
  }

  /**
   * 保存到缓存
   */
  public void commit() {
    baseListCache.save(getSaveKey(), this);
  }

  /**
   * 当记录数达到最大时需要执行删除操作。
   * 可重载实现该方法选择下标位置。默认为0
   *
   * @param size 记录数
   * @return 需要删除下标
   */
  protected int removeIndex(int size) {
    return 0;
  }
}
