/*
 * Builds a Dialog from the dialog_loading layout through a nested Builder, the only way to make
 * one because the constructor is private.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.norbelia.total.R

/**
 * A spinner with an optional message (R.id.tv_loading_message) that the user cannot dismiss.
 */
class LoadingDialog private constructor(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private var message: String? = null

        /**
         * Returns the builder itself so calls can chain before create().
         */
        fun setMessage(message: String?) = apply { this.message = message }

        fun create(): LoadingDialog = LoadingDialog(context).apply {
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            view.findViewById<TextView>(R.id.tv_loading_message)?.apply {
                text = message
                // A null or empty message hides the text view, so only the spinner shows.
                visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            setContentView(view)
            // Back and outside taps cannot close it, so the caller must dismiss it.
            setCancelable(false)
        }
    }
}
