package c.c.f;

import org.json.JSONObject;

/**
 * Answers a request with a JSON object, or with its error.
 */
public interface b_2 {
    void a(JSONObject response);

    void a(c.c.d.a_2 error);
}
