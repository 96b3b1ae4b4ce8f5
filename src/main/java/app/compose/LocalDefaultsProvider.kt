/*
 * Supplies one value per integer index from a single invoke: plain defaults such as null, false,
 * Unit or a zero Dp; new state holders; kotlinx.serialization serializers for sealed types and
 * string maps; or navigation side effects that scroll content or push a route. Nothing is cached,
 * so each call re-runs its branch, and state holders and constructed serializers are new on every
 * call. Indices 9, 24 and 25 throw instead of returning. Any index not listed falls to the stack
 * animation provider object.
 */
package app.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import com.arkivanov.decompose.extensions.compose.stack.animation.`StackAnimationProviderKt$LocalStackAnimationProvider$1$1`
import com.work.app.captcha.Captcha
import com.work.app.captcha.GoogleCaptcha
import com.work.app.captcha.GoogleCaptchaV3
import com.work.app.captcha.HuaweiCaptcha
import com.work.app.model.KoinHelper
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.scrollContent
import com.work.app.uiCoreCompose.compositionLocals.ListScroller
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import com.work.teamslogoapi.response.TeamsLogoResponse
import com.work.videosapi.model.MatchVideoUIFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.compose.error.UnknownKoinContext
import kotlin.reflect.KClass

/** Default values of composition locals, lazily built serializers and navigation actions, chosen by [index]. */
class LocalDefaultsProvider(val index: Int) : Function0<Any?> {

    /**
     * The return type is Any? because the branches mix null, Boolean, Dp, Unit, state holders,
     * serializers and provider objects, so each caller must cast the result to what its own index
     * yields.
     */
    override fun invoke(): Any? {
        return when (index) {
            3 -> null
            5 -> null
            7 -> null
            // Index 9 has no usable default, so reaching it fails with a message that names
            // LocalLifecycleOwner.
            9 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            4 -> false
            1 -> Dp(0f)
            17 -> Unit
            18 -> Unit
            14 -> KoinHelper.actualContextProvider
            10 -> {
                // The subclass array and the serializer array are matched by position, so
                // GoogleCaptcha pairs with GoogleCaptcha.serializer(). Adding a Captcha subtype
                // means adding it to both arrays in the same slot.
                SealedClassSerializer(
                    "com.work.app.captcha.Captcha",
                    Captcha::class,
                    arrayOf<KClass<out Captcha>>(GoogleCaptcha::class, GoogleCaptchaV3::class, HuaweiCaptcha::class),
                    arrayOf<KSerializer<out Captcha>>(GoogleCaptcha.serializer(), GoogleCaptchaV3.serializer(), HuaweiCaptcha.serializer())
                )
            }
            // Indices 15 and 16 each return a new state holder set to false, so two reads never
            // share state.
            15 -> mutableStateOf(false)
            16 -> mutableStateOf(false)
            8 -> ListSerializer(TeamsLogoResponse.Item.serializer())
            23 -> {
                SealedClassSerializer(
                    "com.work.videosapi.model.MatchVideoUIFormat",
                    MatchVideoUIFormat::class,
                    arrayOf<KClass<out MatchVideoUIFormat>>(MatchVideoUIFormat.NativeUrl::class, MatchVideoUIFormat.WebFrame::class, MatchVideoUIFormat.WebUrl::class),
                    arrayOf<KSerializer<out MatchVideoUIFormat>>(MatchVideoUIFormat.NativeUrl.serializer(), MatchVideoUIFormat.WebFrame.serializer(), MatchVideoUIFormat.WebUrl.serializer())
                )
            }
            // Index 21 asks the type for its own serializer, while index 23 builds the sealed
            // serializer by hand from the three listed subclasses.
            21 -> MatchVideoUIFormat.serializer()
            22 -> MapSerializer(String.serializer(), String.serializer())
            // This serializer handles nested maps: the outer keys are strings and each value is a
            // string-to-string map, as in {"a": {"b": "c"}}.
            28 -> {
                MapSerializer(
                    String.serializer(),
                    MapSerializer(String.serializer(), String.serializer())
                )
            }
            // The navigation branches run their side effect during invoke and then return Unit.
            // Indices 20, 13 and 11 scroll content for a route pattern, while 12 pushes its route
            // onto the back stack.
            20 -> {
                scrollContent("/network_viewer_domains/{screen_bundle}/{no_anim}")
                Unit
            }
            13 -> {
                scrollContent("/line_matches/{screen_bundle}/{no_anim}")
                Unit
            }
            12 -> {
                GlobalEventsHolder.pushToBackStack("/configure_sports/{screen_bundle}/{no_anim}")
                Unit
            }
            11 -> {
                scrollContent("/champ_matches/{screen_bundle}/{no_anim}")
                Unit
            }
            0 -> ListScroller()
            6 -> UiFeaturesHolder()
            2 -> null
            26 -> null
            // Indices 24 and 25 both throw UnknownKoinContext rather than returning a value.
            25 -> throw UnknownKoinContext()
            24 -> throw UnknownKoinContext()
            19 -> KoinHelper.appReport
            27 -> Unit
            else -> `StackAnimationProviderKt$LocalStackAnimationProvider$1$1`()
        }
    }
}
