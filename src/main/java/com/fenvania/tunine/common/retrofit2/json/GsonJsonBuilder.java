/*
 * Wraps a single static Gson with a fixed date pattern for Date fields; get() exposes it to other
 * code.
 */
package com.fenvania.tunine.common.retrofit2.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson实现，缓存与网络请求共用同一个Gson
 */
public class GsonJsonBuilder implements IJson {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson get() {
        return GSON;
    }

    @Override
    public <T> T toObject(String json, Class<T> tClass) {
        return GSON.fromJson(json, tClass);
    }

    @Override
    public <T> List<T> toList(String json, Class<T> tClass) {
        // A parameterized List type keeps the element class; a raw List.class would yield maps
        // instead of T.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, tClass).getType());
    }

    @Override
    public String toString(Object o) {
        // Overloads toString with an argument; Object.toString() is untouched.
        return GSON.toJson(o);
    }
}
