package com.brirorix.whatsdelete.DataBase;

import android.arch.b.b.f;

import com.brirorix.whatsdelete.DataBase.dao.MessageDao;

public abstract class DataBase extends f {

    public abstract MessageDao getMessageDao();
}
