/*
 * Value callback that keeps a request client and a service completion callback; onValue casts each
 * delivered value to ResponseResult.
 */
package unnamed;

public final class ResultCallback implements ValueCallback {
    public final RequestClient client;
    public final ServiceCallback completion;

    public ResultCallback(RequestClient client, ServiceCallback completion) {
        this.client = client;
        this.completion = completion;
    }

    @Override
    public final void onValue(Object obj) {
        ResponseResult result = (ResponseResult) obj;
    }
}
