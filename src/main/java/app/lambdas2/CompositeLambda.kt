/*
 * Puts three callbacks behind one Function1. The integer type, fixed at construction, picks the
 * callback, and seven untyped slots feed it. Type 0 builds a TokenRequest from stored strings and
 * a token API. Type 1 filters a date text-field edit, stores it, and reports a parsed date or null
 * through a callback. Any other type works out an animated content transform for navigation
 * entries and keeps a z-index for each entry id in a shared map. Each branch casts the slots back
 * to the types its constructor stored, so a mismatch fails with ClassCastException.
 */
package app.lambdas2

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.togetherWith
import androidx.compose.material3.DateInputValidator
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.DateInputFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import com.work.api.impl.TokenApiImpl
import com.work.api.request.TokenRequest
import java.util.Locale

class CompositeLambda : Function1<Any?, Any?> {
    private val type: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?
    private val fifth: Any?
    private val sixth: Any?
    private val seventh: Any?

    constructor(
        first: Any?,
        second: Any?,
        function: Function1<*, *>,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        state: MutableState<*>,
        type: Int
    ) {
        // In this layout, third holds a function and seventh holds a state. With type 0, the
        // branch would cast seventh to TokenApiImpl and fail.
        this.type = type
        this.first = first
        this.second = second
        this.third = function
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = state
    }

    constructor(
        first: String,
        second: String,
        tokenApi: TokenApiImpl,
        third: String,
        fourth: String,
        fifth: String,
        sixth: String
    ) {
        // Fixes type 0. Unlike the other constructor, seventh holds the token API and third holds
        // a plain string, which is the layout the type 0 branch reads.
        this.type = 0
        this.first = first
        this.second = second
        this.seventh = tokenApi
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (this.type) {
            0 -> {
                val string: String? = p1 as String?
                val tokenApi = this.seventh as TokenApiImpl
                // The device token and language code are read on each call, so every request
                // reflects the API's values at that moment.
                val deviceToken = tokenApi.deviceToken
                val lang = tokenApi.currentLanguageCode.get()
                TokenRequest(
                    this.first as String,
                    this.second as String,
                    "com.work.app",
                    this.first as String,
                    deviceToken,
                    this.third as String,
                    lang,
                    "248.0",
                    this.fourth as String,
                    "Android",
                    this.fifth as String,
                    this.sixth as String
                )
            }
            1 -> {
                // Type 1 drops any edit that is longer than the pattern without delimiters or that
                // holds a non-digit, and the stored field value then stays unchanged.
                val value = p1 as TextFieldValue
                val pattern = (this.first as DateInputFormat).patternWithoutDelimiters
                // Accept only digit input that fits the pattern without delimiters
                if (value.text.length <= pattern.length && value.text.all { it.isDigit() }) {
                    (this.seventh as MutableState<TextFieldValue>).value = value
                    val trimmed = value.text.trim()
                    val errorText = this.second as MutableState<String>
                    val onDateChange = this.third as Function1<Long?, Any?>
                    // Until the input fills the whole pattern, the error text is cleared and null
                    // is reported. For example, with an 8-character pattern, "0312" (4 digits)
                    // reports null.
                    if (trimmed.isEmpty() || trimmed.length < pattern.length) {
                        errorText.value = ""
                        onDateChange.invoke(null)
                    } else {
                        val locale = this.fifth as Locale
                        // A full-length entry is parsed with the calendar model and locale. The
                        // result may be null, and it is passed to a(...) as it is.
                        val date = (this.fourth as CalendarModel).parse(trimmed, pattern, locale)
                        errorText.value = (this.sixth as DateInputValidator).a(date, locale)
                        // The date's UTC millis are reported only when parsing gave a date and the
                        // returned error text is empty; otherwise null is reported.
                        onDateChange.invoke(
                            if (errorText.value.isEmpty() && date != null) date.utcTimeMillis else null
                        )
                    }
                }
                Unit
            }
            else -> {
                // Other types build the transition for a switch between back stack entries inside
                // animated content.
                val segment = p1 as AnimatedContentTransitionScope<*>
                val transform: ContentTransform
                // An entry gets a z-index and the supplied transitions only when its initial state
                // is in the list held by sixth. Otherwise neither side animates.
                if (((this.sixth as State<*>).value as List<*>).contains(segment.initialState)) {
                    val initialId = (segment.initialState as NavBackStackEntry).id
                    val zIndices = this.first as MutableObjectFloatMap<String>
                    // An entry seen for the first time starts at z-index 0.
                    var zIndex = zIndices.getOrPut(initialId) { 0.0f }
                    // Forward navigation draws above the current entry, a pop draws below it
                    if ((segment.targetState as NavBackStackEntry).id != (segment.initialState as NavBackStackEntry).id) {
                        // Example: an initial entry at 2.0 that moves to a different entry gives
                        // 3.0 when this is not a pop and the flag in seventh is false, and 1.0
                        // otherwise. If the id is the same, the value stays 2.0.
                        if (!(this.second as ComposeNavigator).isPop.value &&
                            !((this.seventh as MutableState<*>).value as Boolean)
                        ) {
                            zIndex += 1.0f
                        } else {
                            zIndex -= 1.0f
                        }
                    }
                    // The target's z-index is written back, so the next transition that starts
                    // from that entry continues from this value.
                    zIndices[(segment.targetState as NavBackStackEntry).id] = zIndex
                    // The callbacks in third, fourth and fifth each receive the same scope and
                    // supply the enter, exit and size parts in that order.
                    val enter = (this.third as Function1<Any?, Any?>).invoke(segment) as EnterTransition
                    val exit = (this.fourth as Function1<Any?, Any?>).invoke(segment) as ExitTransition
                    val sizeTransform = (this.fifth as Function1<Any?, Any?>).invoke(segment) as SizeTransform?
                    transform = ContentTransform(enter, exit, zIndex, sizeTransform)
                } else {
                    transform = EnterTransition.None togetherWith ExitTransition.None
                }
                transform
            }
        }
    }
}
