package c.c.g;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import c.c.b.g_2;

/**
 * Networking stand-in: the queue of requests under way, which cancels them by tag.
 */
public final class b_2 {
    private static b_2 instance;
    private final Set<g_2<?>> requests = ConcurrentHashMap.newKeySet();

    /** The queue. */
    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public void add(g_2<?> request) {
        requests.add(request);
    }

    public void remove(g_2<?> request) {
        requests.remove(request);
    }

    /** Cancels every request under way with this tag; with no progress threshold here, force changes nothing. */
    public void a(Object tag, boolean force) {
        for (g_2<?> request : requests) {
            if (Objects.equals(request.tag(), tag)) {
                request.cancel();
                requests.remove(request);
            }
        }
    }
}
