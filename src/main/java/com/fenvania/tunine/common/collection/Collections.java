/*
 * Lets callers test a possibly null collection in one call, as UserHeaderAdapter does with the
 * official list.
 */
package com.fenvania.tunine.common.collection;

import java.util.Collection;

/**
 * 集合工具，null视为空
 */
public class Collections {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
