/*
 * Declares a Room database storing DownloadRecord entities, converting their status through
 * StatusConverter and exposing access through Dao.
 */
package com.example.savefromNew.common.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dao.Dao
import dao.DownloadRecord

@androidx.room.Database(entities = [DownloadRecord::class], version = 1, exportSchema = false)
@TypeConverters(DownloadRecord.StatusConverter::class)
abstract class Database : RoomDatabase() {
    abstract fun getDao(): Dao
}
