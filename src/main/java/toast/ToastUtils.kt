/*
 * Routes every toast in the app to Toaster.show, so the methods differ only in name and argument
 * type. Each one forwards its argument unchanged, and what happens on a null CharSequence is up to
 * Toaster.
 */
package toast

import androidx.annotation.StringRes
import com.hjq.toast.Toaster

/**
 * The app's toast helper over Toaster, under each name its callers use.
 */
object ToastUtils {
    /**
     * All fourteen methods are one-line forwards. The Int overloads take a string resource id,
     * which Toaster resolves to text.
     */
    fun show(text: CharSequence?) = Toaster.show(text)
    fun show(@StringRes id: Int) = Toaster.show(id)
    fun showToast(text: CharSequence?) = Toaster.show(text)
    fun showToast(@StringRes id: Int) = Toaster.show(id)
    fun showText(text: CharSequence?) = Toaster.show(text)
    fun showMessage(text: CharSequence?) = Toaster.show(text)
    fun showErrorMessage(text: CharSequence?) = Toaster.show(text)
    fun showTextRes(@StringRes id: Int) = Toaster.show(id)
    fun showRes(@StringRes id: Int) = Toaster.show(id)
    fun showShort(@StringRes id: Int) = Toaster.show(id)
    fun showMessageRes(@StringRes id: Int) = Toaster.show(id)
    fun showResource(@StringRes id: Int) = Toaster.show(id)
    fun showResToast(@StringRes id: Int) = Toaster.show(id)
    fun showResMessage(@StringRes id: Int) = Toaster.show(id)
}
