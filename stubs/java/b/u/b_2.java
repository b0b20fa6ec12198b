package b.u;

/**
 * Room's delete or update adapter for entities of type T.
 */
public abstract class b_2<T> extends u {
    public b_2(r database) {
        super(database);
    }
}
