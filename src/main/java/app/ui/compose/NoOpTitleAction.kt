/*
 * Empty callback object that serves as showTitledBackBanner's default onBack value.
 */
package app.ui.compose

internal object NoOpTitleAction : () -> Unit {
	override fun invoke() {}

}
