// Stands in for the download task state of the maker's HTTP client com.github.http.
package com.github.http;

/** State and progress of one download; changed on the main thread only. */
public class TaskInfo {
    /** Ordinals are read by callers: 3 done, 4 failed. */
    public enum State { IDLE, WAITING, RUNNING, COMPLETED, ERROR }

    public State c = State.IDLE;
    long done;
    long total = -1;

    /** Bytes written so far. */
    public long c() {
        return done;
    }

    /** Total bytes, -1 while unknown. */
    public long d() {
        return total;
    }
}
