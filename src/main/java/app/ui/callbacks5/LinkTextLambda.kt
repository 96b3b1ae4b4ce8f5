/*
 * Lambda that reuses its three fields for two roles. Kind 0 takes a Context and builds an
 * AppCompatTextView that shows content as text in the given color and alignment, with blue links.
 * Any other kind takes a PlacementScope and centers content, a Placeable, inside a box whose width
 * is color and whose height is alignment.
 */
package app.ui.callbacks5

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Placeable
import com.olimp.app.R
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.other.DeepLinkMovementMethod
import com.work.app.uiCoreCompose.extensions.defaultDeepLinkActionHandler
import com.work.app.uiCoreCompose.theme.colors.blue
import kotlin.math.roundToInt

class LinkTextLambda(
    private val content: Any?,
    private val color: Int,
    private val alignment: Int,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val ctx = p1 as Context
                return AppCompatTextView(ctx, null).apply {
                    setTextAppearance(ctx, R.style.Light1TextAppearance)
                    setTextColor(color)
                    setLinkTextColor(blue.toArgb())
                    text = content as CharSequence?
                    textAlignment = alignment
                    // Link taps in the text go to this movement method, built with retainSourceTab
                    // set and the context's default deep-link handler.
                    movementMethod = DeepLinkMovementMethod(
                        MainNavCmd.wrapArguments(retainSourceTab = true),
                        ctx.defaultDeepLinkActionHandler()
                    )
                }
            }

            else -> {
                val scope = p1 as Placeable.PlacementScope
                // With color 100 and a placeable 40 wide, x is (100 - 40) / 2 = 30; a wider
                // placeable gets a negative offset.
                val pl = content as Placeable
                // centers the placeable inside the given width and height
                Placeable.PlacementScope.f(
                    scope,
                    pl,
                    ((color - pl.width) / 2f).roundToInt(),
                    ((alignment - pl.height) / 2f).roundToInt()
                )
                // The placement branch returns Unit because it produces no view.
                return Unit
            }
        }
    }
}
