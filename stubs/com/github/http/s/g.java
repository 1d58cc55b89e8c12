// Stands in for the download listener of the maker's HTTP client com.github.http.
package com.github.http.s;

/** Called on the main thread. */
public interface g<T> {
    /** The task's state changed; throwable tells why it failed, if it did. */
    void a(T task, Throwable throwable);

    /** More bytes were written. */
    void c(T task);
}
