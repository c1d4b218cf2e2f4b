package com.jaltanor.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * JSON helpers on fastjson. fastjson's parser is lenient, so texts with unquoted keys, single
 * quotes and trailing commas (the app's inline JSON) parse too.
 */
public class JsonUtils {

    public static JSONObject String2JSONObject(String json) {
        return JSON.parseObject(json);
    }

    public static JSONArray String2JSONArray(String json) {
        return JSON.parseArray(json);
    }

    public static <T> T JSONObject2Bean(JSONObject json, Class<T> clazz) {
        return json == null ? null : json.toJavaObject(clazz);
    }

    public static <T> T String2Bean(String json, Class<T> clazz) {
        return json == null || json.isEmpty() ? null : JSON.parseObject(json, clazz);
    }

    public static JSONObject bean2JSONObject(Object bean) {
        return (JSONObject) JSON.toJSON(bean);
    }

    public static JSONArray bean2JSONArray(Object beans) {
        return (JSONArray) JSON.toJSON(beans);
    }

    public static <T> List<T> JSONArray2List(JSONArray array, Class<T> clazz) {
        return array == null ? null : array.toJavaList(clazz);
    }

    public static <T> List<T> String2List(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /**
     * [{keyField: k, valueField: v}, ...] becomes {k: v, ...}.
     */
    public static JSONObject JSONArrayToJSONObject(JSONArray array, String keyField, String valueField) {
        JSONObject result = new JSONObject(true);
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            result.put(item.getString(keyField), item.get(valueField));
        }
        return result;
    }
}
