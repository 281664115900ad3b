// Stand-in for the Facebook SDK's login fragment, host of a CallbackManager.
package app.callbacks;

public class ResultHost {
    private final ResultHandler resultHandler;

    public ResultHost(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public ResultHandler getResultHandler() {
        return resultHandler;
    }
}
