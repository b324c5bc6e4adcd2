package com.example.savefromNew.common.db

import androidx.room.RoomDatabase
import dao.Dao

/**
 * Abstract because Room generates the concrete subclass and the body of getDao.
 */
abstract class Database : RoomDatabase() {
    abstract fun getDao(): Dao
}
