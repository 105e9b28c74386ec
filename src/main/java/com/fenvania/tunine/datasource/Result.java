/*
 * Serializable wrapper for a service reply that holds a code, a message and typed data.
 * isSuccess() treats only the code "00000" as success. basic() lets a caller pass on the outcome
 * with a different payload type.
 */
package com.fenvania.tunine.datasource;

import com.fenvania.tunine.common.toast.Toasts;

import java.io.Serializable;

public class Result<T> implements Serializable {
  private String code; //编码
  private String message; //信息
  private T data; //数据

  public void setMessage(String message) {
    // An empty string leaves the previous message unchanged; a null message is kept as null.
    if ("".equals(message)) {
      return;
    }
    this.message = message == null ? null : message.trim();
  }

  /**
   * Copies only code and message; data stays null in the returned Result, so the caller can fill
   * in a payload of a new type.
   */
  public <B> Result<B> basic() {
    Result<B> result = new Result<>();
    result.setCode(this.getCode());
    result.setMessage(this.getMessage());
    return result;
  }

  public boolean isSuccess() {
    // "A0011" shows an info toast, but isSuccess() still returns false, because success is decided
    // by the next line alone.
    if ("A0011".equals(this.getCode())) {
      Toasts.info("长时间未使用,请重新登录");
    }
    return "00000".equals(this.getCode());
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }

  public void setData(T data) {
    this.data = data;
  }
}
