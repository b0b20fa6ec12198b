package g;

import okhttp3.Response;

/**
 * An HTTP response as the project reads it: {@code c_4} is the status code.
 */
public class O {
    public final int c_4;

    public O(Response response) {
        this.c_4 = response.code();
    }
}
