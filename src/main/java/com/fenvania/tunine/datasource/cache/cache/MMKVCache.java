/*
 * ICache backed by the default MMKV store. Each value is written as a JSON string under its key.
 * The time it was saved, in milliseconds, goes under the same key plus "-time_out". Reads turn the
 * JSON back into objects. If timeout is not -1, a read first compares the saved time with the
 * current clock and deletes both entries once they are too old.
 */
package com.fenvania.tunine.datasource.cache.cache;

import com.fenvania.tunine.common.retrofit2.json.GsonJsonBuilder;
import com.fenvania.tunine.common.retrofit2.json.IJson;
import com.fenvania.tunine.common.string.Strings;
import com.fenvania.tunine.datasource.cache.ICache;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class MMKVCache implements ICache {
  private final MMKV mmkv;
  private final long timeout;
  private final IJson iJson;

  private MMKVCache(long timeout, IJson iJson) {
    mmkv = MMKV.defaultMMKV();
    this.timeout = timeout;
    this.iJson = iJson;
  }

  /**
   * Each call builds a new instance. All instances share the default MMKV store but each keeps its
   * own timeout.
   */
  public static MMKVCache get() {
    return get(-1);
  }

  public static MMKVCache get(long timeout) {
    return new MMKVCache(timeout, new GsonJsonBuilder());
  }

  @Override
  public <T> T get(String key, Class<T> tClass) {
    String cacheValue = mmkv.decodeString(key, null);
    if (Strings.isEmpty(cacheValue)) {
      return null;
    }

    // -1 means the entry never expires, so the saved time is not read at all.
    if (timeout() == -1) {
      return iJson.toObject(cacheValue, tClass);
    }

    long time = mmkv.getLong(timeoutFill(key), timeout());
    // The timeout is in milliseconds. With a timeout of 60000 and a save at 1000, a read at 62000
    // gives 61000 > 60000, so the entry is deleted and null is returned. A read at 61000 gives
    // exactly 60000, which is not greater, so the entry is still served.
    if (System.currentTimeMillis() - time > timeout()) {
      //超出过期时间
      mmkv.remove(key);
      mmkv.remove(timeoutFill(key));
      return null;
    }
    return iJson.toObject(cacheValue, tClass);
  }

  @Override
  public <T> List<T> getList(String key, Class<T> tClass) {

    String cacheValue = mmkv.decodeString(key, null);
    if (Strings.isEmpty(cacheValue)) {
      return null;
    }

    if (timeout() == -1) {
      return iJson.toList(cacheValue, tClass);
    }

    long time = mmkv.getLong(timeoutFill(key), timeout());
    if (System.currentTimeMillis() - time > timeout()) {
      //超出过期时间
      mmkv.remove(key);
      mmkv.remove(timeoutFill(key));
      // Unlike get(), an expired list comes back as an empty list, while a missing key still
      // returns null.
      return new ArrayList<>();
    }
    return iJson.toList(cacheValue, tClass);
  }

  @Override
  public void save(String key, Object o) {
    mmkv.encode(key, iJson.toString(o));
    // The timestamp is written even when timeout is -1, so the same stored data can later be read
    // by an instance that has a timeout.
    mmkv.putLong(timeoutFill(key), System.currentTimeMillis()).commit();
  }

  @Override
  public void remove(String key) {
    // Both the value and its timestamp are deleted, so no stale time is left behind for a later
    // save under the same key.
    mmkv.remove(key);
    mmkv.remove(timeoutFill(key));
  }

  @Override
  public long timeout() {
    return timeout;
  }

  private String timeoutFill(String key) {
    return key + "-time_out";
  }
}
