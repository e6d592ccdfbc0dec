/*
 * Empty callback object that serves as showBackBanner's default onBack value.
 */
package app.ui.compose

internal object NoOpNavAction : () -> Unit {
	override fun invoke() {}

}
