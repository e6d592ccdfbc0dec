/*
 * Room database with only the Account table, at schema version 1; accountDao exposes its queries.
 */
package com.norbelia.account.db

import androidx.room.Database
import androidx.room.RoomDatabase
import model.Account

@Database(entities = [Account::class], version = 1, exportSchema = false)
abstract class MyDataBase : RoomDatabase() {
    abstract fun accountDao(): AccountDao
}
