// Part of the stand-in for the app's server (see RrhServer), which is not available here.
package server;

/**
 * The server's refusal of a request: the envelope's code and message.
 */
public class Refusal extends RuntimeException {
    final int code;

    public Refusal(String message) {
        this(RrhServer.REFUSED, message);
    }

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }
}
