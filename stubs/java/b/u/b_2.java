package b.u;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Room's delete or update adapter for entities of type T. Room's own EntityDeletionOrUpdateAdapter
 * also needs a bind(statement, entity), which the project's delete and update adapters do not have.
 */
public abstract class b_2<T> extends SharedSQLiteStatement {
    public b_2(RoomDatabase database) {
        super(database);
    }
}
