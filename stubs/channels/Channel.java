// Stand-in for a message channel's reply.
package channels;

public interface Channel {
    interface Reply {
        void reply(Object message);
    }
}
