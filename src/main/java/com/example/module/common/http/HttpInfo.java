/*
 * Carries one request from its Builder to OkHttpUtil. OkHttpUtil reads url, params, heads,
 * paramJson and requestType, then stores netCode and retDetail through setResult before the
 * Callback runs. The callback receives this same object, so the result is read from the request it
 * belongs to.
 */
package com.example.module.common.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request (url, form params or a JSON body, headers, request type) and, once answered, its
 * result: the body of a 2xx answer, or the error text.
 */
public class HttpInfo {

    private String url;
    /**
     * Insertion-ordered, so form fields and query parameters go out in the order they were added.
     * A repeated key keeps its last value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> heads = new LinkedHashMap<>();
    /**
     * When non-null, OkHttpUtil sends this as the POST body and does not send params.
     */
    private String paramJson;
    /** 1 is POST; anything else is GET. */
    private int requestType;
    /**
     * The HTTP status code, or -1 when the call failed without an answer.
     */
    private int netCode;
    /**
     * The body of a 2xx answer, otherwise the error text built by OkHttpUtil.
     */
    private String retDetail;

    public static Builder Builder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeads() {
        return heads;
    }

    public String getParamJson() {
        return paramJson;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getRetDetail() {
        return retDetail;
    }

    /**
     * Package-private, so only code in this package, such as OkHttpUtil, records results.
     */
    void setResult(int netCode, String retDetail) {
        this.netCode = netCode;
        this.retDetail = retDetail;
    }

    @Override
    public String toString() {
        return "HttpInfo{url=" + url + ", netCode=" + netCode + ", retDetail=" + retDetail + "}";
    }

    /**
     * Fills one HttpInfo in place. build returns that same instance, not a copy, so setters called
     * after build still change it.
     */
    public static class Builder {
        private final HttpInfo info = new HttpInfo();

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            info.params.putAll(params);
            return this;
        }

        public Builder addHeads(Map<String, String> heads) {
            info.heads.putAll(heads);
            return this;
        }

        public Builder addHead(String key, String value) {
            info.heads.put(key, value);
            return this;
        }

        public Builder addParamJson(String json) {
            info.paramJson = json;
            return this;
        }

        public Builder setRequestType(int requestType) {
            info.requestType = requestType;
            return this;
        }

        public HttpInfo build() {
            return info;
        }
    }
}
