/*
 * Defines the Room entity for one stored account. When id is left at 0, Room assigns it on insert.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.startup.AppInitializer
import com.norbelia.account.R

/** One saved account. toString() gives the "label: value" lines that importAccounts parses back. */
@Entity
class Account(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var tag: String = "",
    var account: String = "",
    var password: String = "",
    var remark: String = "",
    var url: String = "",
) {
    /**
     * Labels come from the application's resources, one "label: value" line per field in a fixed
     * order, so any parser must expect this order.
     */
    override fun toString(): String {
        val app = AppInitializer.getApplication()
        return "${app.getString(R.string.p)}: $tag\n${app.getString(R.string.a)}: $account\n" +
            "${app.getString(R.string.r)}: $password\n${app.getString(R.string.s)}: $remark\n" +
            "${app.getString(R.string.x)}: $url"
    }
}
