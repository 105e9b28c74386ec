/*
 * Keeps app-wide values under fixed keys in whatever ICache is handed to build(). These are the
 * config object, the last version string and a notice. With an MMKVCache, expiry follows that
 * cache's timeout. The nested LastVersion holder wraps the version string so it is stored as a
 * JSON object like the other values.
 */
package com.fenvania.tunine.datasource.cache.app;

import com.fenvania.tunine.datasource.cache.BaseCache;
import com.fenvania.tunine.datasource.cache.ICache;
import com.fenvania.tunine.datasource.service.app.AppConfigVO;

public class AppCache extends BaseCache {

  /**
   * The constructor is private, so the only way to get an instance is build(), where the caller
   * picks the cache backend.
   */
  private AppCache(ICache cache) {
    super(cache);
  }

  /**
   * 创建缓存
   */
  public static AppCache build(ICache cache) {
    return new AppCache(cache);
  }

  /**
   * Shares the key "App_Config" with get(), so a saved config can be read back. Passing null
   * deletes the stored config.
   */
  public void save(AppConfigVO vo) {
    save("App_Config", vo);
  }

  public AppConfigVO get() {
    return get("App_Config", AppConfigVO.class);
  }

  public LastVersion getLastVersion() {
    return get("app_config_last_version", LastVersion.class);
  }

  public void setLastVersion(LastVersion v) {
    save("app_config_last_version", v);
  }

  public Notice getNotice() {
    return get("app_config_notice", Notice.class);
  }

  public void setNotice(Notice notice) {
    save("app_config_notice", notice);
  }

  /**
   * Static so the JSON layer can create it without an outer AppCache instance.
   */
  public static class LastVersion {
    private String lastVersion;

    public LastVersion(String lastVersion) {
      this.lastVersion = lastVersion;
    }

    public String getLastVersion() {
      return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
      this.lastVersion = lastVersion;
    }
  }
}
