// Stand-in for the start-up init of an SDK that the code names only by its shortened name (k6.e_2.f):
// which SDK it is cannot be told, so there is nothing of it to start here, and nothing is sent.
package k6

import android.app.Application

object e_2 {
    @JvmStatic
    fun f(application: Application) {}
}
