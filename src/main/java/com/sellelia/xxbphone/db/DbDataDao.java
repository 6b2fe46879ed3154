package com.sellelia.xxbphone.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * The frames of a training session, kept until the session is uploaded.
 */
@Dao
public interface DbDataDao {
    @Query("DELETE FROM DBDataBean")
    void deleteAll();

    @Insert
    void insertAll(DBDataBean... beans);

    /**
     * The frames of one ring in insertion order. Room's generated code returns an ArrayList, which
     * Phone_DetailConcentrationActivity relies on when it puts the list into a Bundle.
     */
    @Query("SELECT * FROM DBDataBean WHERE sn = :sn ORDER BY id")
    List<DBDataBean> getBasicData(String sn);
}
