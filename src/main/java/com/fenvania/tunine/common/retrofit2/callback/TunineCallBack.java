/*
 * Turns Retrofit's two callbacks into success with a non-null body or fail with a readable
 * message; subclasses implement only those two.
 */
package com.fenvania.tunine.common.retrofit2.callback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求回调：HTTP 2xx且有响应体时调用success，其余情况调用fail
 */
public abstract class TunineCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            success(body);
        } else {
            // Also reached for a 2xx with no body, e.g. HTTP 204 gives "服务器异常(204)".
            fail("服务器异常(" + response.code() + ")");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A throwable without a message yields the text "网络异常:null".
        fail("网络异常:" + t.getMessage());
    }

    public abstract void success(T t);

    public abstract void fail(String message);
}
