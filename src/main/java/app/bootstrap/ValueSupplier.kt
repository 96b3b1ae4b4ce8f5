/*
 * Maps an integer kind to a value produced on demand. The values are serializers for navigation
 * commands and text wrappers, Compose state holders, image-loader components gathered from
 * registries, or a date format; some kinds instead post a navigation event. Each invoke recomputes
 * its value, so state kinds yield a new holder on every call and event kinds post again. Any kind
 * outside 0–28, including negatives, falls through to a float state starting at 1.0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bootstrap

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`
import coil3.`RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`
import coil3.decode.Decoder
import coil3.disk.DiskCache
import coil3.disk.UtilsKt
import coil3.fetch.Fetcher
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry

import com.work.app.model.navCmd.WithdrawalWebNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.LangMapTextWrapper
import com.work.app.model.textWrapper.LangNullableMapTextWrapper
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.ResText
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.ui.miniPlayerFlow.isVisible
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.util.createDateFormat

import kotlin.reflect.KClass

// Supplies one of several values, chosen by kind.
class ValueSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> WithdrawalWebNavCmd.firstChildSerializer()
            1 -> WithdrawalWebNavCmd.secondChildSerializer()
            2 -> WithdrawalWebNavCmd.thirdChildSerializer()
            3 -> WithdrawalWebNavCmd.fourthChildSerializer()
            4 -> WithdrawalWebNavCmd.fifthChildSerializer()
            5 -> WithdrawalWebNavCmd.sixthChildSerializer()
            // Kinds 6, 7 and 10 do nothing and yield Unit.
            6 -> Unit
            7 -> Unit
            8 -> {
                // Posts the route pattern with its placeholders unfilled and returns Unit, so the
                // caller gets only the event, no value.
                GlobalEventsHolder.sendScreenCmdMainNavEvent("/links/{screen_bundle}/{no_anim}")
                Unit
            }
            // Kind 9 gives a new int state starting at 0 on each call.
            9 -> mutableIntStateOf(0)
            10 -> Unit
            11 -> isVisible(MiniPlayerBridgeImpl)
            12 -> mutableStateOf(false)
            13 -> {
                GlobalEventsHolder.sendScreenCmdMainNavEvent("/promotions/{screen_bundle}/{no_anim}")
                Unit
            }
            // Casts whatever UtilsKt.a holds; a value of any other type throws ClassCastException.
            14 -> UtilsKt.a.value as DiskCache
            15 -> {
                // Targets are ordered by the given comparator before conversion, and the result
                // list keeps that order.
                val targets = (ServiceLoaderComponentRegistry.b.value as List<Any?>).sortedWith(
                    `RealImageLoaderKt$addServiceLoaderComponents$lambda$3$$inlined$sortedByDescending$1`()
                )
                val factories = ArrayList<Pair<Fetcher.Factory<Any>, KClass<Any>>>()
                for (i in 0 until targets.size) {
                    val target = targets[i] as FetcherServiceLoaderTarget<Any>
                    val factory = target.a()
                    // A target yields a pair only when both a() and c() are non-null; otherwise it
                    // is skipped, so the list may be shorter than targets, or empty.
                    var pair: Pair<Fetcher.Factory<Any>, KClass<Any>>? = null
                    if (factory != null) {
                        val type = target.c()
                        if (type != null) {
                            pair = Pair(factory, type)
                        }
                    }
                    if (pair != null) {
                        factories.add(pair)
                    }
                }
                factories
            }
            16 -> {
                val targets = (ServiceLoaderComponentRegistry.c.value as List<Any?>).sortedWith(
                    `RealImageLoaderKt$addServiceLoaderComponents$lambda$6$$inlined$sortedByDescending$1`()
                )
                val factories = ArrayList<Decoder.Factory>()
                for (i in 0 until targets.size) {
                    // Same pass as kind 15 but with a second comparator, and only a() is required;
                    // null factories are dropped.
                    val factory = (targets[i] as DecoderServiceLoaderTarget).a()
                    if (factory != null) {
                        factories.add(factory)
                    }
                }
                factories
            }
            17 -> EmptyTextWrapper.createSerializer()
            18 -> LangMapTextWrapper.childSerializers()
            19 -> LangNullableMapTextWrapper.childSerializers()
            20 -> MultiTextWrapper.prefixSerializer()
            21 -> MultiTextWrapper.postfixSerializer()
            22 -> MultiTextWrapper.separatorSerializer()
            23 -> MultiTextWrapper.textWrappersSerializer()
            24 -> ResText.formatArgsSerializer()
            25 -> TextWrapper.createSerializer()
            26 -> "dd.MM.yyyy".createDateFormat()
            // Kinds 12 and 27 both give a new state starting false, and 28 one starting true.
            27 -> mutableStateOf(false)
            28 -> mutableStateOf(true)
            else -> mutableFloatStateOf(1.0f)
        }
    }
}
