/*
 * Dispatches one of many fixed composables, or a numeric text filter, from a single two-argument
 * function object chosen by the type fixed at construction. For composable branches the first
 * argument must be the current Composer and the second is ignored. In those branches value holds
 * the caller's changed flags, which are forwarded with the lowest bit forced on and passed through
 * updateChangedFlags. Type 15 instead takes the old and proposed text and returns the cleaned
 * text, using value as a filter parameter.
 */
package app.ui.composeLambdas2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.work.app.ui.balanceFlow.item.LoadingPlaceholder
import com.work.app.ui.historyFlow.item.HistoryLoadItem
import com.work.app.ui.languageSettingsFlow.LanguageSettingsPreview
import com.work.app.ui.matchFlow.ui.info_top_bar.LoadingShimmer
import com.work.app.ui.miniPlayerFlow.MiniPlayerComponent
import com.work.app.ui.paymentFlow.impl.PaymentsSkeleton
import com.work.app.ui.screensFlow.component.ScreensSkeleton
import com.work.app.ui.screensFlow.component.ShimmerBar
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.composables.horizontalSpacerF
import com.work.app.uiCoreCompose.composables.horizontalSpacerG
import com.work.app.uiCoreCompose.composables.horizontalSpacerI
import com.work.app.uiCoreCompose.composables.horizontalSpacerJ
import com.work.app.uiCoreCompose.composables.verticalSpacerF
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.composables.verticalSpacerI
import com.work.app.uiCoreCompose.composables.verticalSpacerJ
import com.work.app.uiCoreCompose.composables.verticalSpacerK
import com.work.app.uiCoreCompose.composables.verticalSpacerL
import com.work.app.uiCoreCompose.utils.launchFocusCleaner
import com.work.networkext.utils.extractDigits
import com.work.networkext.utils.filterNumeric
import com.work.networkext.utils.trimLeadingZeros

@Suppress("FunctionName", "SpellCheckingInspection")
class ComposeContentLambda(
    @JvmField val value: Int,
    @JvmField val type: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p2 is read only by type 15. Every other branch casts p1 to Composer, so anything else there
     * throws ClassCastException.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any {
        return when (type) {
            0 -> {
                // The low bit forced on by value or 1 asks the restarted composable to recompose
                // instead of skipping, whatever flags the caller passed.
                HistoryLoadItem(p1 as Composer, updateChangedFlags(value or 1))
            }

            1 -> {
                MiniPlayerComponent(p1 as Composer, updateChangedFlags(value or 1))
            }

            2 -> {
                PaymentsSkeleton(p1 as Composer, updateChangedFlags(value or 1))
            }

            3 -> {
                LanguageSettingsPreview(p1 as Composer, updateChangedFlags(value or 1))
            }

            4 -> {
                verticalSpacerK(p1 as Composer, updateChangedFlags(value or 1))
            }

            5 -> {
                verticalSpacerF(p1 as Composer, updateChangedFlags(value or 1))
            }

            6 -> {
                horizontalSpacerG(p1 as Composer, updateChangedFlags(value or 1))
            }

            7 -> {
                horizontalSpacerI(p1 as Composer, updateChangedFlags(value or 1))
            }

            8 -> {
                horizontalSpacerJ(p1 as Composer, updateChangedFlags(value or 1))
            }

            9 -> {
                verticalSpacerG(p1 as Composer, updateChangedFlags(value or 1))
            }

            10 -> {
                horizontalSpacerF(p1 as Composer, updateChangedFlags(value or 1))
            }

            11 -> {
                verticalSpacerI(p1 as Composer, updateChangedFlags(value or 1))
            }

            12 -> {
                verticalSpacerJ(p1 as Composer, updateChangedFlags(value or 1))
            }

            13 -> {
                verticalSpacerL(p1 as Composer, updateChangedFlags(value or 1))
            }

            14 -> {
                LoadingPlaceholder(p1 as Composer, updateChangedFlags(value or 1))
            }

            15 -> {
                // This cast only checks the type of the previous text, whose content is never
                // used.
                p1 as CharSequence
                val proposed = p2 as CharSequence
                // A positive value goes to filterNumeric as its parameter, while zero or a
                // negative value falls back to extractDigits on the proposed text.
                var result: CharSequence = if (value > 0) {
                    filterNumeric(value, proposed)
                } else proposed.extractDigits()

                val trimmed = result.trimLeadingZeros()

                // A value that trims down to a lone "0" is cleared.
                if (result != trimmed) {
                    // The trimmed text replaces the result only when the two differ by equals. If
                    // they are equal, even a lone "0" is returned unchanged.
                    result = if (trimmed == "0") "" else trimmed
                }

                result
            }

            16 -> {
                ShimmerBar(p1 as Composer, updateChangedFlags(value or 1))
            }

            17 -> {
                ScreensSkeleton(p1 as Composer, updateChangedFlags(value or 1))
            }

            18 -> {
                EmptyDivider(p1 as Composer, updateChangedFlags(value or 1))
            }

            19 -> {
                FullWidthDivider(p1 as Composer, updateChangedFlags(value or 1))
            }

            20 -> {
                LoadingShimmer(p1 as Composer, updateChangedFlags(value or 1))
            }

            else -> {
                // Any type above 20, or a negative one, runs launchFocusCleaner, so an unknown
                // type still needs a Composer as its first argument.
                launchFocusCleaner(p1 as Composer, updateChangedFlags(value or 1))
            }
        }
    }
}
