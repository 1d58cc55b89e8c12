// Stand-in for the SMS platform's cn.smssdk.SMSSDK: asks the stand-in server (stubs/server) to issue the code.
package cn.smssdk;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    /** The platform's status for a malformed phone number. */
    private static final int STATUS_INVALID_PHONE = 603;
    private static final int STATUS_SERVER_ERROR = 500;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final OkHttpClient client = new OkHttpClient();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /**
     * No text message is sent: the stand-in server (base URL from the system property
     * api.base.url) issues the code for the phone at /sendCode and keeps it for its code checks.
     */
    public static void getVerificationCode(String tempCode, String country, String phone) {
        // This stub ignores country and tempCode, while the SDK uses the country code to address
        // the number.
        String base = System.getProperty("api.base.url", "http://127.0.0.1:18080");
        Request request = new Request.Builder().url(base + "/sendCode")
                .post(new FormBody.Builder().add("phone", phone == null ? "" : phone).build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(STATUS_SERVER_ERROR, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    JSONObject json = new JSONObject(body == null ? "" : body.string());
                    if (json.optInt("code", -1) == 0) {
                        dispatch(RESULT_COMPLETE, null);
                    } else {
                        // This stub reports every refusal from the server as 603, whatever its msg
                        // says. The SDK gives each kind of failure its own status.
                        notifyError(STATUS_INVALID_PHONE, json.optString("msg"));
                    }
                } catch (Exception e) {
                    notifyError(STATUS_SERVER_ERROR, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private static void notifyError(int status, String detail) {
        String json;
        try {
            json = new JSONObject().put("status", status).put("detail", detail).toString();
        } catch (org.json.JSONException e) {
            json = "{\"status\":" + status + "}";
        }
        dispatch(RESULT_ERROR, new Throwable(json));
    }

    private static void dispatch(int result, Object data) {
        for (EventHandler h : handlers) {
            h.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
        }
    }
}
