/*
 * Room generates this DAO's SQL for the Account table, and each call runs synchronously. Room
 * rejects such calls on the main thread unless the database allows them.
 */
package com.norbelia.account.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import model.Account;

@Dao
public interface AccountDao {
    @Insert
    void insert(Account account);

    @Query("SELECT * FROM Account")
    List<Account> getAll();

    /**
     * Parameters bind by name, so id sits before url here without harm. An id that matches no row
     * changes nothing.
     */
    @Query("UPDATE Account SET tag = :tag, remark = :remark, account = :account, password = :password, url = :url WHERE id = :id")
    void update(String tag, String remark, String account, String password, int id, String url);

    @Query("DELETE FROM Account WHERE id = :id")
    void deleteById(int id);

    @Query("DELETE FROM Account WHERE tag = :tag")
    void deleteByTag(String tag);

    @Query("DELETE FROM Account")
    void deleteAll();
}
