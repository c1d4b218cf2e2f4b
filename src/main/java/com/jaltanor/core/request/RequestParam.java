package com.jaltanor.core.request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in insertion order: the query string of API.get, the JSON body of
 * API.post/postBody, the form fields (or the headers) of API.upload/uploadForFile.
 */
public class RequestParam {

    private final Map<String, Object> params = new LinkedHashMap<>();

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
