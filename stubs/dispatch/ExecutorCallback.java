// Stand-in for a dispatcher callback that replies on its own executor.
package dispatch;

import java.util.concurrent.Executor;

import channels.Channel;

public final class ExecutorCallback implements Dispatcher.Callback {
    public final Executor executor;
    public final Channel.Reply reply;

    public ExecutorCallback(Executor executor, Channel.Reply reply) {
        this.executor = executor;
        this.reply = reply;
    }
}
