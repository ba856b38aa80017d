/*
 * Parses a JSON string with fastjson into an object of the given reflective Type.
 */
package com.calverex.common.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public final class JsonUtils {

    public static <T extends Object> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

}
