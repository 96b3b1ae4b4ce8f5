/*
 * Provides one Function1 class whose fixed caseId picks one of many small lambda bodies, so a
 * single type can stand in wherever a one-argument function is expected. Each call casts the
 * argument to the type that branch expects and then either returns a value derived from it or sets
 * fields on a builder and returns Unit. Cases 7 and 20 create further instances (ids 8 and 21) and
 * pass them on as typed functions, so some branches depend on others. Several ids share bodies: 3,
 * 5 and 22; 4 and 24; 17 and 18; 11 and the fallback.
 */
package app.ui.config

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.b
import androidx.compose.animation.d as animatedContent
import androidx.compose.animation.g
import androidx.compose.animation.i
import androidx.compose.animation.n
import androidx.compose.animation.t
import androidx.compose.animation.v
import androidx.compose.animation.core.d as tween
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.a as semanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.olimp.app.R
import com.work.api.model.Match
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider

import app.ui.defaults.NavigationTransitionLambda

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.a as loggerDefault
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.http.HttpMethod
import io.ktor.serialization.ContentConverter
import io.ktor.serialization.kotlinx.json.a as jsonSupport

import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.a as buildJson

/**
 * caseId is fixed at construction, and any value outside 0 to 28, negative ones included, reaches
 * the String-expecting else branch.
 */
class FunctionDispatcher(val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Every branch except 10 casts with as, so an argument of the wrong type, or null where a
     * non-null type is expected, makes the call throw.
     */
    override fun invoke(p1: Any?): Any? {
        val value = p1
        when (caseId) {
            0 -> {
                value as Match; return value.name
            }

            1 -> {
                // Passes g and i with the same arguments used inside case 20, but without the
                // tween specs that cases 17 and 18 supply.
                value as AnimatedContentTransitionScope<*>; return animatedContent(
                    g(null, 0f, 3),
                    i(null, 0f, 3)
                );

            }

            2 -> {
                value as BetSettingsState
                // Returns the runtime class of the state, not the state itself; case 19 does the
                // same for ContentUiState.
                return value.javaClass

            }

            3 -> {
                value as SemanticsPropertyReceiver
                semanticsProperties(value)
                return Unit

            }

            4 -> {
                value as ErrorUiStateBuilder
                // Fills the builder with the shared empty-state title, subtitle and not-found
                // animation, exactly as case 24 does.
                value.title = R.string.empty_default_title
                value.subtitle = R.string.empty_default_message
                value.lottieProvider = NotFoundLottieProvider
                return Unit

            }

            5 -> {
                value as SemanticsPropertyReceiver
                semanticsProperties(value)
                return Unit

            }

            6 -> {
                value as JsonBuilder
                value.o = true
                return Unit

            }

            7 -> {
                value as ContentNegotiationConfig
                // The cast to (JsonBuilder) -> Unit succeeds at runtime because generic types are
                // erased, and case 8 returns Unit as that type requires.
                val json = buildJson(FunctionDispatcher(8) as (JsonBuilder) -> Unit)
                // The JSON instance is built completely by case 8 before it is handed to the
                // content-negotiation config.
                jsonSupport(value, json)
                return Unit

            }

            8 -> {
                value as JsonBuilder
                value.d = true
                value.a = true
                value.c = true
                return Unit

            }

            9 -> {
                value as LoggingConfig
                val logLevel = LogLevel.BODY
                value.e = logLevel
                val defaultLazy = loggerDefault
                // Reading value on the lazy creates its instance on first access and reuses it
                // after that.
                value.c = defaultLazy.value
                return Unit

            }

            10 -> {
                // Accepts any argument: null gives the string "null" and does not throw.
                return value.toString()
            }

            11 -> {
                value as String; return value
            }

            12 -> {
                // Works for any CharSequence, so "abc" gives 3 and an empty string gives 0.
                value as CharSequence; return value.length
            }

            13 -> {
                value as HttpMethod
                return value.a.length

            }

            14 -> {
                value as JsonBuilder
                value.c = true
                value.d = true
                return Unit

            }

            15 -> {
                // The String cast throws when the pair's component is null or not a String; case
                // 16 applies the same rule to first.
                value as Pair<*, *>; return value.second as String
            }

            16 -> {
                value as Pair<*, *>; return value.first as String
            }

            17 -> {
                // Builds the same pair of values as case 18, with four identical tween(200, 0,
                // null, 6) specs.
                value as AnimatedContentTransitionScope<*>; return animatedContent(
                    g(tween(200, 0, null, 6), 0f, 2)
                        .b(
                            b(
                                tween(200, 0, null, 6),
                                Alignment.Companion.n,
                                12
                            )
                        ),
                    i(tween(200, 0, null, 6), 0f, 2)
                        .b(
                            n(
                                tween(200, 0, null, 6),
                                Alignment.Companion.n,
                                12
                            )
                        )
                );

            }

            18 -> {
                value as AnimatedContentTransitionScope<*>; return animatedContent(
                    g(tween(200, 0, null, 6), 0f, 2)
                        .b(
                            b(
                                tween(200, 0, null, 6),
                                Alignment.Companion.n,
                                12
                            )
                        ),
                    i(tween(200, 0, null, 6), 0f, 2)
                        .b(
                            n(
                                tween(200, 0, null, 6),
                                Alignment.Companion.n,
                                12
                            )
                        )
                );

            }

            19 -> {
                value as ContentUiState
                return value.javaClass

            }

            20 -> {
                value as AnimatedContentTransitionScope<*>; return animatedContent(
                    t(null, NavigationTransitionLambda(26), 1)
                        .b(g(null, 0f, 3)),
                    v(1, FunctionDispatcher(21) as (Int) -> Int).b(i(null, 0f, 3))
                );

            }

            21 -> {
                value as Int
                // For example, 40 becomes -40; Int.MIN_VALUE negates to itself because of
                // two's-complement overflow.
                return -value

            }

            22 -> {
                value as SemanticsPropertyReceiver
                semanticsProperties(value)
                return Unit

            }

            23 -> {
                value as String
                // The cast still runs, so a non-String argument throws, but any String gives null;
                // case 28 does the same for lists.
                return null

            }

            24 -> {
                value as ErrorUiStateBuilder
                value.title = R.string.empty_default_title
                value.subtitle = R.string.empty_default_message
                value.lottieProvider = NotFoundLottieProvider
                return Unit

            }

            25 -> {
                value as ActionButtonEffects.Event
                // Returns true for every Event without reading it, and case 26 does the same.
                return true

            }

            26 -> {
                value as ActionButtonEffects.Event
                return true

            }

            27 -> {
                value as ContentConverter; return Unit
            }

            28 -> {
                value as List<*>
                return null
            }

            else -> {
                value as String; return value
            }
        }
    }
}
