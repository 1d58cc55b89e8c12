// Stands in for the request config of the maker's HTTP client com.github.http.
package com.github.http;

import java.util.Map;

/** One request's settings. */
public class g {
    /** Call timeout in seconds; 0 or less keeps the client's default. */
    public int b;
    /** Headers sent with the request. */
    public Map<String, String> d;
}
