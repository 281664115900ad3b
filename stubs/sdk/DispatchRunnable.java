// Stand-in for a dispatcher's runnable; kind 8 hands the message to the reply.
package sdk;

import channels.Channel;

public final class DispatchRunnable implements Runnable {
    private final Channel.Reply reply;
    private final Object message;
    private final int kind;

    public DispatchRunnable(Channel.Reply reply, Object message, int kind) {
        this.reply = reply;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                reply.reply(message);
                break;
        }
    }
}
