package c.c.f;

import okhttp3.Response;

/**
 * Answers a request with its HTTP response, or with its error.
 */
public interface c_2 {
    void a(Response response);

    void a(c.c.d.a_2 error);
}
