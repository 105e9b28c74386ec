/*
 * Signs request parameters by joining the map's non-blank entries as key=value pairs in the map's
 * own key order, appending the secret key and returning the uppercase MD5 of that text. It also
 * makes random strings from UUIDs.
 */
package com.fenvania.tunine.common.safe;

import com.fenvania.tunine.common.string.Strings;

import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.UUID;

public class Sign {
    /**
     * 对接口加密，
     * 1，传入的参数已按照参数名升序排列
     * 2，拼接，值做form表单拼接，末尾是用&连接
     * 3，最后拼接末尾加上sign=signkey拼接
     * 4，经过md5加密后
     *
     * @param packageParams 接口参数
     * @param signKey       key
     * @return sign
     */
    public static String encodeSign(SortedMap<String, String> packageParams, String signKey) {
        if (Strings.isBlank(signKey)) {
            throw new RuntimeException("签名key不能为空");
        }

        Set<Map.Entry<String, String>> entries = packageParams.entrySet();
        StringBuilder stringBuilder = new StringBuilder();

        for (Map.Entry<String, String> stringStringEntry : entries) {
            String k = String.valueOf(stringStringEntry.getKey());
            // String.valueOf turns a null value into the text "null", which is why the raw value
            // is also checked for null below.
            String v = String.valueOf(stringStringEntry.getValue());
            //空值不传递，不参与签名组串
            if (Strings.isBlank(v) || stringStringEntry.getValue() == null) {
                continue;
            }
            //sign、key 不参与签名组串
            if ("sign".equals(k) || "key".equals(k)) {
                continue;
            }
            stringBuilder.append(k).append("=").append(v).append("&");
        }
        // Example: {a=1, b=, c=3} with key K becomes "a=1&c=3&sign=K" before hashing and
        // uppercasing.
        stringBuilder.append("sign=").append(signKey);
        String str = stringBuilder.toString();
        return MessageDigests.md5(str).toUpperCase();
    }

    /**
     * @return 随机 字符串
     */
    public static String randomStr() {
        String uuid = UUID.randomUUID().toString();
        // Each of the four hyphens in the 36-character UUID becomes "TU", giving 40 characters.
        return uuid.replaceAll("-", "TU");
    }

}
