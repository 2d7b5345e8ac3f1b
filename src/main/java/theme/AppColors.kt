/*
 * Holds the app's fixed colours as ARGB Compose Color values. Several names point to the same
 * colour; for example, primary and drawerBackground both equal Primary.
 */
package theme

import androidx.compose.ui.graphics.Color

/** The app's colour palette, shared by every screen. */
object AppColors {
    val Primary = Color(0xFF1A237E)
    val Accent = Color(0xFFFF6F00)
    val TextPrimary = Color(0xFF212121)
    val TextSecondary = Color(0xFF616161)

    /**
     * Without JvmName, Primary and primary would both compile to a getter named getPrimary and
     * clash on the JVM. The same holds for accent and textPrimary.
     */
    @get:JvmName("primaryColor")
    val primary = Primary
    @get:JvmName("accentColor")
    val accent = Accent
    val text = TextPrimary
    @get:JvmName("textPrimaryColor")
    val textPrimary = TextPrimary
    val textMuted = Color(0xFF757575)
    val secondaryText = TextSecondary
    val surface = Color(0xFFF5F6FA)
    val card = Color.White
    val drawerBackground = Primary
    val dividerColor = Color(0xFF9E9E9E)
    val warning = Color(0xFFE65100)
    val success = Color(0xFF2E7D32)
    val error = Color(0xFFC62828)
    val rupeeColor = Color(0xFF2E7D32)
    val inputColor = Color(0xFFF0F1F5)
}
