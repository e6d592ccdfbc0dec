package database;

import android.content.Context;

import com.norbelia.account.db.MyDataBase;

/** Provides the account database from its module, as DaggerAccountComponent asks for it. */
public final class DatabaseProvider {
    private DatabaseProvider() {
    }

    public static MyDataBase provide(FeatureModule module, Context context) {
        return module.provideDatabase(context);
    }
}
