/*
 * Returns one fixed value per caseIndex: plain constants, Unit, freshly built objects, text
 * resolved from string resources, or serializers. Nothing is cached. Each invoke builds its
 * objects again and looks its strings up again, so two calls on the same supplier never share a
 * cache or style instance.
 */
package app.ui.basket

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.olimp.app.R
import com.work.app.model.Action
import com.work.app.model.AuthCredential
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.other.resolveContextString
import com.work.app.ui.common.other.CouponDateBinder
import dev.chrisbanes.haze.HazeArea
import dev.chrisbanes.haze.HazeDefaults
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.SimpleLruCache
import io.ktor.util.Attributes
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Value factories; [caseIndex] selects which value [invoke] produces.
 */
class IndexedValueSupplier(
    val caseIndex: Int,
) : () -> Any? {
    /**
     * Any caseIndex outside 0 to 28, negatives included, falls to the else branch and returns the
     * AuthCredential serializer, so 29 and -1 give the same result.
     */
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> 3
            // Cases 1, 23 and 24 all return Unit, so a caller cannot tell them apart by their
            // result.
            1 -> Unit
            2 -> "Error while playing stories video"
            3 -> HazeArea()
            // Cases 4 and 6 differ only in the constructor argument, 10 against 3.
            4 -> SimpleLruCache<Any, Any>(10)
            // Case 5 reads Color.i once into backgroundColor. The second color given to the style
            // is either built from it or is that same value.
            5 -> run {
                val backgroundColor = Color.i
                // 16L is the packed value the tint check compares against; other colors get 0.7 of their component
                val result = if (backgroundColor != 16L) {
                    Color.b(Color.d(backgroundColor) * 0.7f, backgroundColor)
                } else {
                    backgroundColor
                }
                // The background color passed first is never adjusted. Only the value wrapped in
                // HazeTint can differ from it, and 0.15f is always the last argument.
                HazeStyle(backgroundColor, HazeTint(result), HazeDefaults.b, 0.15f)
            }

            6 -> SimpleLruCache<Any, Any>(3)
            // Returns the Modifier companion itself, the empty modifier that chains start from.
            7 -> Modifier
            8 -> CouponDateBinder()
            // Cases 9 to 21 resolve their resource with a null argument at call time. Cases 13 to
            // 15 return the three plural forms as separate strings, and the caller has to choose
            // between them.
            9 -> R.string.system.resolveContextString(null)
            10 -> R.string.coupon_express_bonus_percent.resolveContextString(null)
            11 -> R.string.coupon_system_not_enough_outcomes.resolveContextString(null)
            12 -> R.string.coupon_express_not_enough_outcomes.resolveContextString(null)
            13 -> R.string.coupon_express_outcomes_count_plural_one.resolveContextString(null)
            14 -> R.string.coupon_express_outcomes_count_plural_few.resolveContextString(null)
            15 -> R.string.coupon_express_outcomes_count_plural_many.resolveContextString(null)
            16 -> R.string.express.resolveContextString(null)
            17 -> R.string.ordinar.resolveContextString(null)
            18 -> R.string.bet_controller_min_label_part.resolveContextString(null)
            19 -> R.string.bet_controller_max_label_part.resolveContextString(null)
            20 -> R.string.coupon_system_of_part.resolveContextString(null)
            21 -> R.string.coupon_system_all_variants_part.resolveContextString(null)
            // The serial name is the fully qualified string given here, and the entries come from
            // values() in declaration order.
            22 -> createSimpleEnumSerializer("com.work.app.model.ExploreHttpDataStrategy", ExploreHttpDataStrategy.values())
            23 -> Unit
            24 -> Unit
            25 -> Attributes()
            26 -> Action.createSerializer()
            27 -> Action.ActionList.createSerializer()
            28 -> Action.Executable.createSerializer()
            else -> AuthCredential.createSerializer()
        }
}
