/*
 * Provides a set of small function bodies behind one function object, where the integer given at
 * construction fixes which body every call runs. Each call casts its argument to the type that
 * body needs, so a wrong argument type fails with ClassCastException. Some bodies fill in a
 * builder in place and return Unit: logging setup, dialog buttons, error states and a serial
 * descriptor. Others ignore or read their argument to return a value: transitions, runtime
 * classes, Offset, formatted strings and Match fields. No state is kept between calls, and any
 * case number without its own branch falls to the last one.
 */
package app.dispatch

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.media3.ui.compose.PlayerSurfaceKt

import app.factories.IndexedProvider

import com.olimp.app.R
import com.work.api.model.Match
import com.work.app.model.Action
import com.work.app.ui.favouritesFlow.model.AppBarUiState
import com.work.app.ui.favouritesFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.FavouritesLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.StopWatchLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.uiCoreCompose.components.uiState.uiStateContentTransform

import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.`JsonElementSerializersKt$defer$1`
import kotlinx.serialization.json.internal.printQuoted

/**
 * Function bodies selected by [caseId]; each case casts the argument to the type it works on.
 */
class SheetHideAction(val caseId: Int) : (Any?) -> Any? {
    /**
     * Cases 1, 3, 5, 14 and 23 never read p1, so they accept any value, including null.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Changes the passed config in place; the Unit result carries nothing.
        0 -> { val cfg = p1 as LoggingConfig
            cfg.logger = Logger.ANDROID
            // Maps the chat SDK's log level, by its position, to the HTTP client's log level
            cfg.level = when (com.sellanor.chatsdk.src.utils.Logger.a.ordinal) {
                // Ordinals 0 and 1 both enable full logging, and 3 to 5 turn it off; any ordinal
                // past 5 throws NoWhenBranchMatchedException, so a new level needs its own branch
                // here.
                0, 1 -> LogLevel.ALL
                2 -> LogLevel.INFO
                3, 4, 5 -> LogLevel.NONE
                else -> throw NoWhenBranchMatchedException()
            }
            kotlin.Unit }
        // Returns a transition that fades new content in while the old content fades out.
        1 -> { fadeIn() togetherWith fadeOut() }
        // Cases 2, 8 and 21 differ only in the label they set: OK, No and Close.
        2 -> { val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.ok
            kotlin.Unit }
        // Cases 3 and 5 return the same shared transform object.
        3 -> { uiStateContentTransform }
        // Cases 4 and 6 return the runtime class, so two different states of the same class give
        // equal results.
        4 -> { val data = p1 as AppBarUiState
            data.javaClass }
        5 -> { uiStateContentTransform }
        6 -> { val data = p1 as ContentUiState
            data.javaClass }
        // Cases 7 and 9 set only a title, a subtitle and an animation, leaving the quaternary
        // button as the builder has it.
        7 -> { val builder = p1 as ErrorUiStateBuilder
            builder.title = R.string.empty_favourite_matches_title
            builder.subtitle = R.string.empty_favourite_matches_message
            builder.lottieProvider = FavouritesLottieProvider
            kotlin.Unit }
        8 -> { val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.no
            kotlin.Unit }
        9 -> { val builder = p1 as ErrorUiStateBuilder
            builder.title = R.string.empty_default_title
            builder.subtitle = R.string.empty_default_message
            builder.lottieProvider = NotFoundLottieProvider
            kotlin.Unit }
        10 -> { val props = p1 as SemanticsPropertyReceiver
            props.role = Role.e
            kotlin.Unit }
        11 -> { PlayerSurfaceKt.d(p1 as Context) }
        12 -> { PlayerSurfaceKt.j(p1 as Context) }
        13 -> { PlayerSurfaceKt.a(p1 as View) }
        14 -> { true }
        // Cases 15 and 16 share the stopwatch animation and a visible Close button; only their
        // title and message differ.
        15 -> { val builder = p1 as ErrorUiStateBuilder
            builder.title = R.string.proceed_stake_coupon_case_title
            builder.subtitle = R.string.proceed_stake_coupon_case_message
            builder.lottieProvider = StopWatchLottieProvider
            builder.quaternaryButtonText = R.string.close
            builder.isQuaternaryButtonVisible = true
            kotlin.Unit }
        16 -> { val builder = p1 as ErrorUiStateBuilder
            builder.title = R.string.proceed_stake_match_case_title
            builder.subtitle = R.string.proceed_stake_match_case_message
            builder.lottieProvider = StopWatchLottieProvider
            builder.quaternaryButtonText = R.string.close
            builder.isQuaternaryButtonVisible = true
            kotlin.Unit }
        // Produces an indented line; Pair("a", 1) gives "    a = 1", and a null part prints as
        // "null".
        17 -> { val entry = p1 as Pair<*, *>
            "    ${entry.first} = ${entry.second}" }
        18 -> { val bundle = p1 as Bundle
            // A missing key falls back to 0f, so an empty Bundle yields Offset(0f, 0f).
            val x = bundle.getFloat("offset_x", 0f)
            val y = bundle.getFloat("offset_y", 0f)
            Offset(x, y) }
        19 -> { val receiver = p1 as SemanticsPropertyReceiver
            SemanticsProperties_androidKt.a(receiver)
            kotlin.Unit }
        // Sets no title, unlike the other error-state cases, and binds the OK button to a fixed
        // action id.
        20 -> { val builder = p1 as ErrorUiStateBuilder
            builder.subtitle = R.string.error
            builder.lottieProvider = WarningLottieProvider
            builder.quaternaryButtonText = R.string.ok
            builder.quaternaryButtonAction = Action.ById(3085694)
            builder.isQuaternaryButtonVisible = true
            kotlin.Unit }
        21 -> { val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.close
            kotlin.Unit }
        // Only checks the argument's type; it draws nothing.
        22 -> { val scope = p1 as DrawScope; kotlin.Unit }
        23 -> { true }
        24 -> { val entry = p1 as Pair<*, *>
            // A non-String key throws here; a null value drops the separator, so ("q", null) gives
            // "q" and ("q", 5) gives "q=5".
            val key = entry.first as String
            val value = entry.second
            if (value != null) "$key=$value" else key }
        // Adds five named elements in this order, each wrapped in a deferred descriptor so its
        // provider is only called when that element is first used.
        25 -> { val builder = p1 as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", `JsonElementSerializersKt$defer$1`(IndexedProvider(22)))
            builder.element("JsonNull", `JsonElementSerializersKt$defer$1`(IndexedProvider(23)))
            builder.element("JsonLiteral", `JsonElementSerializersKt$defer$1`(kotlinx.serialization.json.a_2()))
            builder.element("JsonObject", `JsonElementSerializersKt$defer$1`(IndexedProvider(24)))
            builder.element("JsonArray", `JsonElementSerializersKt$defer$1`(IndexedProvider(25)))
            kotlin.Unit }
        26 -> { val entry = p1 as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value as JsonElement
            val builder = StringBuilder()
            // printQuoted writes the key in double quotes with JSON escaping, so key a with value
            // 1 yields "a":1.
            builder.printQuoted(key)
            builder.append(':').append(value).toString() }
        // Case 28 returns the sport id as text; every other unlisted case number, negative ones
        // included, returns the match id as text.
        27 -> { val match = p1 as Match; match.sport.name }
        28 -> { val match = p1 as Match; match.sport.id.toString() }
        else -> { val match = p1 as Match; match.id.toString() }
    }
}
