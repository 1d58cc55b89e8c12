// Stand-in for the SMS platform's cn.smssdk.EventHandler.
package cn.smssdk;

public abstract class EventHandler {
    /**
     * event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data on error is a
     * Throwable whose message is JSON {"status": n, "detail": text}. Called on a worker thread.
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
