package b.u;

import b.v.a.f_2;

/**
 * Room's insertion adapter: a shared statement that binds one entity.
 */
public abstract class c_2 extends u {
    public c_2(r database) {
        super(database);
    }

    /** Binds the entity's values to the statement. */
    public abstract void a(f_2 statement, Object item);
}
