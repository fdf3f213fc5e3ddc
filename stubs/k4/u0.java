// Stand-in for Firebase Sessions' "send the queued messages" coroutine block under its minified
// name (see c0.a_2).
package k4;

import java.util.List;

public final class u0 {
    public final c0.a_2 client;
    public final List<?> messages;

    public u0(c0.a_2 client, List<?> messages, Object continuation) {
        this.client = client;
        this.messages = messages;
    }
}
