/*
 * Builds one Room database on first use, stored as testedservers-database, keeps it in a static
 * field and exposes its TestedServerDao.
 */
package com.gardera.bdixtools;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.obreza.servers.TestedServerDao;

public abstract class TestedServersDatabase extends RoomDatabase {

    public abstract TestedServerDao getDao();
    public static TestedServersDatabase instance;

    public static TestedServersDatabase getInstance(Context context){

        if (instance==null){

            // Using the application context keeps the cached instance from holding a caller's
            // activity.
            instance= Room.databaseBuilder(context.getApplicationContext(),
                    TestedServersDatabase.class,"testedservers-database").build();

        }
        return instance;

    }

}
