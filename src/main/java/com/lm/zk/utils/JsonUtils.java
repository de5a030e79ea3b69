/*
 * Converts between JSON text and Java objects with a new Gson per call. Any exception is printed
 * and turned into a null object or an empty string, so callers must check the result; the Type
 * overload serves generic targets such as lists.
 */
package com.lm.zk.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
    public static <T> T jsonToJavavbeen(String jsonStr, Class<T> clasz) {
        Gson gson = new Gson();
        T obj = null;
        try {
            obj = gson.fromJson(jsonStr, clasz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;

    }

    /**
     * 会后台打印的json解析
     */
    @SuppressWarnings({"unchecked", "TryWithIdenticalCatches"})
    public static <T> T jsonToJavavbeen(String jsonStr, Type type) {
        L.d("JsonUtil","jsonToJavavbeen: "+jsonStr);
        Gson gson = new Gson();
        Object obj = null;
        try {
            obj = gson.fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This cast is unchecked, so a type mismatch surfaces as a ClassCastException where the
        // caller assigns the result, not here.
        return (T) obj;
    }

    public static String javaBeenToJson(Object o) {
        Gson gson = new Gson();
        String json = "";
        try {
            json = gson.toJson(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
