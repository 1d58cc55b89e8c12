// Stands in for the entry point of the maker's HTTP client com.github.http: requests on OkHttp.
package com.github.http;

import android.os.Handler;
import android.os.Looper;

import com.github.http.r.d_2;
import com.github.http.s.f;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * d() GET, h() POST, a() DELETE, k() download. Answers reach callbacks on the main thread.
 * The system property http.redirect.host ("host:port"), read at each request, sends every
 * request there over plain http, keeping path and query.
 */
public final class j {
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private j() {
    }

    public static Get d() {
        return new Get();
    }

    public static Send h() {
        return new Send("POST");
    }

    public static Send a() {
        return new Send("DELETE");
    }

    public static Download k() {
        return new Download();
    }

    /** GET: f(config), h(url), then g(converter). */
    public static final class Get {
        private g config;
        private String url;

        public Get f(g config) {
            this.config = config;
            return this;
        }

        public Get h(String url) {
            this.url = url;
            return this;
        }

        public <T> Req<T> g(Converter<ResponseBody, T> converter) {
            return new Req<>("GET", url, config, null, converter);
        }
    }

    /** POST or DELETE: j(form params), g(config), l(url), then h(converter). */
    public static final class Send {
        private final String method;
        private Map<String, ?> params;
        private g config;
        private String url;

        Send(String method) {
            this.method = method;
        }

        public Send j(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        public Send g(g config) {
            this.config = config;
            return this;
        }

        public Send l(String url) {
            this.url = url;
            return this;
        }

        public <T> Req<T> h(Converter<ResponseBody, T> converter) {
            return new Req<>(method, url, config, params, converter);
        }
    }

    /** A request ready to send: i(json body) optionally, then a(callback). */
    public static final class Req<T> {
        private final String method;
        private final String url;
        private final g config;
        private final Map<String, ?> params;
        private final Converter<ResponseBody, T> converter;
        private String body;

        Req(String method, String url, g config, Map<String, ?> params, Converter<ResponseBody, T> converter) {
            this.method = method;
            this.url = url;
            this.config = config;
            this.params = params;
            this.converter = converter;
        }

        public Req<T> i(String body) {
            this.body = body;
            return this;
        }

        public void a(d_2<T> callback) {
            Call call;
            try {
                call = newCall(method, url, config, requestBody());
            } catch (RuntimeException e) {
                post(() -> callback.onError(e));
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    post(() -> callback.onError(e));
                }

                @Override
                public void onResponse(Call c, Response response) {
                    byte[] bytes;
                    MediaType type;
                    try (ResponseBody raw = response.body()) {
                        bytes = raw == null ? new byte[0] : raw.bytes();
                        type = raw == null ? null : raw.contentType();
                    } catch (IOException e) {
                        post(() -> callback.onError(e));
                        return;
                    }
                    if (response.isSuccessful()) {
                        T value;
                        try {
                            value = converter.convert(ResponseBody.create(bytes, type));
                        } catch (Throwable e) {
                            post(() -> callback.onError(e));
                            return;
                        }
                        retrofit2.Response<ResponseBody> r = retrofit2.Response.success(ResponseBody.create(bytes, type), response);
                        post(() -> callback.onResponse(r, value, null));
                    } else {
                        retrofit2.Response<ResponseBody> r = retrofit2.Response.error(ResponseBody.create(bytes, type), response);
                        ResponseBody error = bytes.length == 0 ? null : ResponseBody.create(bytes, type);
                        post(() -> callback.onResponse(r, null, error));
                    }
                }
            });
        }

        private RequestBody requestBody() {
            if (body != null) {
                return RequestBody.create(body, JSON);
            }
            if (params != null || method.equals("POST")) {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, ?> e : params.entrySet()) {
                        form.add(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
                return form.build();
            }
            return null;
        }
    }

    /** Download: b(url, file path), d(listener), then a() to start. */
    public static final class Download {
        private f task;
        private com.github.http.s.g<f> listener;

        public Download b(String url, String path) {
            this.task = new f(url, path);
            return this;
        }

        public Download d(com.github.http.s.g<f> listener) {
            this.listener = listener;
            return this;
        }

        public void a() {
            final f task = this.task;
            final File file = new File(task.path);
            Call call;
            try {
                call = newCall("GET", task.url, null, null);
            } catch (RuntimeException e) {
                state(TaskInfo.State.ERROR, e);
                return;
            }
            state(TaskInfo.State.WAITING, null);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    state(TaskInfo.State.ERROR, e);
                }

                @Override
                public void onResponse(Call c, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful() || body == null) {
                            throw new IOException("http status " + response.code());
                        }
                        long total = body.contentLength();
                        post(() -> ((TaskInfo) task).total = total);
                        state(TaskInfo.State.RUNNING, null);
                        File dir = file.getParentFile();
                        if (dir != null) {
                            dir.mkdirs();
                        }
                        long done = 0;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                done += n;
                                progress(done, total);
                            }
                        }
                        state(TaskInfo.State.COMPLETED, null);
                    } catch (IOException e) {
                        file.delete();
                        state(TaskInfo.State.ERROR, e);
                    }
                }
            });
        }

        private long lastPercent = -1;

        /** Reports each whole percent once, and nothing while the total is unknown. */
        private void progress(long done, long total) {
            if (total <= 0 || done * 100 / total == lastPercent) {
                return;
            }
            lastPercent = done * 100 / total;
            post(() -> {
                ((TaskInfo) task).done = done;
                if (listener != null) listener.c(task);
            });
        }

        private void state(TaskInfo.State state, Throwable throwable) {
            post(() -> {
                task.c = state;
                if (listener != null) listener.a(task, throwable);
            });
        }
    }

    static Call newCall(String method, String url, g config, RequestBody body) {
        Request.Builder builder = new Request.Builder().url(redirect(HttpUrl.get(url))).method(method, body);
        OkHttpClient c = client;
        if (config != null) {
            if (config.d != null) {
                for (Map.Entry<String, String> e : config.d.entrySet()) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            if (config.b > 0) {
                c = client.newBuilder().callTimeout(config.b, TimeUnit.SECONDS).build();
            }
        }
        return c.newCall(builder.build());
    }

    private static HttpUrl redirect(HttpUrl url) {
        String to = System.getProperty("http.redirect.host");
        if (to == null || to.isEmpty()) {
            return url;
        }
        int colon = to.lastIndexOf(':');
        return url.newBuilder().scheme("http").host(to.substring(0, colon))
                .port(Integer.parseInt(to.substring(colon + 1))).build();
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
