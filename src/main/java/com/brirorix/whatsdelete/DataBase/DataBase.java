package com.brirorix.whatsdelete.DataBase;

import android.arch.persistence.room.RoomDatabase;

import com.brirorix.whatsdelete.DataBase.dao.MessageDao;

public abstract class DataBase extends RoomDatabase {

    public abstract MessageDao getMessageDao();
}
