/*
 * Empty callback object that serves as the click action of the title icon.
 */
package app.ui.compose

internal object NoOpIconAction : () -> Unit {
	override fun invoke() {}
}
