/*
 * Collects one server call before it is sent: the path under a fixed base URL, the method, form
 * parameters kept as text, headers and files. Having any file is what turns the call into a
 * multipart one. The cache key is built from the full URL plus the parameters.
 */
package app.http;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One request to the server: a path under the base URL, its form parameters, headers and files.
 * The path may be given through setPath or setUrl; getUrl is always the base URL plus that path.
 */
public class HttpRequest {
    private final String baseUrl;
    private String path = "";
    /**
     * Without a setMethod call a request goes out as "post".
     */
    private String method = "post";
    private Object tag;
    private boolean cacheEnabled;
    private boolean needToken;
    /**
     * Starts true, so a request shows loading unless it is switched off.
     */
    private boolean showLoading = true;
    private final Map<String, String> headers = new HashMap<>();
    private final HashMap<String, Object> params = new HashMap<>();
    private final Map<String, File> files = new HashMap<>();

    public HttpRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUrl() {
        // Plain concatenation with no separator added: base "x/" with path "y" gives "x/y", while
        // base "x" with path "y" gives "xy".
        return baseUrl + path;
    }

    public void setUrl(String path) {
        setPath(path);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public Object getTag() {
        return tag;
    }

    public Map<String, String> getHeaders() {
        // Returns the live map, not a copy, so headers are added by putting into it directly.
        return headers;
    }

    /**
     * Values are kept as text, the form in which both the form body and the multipart body send
     * them; a null value is kept as empty text.
     */
    public void addParam(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public void addFile(String key, File file) {
        files.put(key, file);
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public boolean isMultipart() {
        // Only the file map decides this; parameters alone never make a request multipart.
        return !files.isEmpty();
    }

    public void setCache(boolean cache) {
        this.cacheEnabled = cache;
    }

    public void setCacheable(boolean cacheable) {
        setCache(cacheable);
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /** The same path with the same parameters reads and writes the same cached answer. */
    public String getCacheKey() {
        // The URL followed by the parameter map's own text form. For example, URL "x/y" with
        // params {a=1} gives "x/y{a=1}".
        return getUrl() + params;
    }

    public void setNeedToken(boolean needToken) {
        this.needToken = needToken;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public String toString() {
        return method + " " + getUrl() + " params=" + params + " files=" + files.keySet();
    }
}
