package b.u;

import b.v.a.a.g_2;
import b.v.a.f_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room's shared SQLite statement: one compiled statement is reused while it is free, and a
 * fresh one is compiled while it is in use. Callers may release it themselves by clearing the
 * lock {@code a} when they hold {@code c}.
 */
public abstract class u {
    /** Set while the shared statement is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    public final r database;
    /** The shared statement, compiled on first use. */
    public volatile g_2 c;

    public u(r database) {
        this.database = database;
    }

    /** The statement's SQL. */
    public abstract String c();

    /** Acquires the statement. */
    public f_2 a() {
        database.b();
        if (!a.compareAndSet(false, true)) {
            return compile();
        }
        if (c == null) {
            c = compile();
        }
        return c;
    }

    /** Releases a statement that a() handed out. */
    public void a(f_2 statement) {
        if (statement == c) {
            a.set(false);
        }
    }

    private g_2 compile() {
        return new g_2(database.compileStatement(c()));
    }
}
