// Stands in for the response callback of the maker's HTTP client com.github.http.
package com.github.http.r;

import okhttp3.ResponseBody;
import retrofit2.Response;

/** Called on the main thread with the answer of one request. */
public interface d_2<T> {
    /**
     * An answer arrived: for a 2xx status successBody is the converted body; otherwise errorBody
     * holds the body as sent, or is null when it was empty.
     */
    void onResponse(Response<ResponseBody> response, T successBody, ResponseBody errorBody);

    /** The request failed, or a 2xx body could not be converted. */
    void onError(Throwable t);
}
