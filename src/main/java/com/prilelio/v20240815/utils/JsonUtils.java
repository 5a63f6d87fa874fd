/*
 * Parses JSON text into an object of the given class through fastjson.
 */
package com.prilelio.v20240815.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }
}
