// Stands in for the download task of the maker's HTTP client com.github.http.
package com.github.http.s;

import com.github.http.TaskInfo;

/** A download of url into the file at path. */
public class f extends TaskInfo {
    public final String url;
    public final String path;

    public f(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
