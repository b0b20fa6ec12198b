package b.v.a;

/**
 * A SQLite database as Room's open helper hands it to the schema delegate.
 */
public interface b_2 {
}
