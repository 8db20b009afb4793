/*
 * Parses a JSON object string into a HashMap of its top-level keys and values.
 */
package com.belsavel.app.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json辅助工具类
 */
public class JsonUtils {

    /**
     * 将Json对象转换成Map
     *
     * @param jsonString
     *            json对象
     * @return Map对象
     */
    public static Map<String, Object> jsonToMap(String jsonString) {
        Map<String, Object> result = null;
        try {
            result = new HashMap<String, Object>();
            // Text that is not a valid JSON object throws JSONException, and the method then
            // returns null instead of a partial map.
            JSONObject jsonObject = new JSONObject(jsonString);
            for (Iterator<?> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                String key = (String) iterator.next();
                // Nested objects and arrays stay as JSONObject and JSONArray values; only the top
                // level is flattened.
                Object value = jsonObject.get(key);
                // JSON null is stored as a Java null, so containsKey is true while get returns
                // null.
                if (value == null || value == JSONObject.NULL) {
                    value = null;
                }
                result.put(key, value);
            }
        } catch (JSONException e) {
            result = null;
        }
        return result;
    }

}
