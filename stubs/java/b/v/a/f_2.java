package b.v.a;

/**
 * A compiled SQLite statement's bindings (positions start at 1).
 */
public interface f_2 {
    void a(int index, long value);

    void a(int index, String value);

    /** Binds NULL. */
    void a(int index);
}
