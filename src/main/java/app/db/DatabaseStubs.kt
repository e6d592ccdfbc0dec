/*
 * Stub extensions: write-ahead logging always reports false, and execSql always throws
 * UnsupportedOperationException.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 默认实现：不支持该能力，返回 false / 抛出 UnsupportedOperationException。
 */
fun SupportSQLiteDatabase.isWriteAheadLoggingEnabled(): Boolean = false

fun SupportSQLiteDatabase.execSql(sql: String, args: Array<Any?>) {
    throw UnsupportedOperationException()
}
