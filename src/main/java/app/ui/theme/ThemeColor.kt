package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The themes the app offers. The ordinal is what gets saved, so new themes go at the end.
 */
enum class ThemeColor(val primary: Color, val secondary: Color) {
    Blue(Color(0xFF1E88E5), Color(0xFF26C6DA)),
    Red(Color(0xFFE53935), Color(0xFFFF8A65)),
    Green(Color(0xFF43A047), Color(0xFFD4E157)),
    Purple(Color(0xFF8E24AA), Color(0xFFF06292)),
    Orange(Color(0xFFFB8C00), Color(0xFFFFD54F)),
    Teal(Color(0xFF00897B), Color(0xFF4DD0E1)),
    Pink(Color(0xFFD81B60), Color(0xFFBA68C8)),
    Indigo(Color(0xFF3949AB), Color(0xFF7986CB)),
    Brown(Color(0xFF6D4C41), Color(0xFFA1887F)),
    Grey(Color(0xFF546E7A), Color(0xFF90A4AE)),
}
