/*
 * Converts between JSON text and objects or typed lists; GsonJsonBuilder implements it.
 */
package com.fenvania.tunine.common.retrofit2.json;

import java.util.List;

/**
 * JSON转换
 */
public interface IJson {
    <T> T toObject(String json, Class<T> tClass);

    <T> List<T> toList(String json, Class<T> tClass);

    String toString(Object o);
}
