// Stand-in for Toaster (com.github.getActivity:Toaster, on JitPack only): shows the text in an
// android.widget.Toast on the main thread. Only the members the code calls.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object Toaster {
    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(id: Int) = show(app().getText(id))

    @JvmStatic
    fun show(text: CharSequence?) {
        val app = app()
        val toast = Runnable { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
    }

    private fun app() = application ?: throw IllegalStateException("Toaster has not been initialized")
}
