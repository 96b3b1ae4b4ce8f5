/*
 * Acts as one Function1 whose behaviour is fixed by the id given at construction: each id is a
 * separate branch that casts the argument to the type it expects and then either sets fields on a
 * builder (returning Unit) or returns a value derived from the argument. Branches share no state,
 * so one instance can be called any number of times. An argument of the wrong type fails at the
 * cast, and any id without its own branch falls through to the Pair formatting at the end.
 */
package app.lambda.misc

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import com.olimp.app.R
import com.work.api.CouponApi.RepeatEntry
import com.work.api.model.FavouriteEntry
import com.work.app.model.CountryInfo
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.uiMenu.model.AppBarUiState
import com.work.app.ui.paymentFlow.item.PaymentTile
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.uiState.UiState

import io.ktor.client.plugins.HttpTimeoutConfig

import kotlin.time.Duration
import kotlin.time.DurationKt
import kotlin.time.DurationUnit

import kotlinx.serialization.json.JsonBuilder

import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt

/**
 * `$id` is the only state and is read on every call.
 */
class SwitchFunction1(val `$id`: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (`$id`) {
        0 -> SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver)
        // Builds two values from four calls that all take the same 500 arguments, joining two
        // EnterExitTransitionKt results with b for each, then hands both to AnimatedContentKt.d;
        // case 17 does the same without the 1.1F parts.
        1 -> AnimatedContentKt.d(EnterExitTransitionKt.g(AnimationSpecKt.d(500, 0, null, 6), 0.0F, 2).b(EnterExitTransitionKt.k(AnimationSpecKt.d(500, 0, null, 6),
            1.1F, 0L, 4)), EnterExitTransitionKt.i(AnimationSpecKt.d(500, 0, null, 6), 0.0F, 2).b(EnterExitTransitionKt.m(AnimationSpecKt.d(500, 0, null, 6), 1.1F, 0L, 4)))
        2 -> (p1 as ErrorUiStateBuilder).setSubtitle(toTextWrapper(R.string.err_no_any_captcha_services))
        3 -> SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver)
        4 -> SemanticsPropertiesKt.s(p1 as SemanticsPropertyReceiver)
        5 -> SemanticsProperties_androidKt.a(p1 as SemanticsPropertyReceiver)
        6 -> {
            val `$this$Json` = p1 as JsonBuilder
            // The builder is changed in place, so callers rely on this side effect rather than on
            // the returned Unit; case 14 also sets d.
            `$this$Json`.c = true
            Unit
        }
        // Ids 7 and 8 run identical code.
        7, 8 -> {
            val config = p1 as HttpTimeoutConfig
            // both timeouts are set to 5 seconds, each value validated before it is stored
            val firstTimeout = Duration.k(DurationKt.h(5L, DurationUnit.SECONDS))
            HttpTimeoutConfig.a(firstTimeout)
            config.b = firstTimeout
            val secondTimeout = Duration.k(DurationKt.h(5L, DurationUnit.SECONDS))
            HttpTimeoutConfig.a(secondTimeout)
            config.a = secondTimeout
            Unit
        }
        // Ids 9, 10 and 26 return the runtime class of the argument, not the argument itself.
        9 -> (p1 as AppBarUiState).javaClass
        10 -> (p1 as AppBarUiState).javaClass
        // The argument is never cast here, so any value, including null, is accepted.
        11 -> null
        12 -> (p1 as PaymentTile).payment.paymentId
        13 -> {
            (p1 as AlertDialogModelBuilder.ButtonBuilder).label = toTextWrapper(R.string.cancel)
            Unit
        }
        14 -> {
            val `$this$Json` = p1 as JsonBuilder
            `$this$Json`.d = true
            `$this$Json`.c = true
            Unit
        }
        15 -> ResourceFileSystem.b(p1 as ZipEntry)
        16 -> ZipFilesKt.a(p1 as ZipEntry)
        17 -> AnimatedContentKt.d(EnterExitTransitionKt.g(AnimationSpecKt.d(500, 0, null, 6), 0.0F, 2), EnterExitTransitionKt.i(AnimationSpecKt.d(500, 0, null, 6), 0.0F, 2))
        18 -> (p1 as CountryInfo).getCommonName()
        // Ids 19 and 20 also ignore the argument entirely.
        19 -> true
        20 -> false
        // For example, 3 gives 6; the product follows Int overflow, so Int.MAX_VALUE gives -2.
        21 -> (p1 as Int) * 2
        22 -> (p1 as Int) * 2
        // Example: false yields 250L, true yields 0L.
        23 -> if (!(p1 as Boolean)) 250L else 0L
        // offset of 8 by 16, converted to pixels
        24 -> {
            val density = p1 as Density
            IntOffset(density.G0(8), density.G0(16))
        }
        // the value is ignored
        25 -> Unit
        26 -> (p1 as UiState<*, *, *>).javaClass
        // let only scopes the cast. Every field is quoted, so id 7, sport 1, coefficient 2 and not
        // live give {"e":"7","sid":"1","sel":"2","l":"false"}.
        27 -> let {
            val `$this$toJson` = p1 as RepeatEntry
            "{\"e\":\"" + `$this$toJson`.getId() + "\",\"sid\":\"" + `$this$toJson`.getSportId() + "\",\"sel\":\"" + `$this$toJson`.getCoeffNum() + "\",\"l\":\"" + `$this$toJson`.isLive() + "\"}"
        }

        // Unlike case 27 the values are left unquoted, so match 5 in sport 1 gives
        // {"match_id":5,"sport_id":1}.
        28 -> let {
            val `$this$toJson` = p1 as FavouriteEntry
            "{\"match_id\":" + `$this$toJson`.getMatchId() + ",\"sport_id\":" + `$this$toJson`.getSportId() + "}"
        }

        else -> let {
            val `$this$toString` = p1 as Pair<*, *>
            "[" + `$this$toString`.first + "," + `$this$toString`.second + "]"
        }
    }
}
