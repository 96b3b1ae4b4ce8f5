/*
 * Collects small helpers that concatenate strings, run null checks, URI-encode JSON arguments and
 * forward Compose composer calls. It also holds one adapter class that implements several
 * single-method interfaces at once. The adapter's integer classFeature picks the branch inside
 * create, invoke and constructPrimitive; unnamed values fall to each method's else branch. The
 * secondary constructors ignore their event time, and two of them fix classFeature regardless of
 * input.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.errors

import android.app.Activity
import android.content.Context
import android.net.Uri

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.util.Clock
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.wav.WavExtractor
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import coil3.EventListener
import coil3.request.ImageRequest

import com.google.common.base.Function
import com.google.crypto.tink.Key
import com.google.crypto.tink.config.internal.TinkFipsUtil
import com.google.crypto.tink.internal.PrimitiveConstructor
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.internal.ChunkedAesCmacImpl
import com.google.crypto.tink.mac.internal.ChunkedHmacImpl
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.work.app.model.MainNavCmdBundle
import com.work.app.uiCoreCompose.extensions.findActivity

import java.security.GeneralSecurityException

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Intrinsics

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

import org.koin.compose.KoinApplicationKt
import org.koin.core.scope.Scope

/**
 * Example: a map hashing to 10 with i1 = 2 and i2 = 3 gives (10 + 2) * 3 = 36; Int overflow wraps
 * silently.
 */
fun hashMixR(map: Map<*, *>, i1: Int, i2: Int) = (map.hashCode() + i1) * i2

/**
 * Multiplication happens first: (2, 3, 4, 5) gives 2 * 3 + 4 + 5 = 15.
 */
fun multiplyAdd(a: Int, b: Int, c: Int, d: Int): Int {
    return a * b + c + d
}

fun getActivity(
    map: Map<*, *>?,
    mapName: String,
    controller: NavHostController?,
    controllerName: String,
    context: Context
): Activity? {
    // Each check throws, naming the parameter, if its value is null; only when both pass is the
    // activity looked up from context.
    Intrinsics.checkNotNullParameter(map, mapName)
    Intrinsics.checkNotNullParameter(controller, controllerName)
    return context.findActivity()
}

fun startPath(x: Float, y: Float): PathBuilder {
    val builder = PathBuilder()
    builder.h(x, y)
    return builder
}

/**
 * Joins with no separators, e.g. ("-", "x", "7") gives "-x7"; joinStrings and withArgs below
 * concatenate the same way, with the receiver first for withArgs.
 */
fun text(dash: String, date: String, amount: String): String {
    return "$dash$date$amount"
}

fun joinStrings(first: String, second: String, third: String, fourth: String): String {
    return StringBuilder(first).append(second).append(third).append(fourth).toString()
}

fun String.withArgs(
    currencyCode: String,
    currency: String,
    crypto: String,
    address: String
): String {
    return buildString {
        append(this@withArgs)
        append(currencyCode)
        append(currency)
        append(crypto)
        append(address)
    }
}

fun Json.BottomSheetNavArg(
    strategy: SerializationStrategy<MainNavCmdBundle>,
    arg: MainNavCmdBundle,
    valueName: String
): String {
    // The JSON text is percent-encoded so it can sit inside a route segment, e.g. {"a":1} becomes
    // %7B%22a%22%3A1%7D; the next check throws, naming valueName, if encode returned null.
    val encoded = Uri.encode(this.encodeToString(strategy, arg))
    Intrinsics.checkNotNullExpressionValue(encoded, valueName)
    return encoded
}

fun showBottomSheet(composer: Composer, key: Int, companion: Composer.Companion): Any? {
    composer.M(key)
    val value = composer.x()
    companion.javaClass
    return value
}

fun createBuilderWith(preset: String): StringBuilder {
    return StringBuilder().append(preset)
}

fun renderWithTimestamps(
    index: Int,
    expr: HashMap<Int, ArrayList<String>>,
    scope: ArrayList<String>,
    i: Int,
    data: String
): ArrayList<String> {
    // Stores scope under index, replacing any list already there, then returns a separate new list
    // of initial capacity i holding just data; a negative i throws IllegalArgumentException.
    expr.put(index, scope)
    return ArrayList<String>(i).apply {
        add(data)
    }
}

/**
 * Returns the exception rather than throwing it, so it is thrown only if the caller throws it
 * after both composer calls have run.
 */
fun InvalidArgsException(key: Int, composer: ComposerImpl, flag: Boolean): NoWhenBranchMatchedException {
    composer.M(key)
    composer.U(flag)
    return NoWhenBranchMatchedException()
}

fun getKoinScope(composer: ComposerImpl, startKey: Int, scopeComposer: ComposerImpl, endKey: Int): Scope {
    composer.w(startKey)
    val scope = KoinApplicationKt.b(scopeComposer)
    composer.w(endKey)
    return scope
}

/**
 * The number goes directly after the message, e.g. "retries=" with 3 logs "retries=3" under tag.
 */
fun emitInfoLog(i: Int, message: String, tag: String) {
    Log.g(tag, StringBuilder(message).append(i).toString())
}

fun checkTransition(
    number: Number,
    scope: AnimatedContentScope?,
    scopeName: String,
    entry: NavBackStackEntry?,
    entryName: String
) {
    number.toInt()
    // Throws, naming the parameter, if scope or entry is null; entry is checked only after scope
    // passes.
    Intrinsics.checkNotNullParameter(scope, scopeName)
    Intrinsics.checkNotNullParameter(entry, entryName)
}

// One implementation behind several single-method interfaces; classFeature selects the behaviour.
class MultiInterfaceAdapter(
    private val classFeature: Int
) : ExtractorsFactory, ComponentFactory<Any?>, EventListener.Factory, Function<Any?, Any?>,
    ListenerSet.Event<Any>, PrimitiveConstructor.PrimitiveConstructionFunction<Key, Any>,
    ListenerSet.IterationFinishedEvent<Any> {

    /**
     * classFeature becomes 28, so create(container) uses FirebaseSessionsRegistrar.a and
     * constructPrimitive builds HMAC.
     */
    constructor(time: AnalyticsListener.EventTime?) : this(28)

    /**
     * Only classFeature is kept; time and value are dropped.
     */
    constructor(time: AnalyticsListener.EventTime?, value: Any?, classFeature: Int) : this(classFeature)

    /**
     * Ignores every argument, including its own classFeature, and fixes the feature at 25.
     */
    constructor(time: AnalyticsListener.EventTime?, flag: Boolean, classFeature: Int) : this(25)

    override fun createExtractors(): Array<Extractor> {
        return arrayOf<Extractor>(WavExtractor())
    }

    override fun create(container: ComponentContainer): Any? {
        // 1 selects the installations registrar, 9 the sessions registrar's b, and any other value
        // its a.
        return when (classFeature) {
            1 -> {
                FirebaseInstallationsRegistrar.a(container)
            }

            9 -> {
                FirebaseSessionsRegistrar.b(container)
            }

            else -> {
                FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    /**
     * Every request gets EventListener.NONE, whatever classFeature is.
     */
    override fun create(request: ImageRequest): EventListener {
        return EventListener.NONE
    }

    override fun apply(p0: Any?): Any? {
        // A null argument passes the nullable cast and reaches the collector; a non-Clock throws
        // ClassCastException.
        return DefaultAnalyticsCollector(p0 as Clock?)
    }

    override fun invoke(listener: Any, p1: FlagSet) {
        // Only the cast runs; a listener that isn't an AnalyticsListener throws
        // ClassCastException.
        listener as AnalyticsListener
    }

    override fun invoke(listener: Any) {
        // Only feature 20 notifies the listener of a first rendered frame; every other feature
        // just casts, failing on a non-AnalyticsListener.
        when (classFeature) {
            20 -> {
                (listener as Player.Listener).onRenderedFirstFrame()
            }

            else -> {
                (listener as AnalyticsListener).javaClass
            }
        }
    }

    override fun constructPrimitive(p0: Key): Any {
        // Feature 21 builds AES-CMAC, which is refused in FIPS mode. Any other feature builds
        // HMAC, which is refused in FIPS mode unless BoringCrypto is available. The implementation
        // is created before the check, and a key of the wrong type throws ClassCastException.
        return when (classFeature) {
            21 -> {
                val key = p0 as AesCmacKey
                val cmacImpl = ChunkedAesCmacImpl(key)
                if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
                    cmacImpl
                } else {
                    throw GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.")
                }
            }
            else -> {
                val key2 = p0 as HmacKey
                val hmacImpl = ChunkedHmacImpl(key2)
                if (TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
                    hmacImpl
                } else {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
            }
        }
    }
}
