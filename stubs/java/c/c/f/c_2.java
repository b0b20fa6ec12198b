package c.c.f;

import g.O;

/**
 * Answers a request with its HTTP response, or with its error.
 */
public interface c_2 {
    void a(O response);

    void a(c.c.d.a_2 error);
}
