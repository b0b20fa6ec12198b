package c.c.d;

/**
 * The error a request answers with: no connection, a failed status or an unreadable body.
 */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
