package database;

import android.content.Context;

import androidx.room.Room;

import com.norbelia.account.db.MyDataBase;

/** The module that builds the account database for the DI graph. */
public final class FeatureModule {
    public MyDataBase provideDatabase(Context context) {
        return Room.databaseBuilder(context, MyDataBase.class, "account.db").build();
    }
}
