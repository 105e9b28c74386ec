/*
 * Holder for a single notice address string, cached by AppCache under its own key.
 */
package com.fenvania.tunine.datasource.cache.app;

public class Notice {
  private String noticeURL;

  public Notice(String noticeURL) {
    this.noticeURL = noticeURL;
  }

  public String getNoticeURL() {
    return noticeURL;
  }

  public void setNoticeURL(String noticeURL) {
    this.noticeURL = noticeURL;
  }
}
