package b.u;

import androidx.room.RoomDatabase;

/**
 * Room's RoomDatabase under the name the project calls it by; each member hands on to Room.
 */
public abstract class r extends RoomDatabase {

    /** assertNotMainThread */
    public void b() {
        assertNotMainThread();
    }

    /** beginTransaction */
    public void c() {
        beginTransaction();
    }

    /** setTransactionSuccessful */
    public void k() {
        setTransactionSuccessful();
    }

    /** endTransaction */
    public void e() {
        endTransaction();
    }
}
