package com.sellelia.xxbphone.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The app's local database; MyApplication builds it. room-compiler generates AppDatabase_Impl.
 */
@Database(entities = {DBDataBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DbDataDao dbDataDao();
}
