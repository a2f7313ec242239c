/*
 * Parses JSON text into an object or a list of a class, using one shared Gson.
 */
package com.example.module.common.http.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUitl {

    private static final Gson GSON = new Gson();

    public static <T> List<T> stringToList(String json, Class<T> cls) {
        // The runtime type List<cls> makes Gson build elements of cls rather than maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public static <T> T stringToObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
