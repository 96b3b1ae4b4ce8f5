/*
 * Dispatches on the index fixed at construction, so each instance always runs the same branch and
 * acts as one plain lambda. The branches configure dialog buttons and error-screen builders,
 * register singleton definitions into a Koin module, build animated-content transitions, or apply
 * small transforms to strings, ints, sequences and other values. Each branch casts its argument to
 * the type it expects, so a mismatched argument throws ClassCastException. Branch 15 creates new
 * instances with indices 12 and 13 and passes them into its transition calls. Several index pairs
 * have identical bodies, and any index without its own branch falls through to the final
 * error-screen setup.
 */
package app.match

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.AnimationSpecKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.semantics.SemanticsProperties_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.IntSize

import app.koin.definitions.KoinDefinitionDispatcher

import com.olimp.app.R
import com.work.app.mainloading.MainRepository
import com.work.app.mainloading.mapper.MainMapper
import com.work.app.mainloading.mapper.MainMatchesSourceMapper
import com.work.app.mainloading.mapper.MainMatchesStateMapper
import com.work.app.mainloading.mapper.MainSectionsStateMapper
import com.work.app.mainloading.mapper.MainTitleMapper
import com.work.app.mainloading.other.HashHandler
import com.work.app.mainloading.other.InitialFlowHandler
import com.work.app.mainloading.other.MainBridge
import com.work.app.mainloading.other.MainRequestParamsFlow
import com.work.app.mainloading.other.UpdateTopMatchesStrategyHandler
import com.work.app.model.Action
import com.work.app.model.BetCurrency
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.basketFlow.model.SettingsState
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.NoConnectionLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.NotFoundLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.WarningLottieProvider
import com.work.app.util.applyErrorDetails

import dev.chrisbanes.haze.HazeEffectScope

import kotlin.reflect.KClass
import kotlin.sequences.Sequence

import kotlinx.serialization.json.JsonBuilder

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import org.koin.ext.KClassExtKt

// Each index selects one of several independent single-argument lambdas.
class MultiCaseLambda(private val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Branches that only configure their argument return Unit, so the result fits a Unit-returning
     * lambda. The other branches return their computed value, which may be null.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Cases 0 and 1 share this body: they set only the cancel label on a button
                // builder and assign no click handler.
                val builder = o as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.cancel
                return Unit
            }
            1 -> {
                val builder = o as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.cancel
                return Unit
            }
            2 -> {
                val builder = o as JsonBuilder
                builder.e = true
                return Unit
            }
            3 -> {
                // The cast is the only effect. A String yields null, and anything else, including
                // null, throws.
                val it = o as String
                return null
            }
            4 -> {
                val sequence = o as Sequence<*>
                // Each call asks the sequence for a fresh iterator, so a sequence limited to one
                // pass fails on its second use.
                return sequence.iterator()
            }
            5 -> {
                return o
            }
            6 -> {
                return o == null
            }
            7 -> {
                var kc = o as KClass<*>
                return KClassExtKt.a(kc)
            }
            8 -> {
                // Registers the main loading handlers as singletons
                val module = o as Module
                // One qualifier is read once and shared by all five definitions registered in this
                // branch.
                val qualifier: StringQualifier = ScopeRegistry.f
                // Each BeanDefinition gets its own KoinDefinitionDispatcher index and no secondary
                // types. Kind.Singleton together with SingleInstanceFactory keeps a single
                // instance per definition once it has been created.
                val definition = BeanDefinition(qualifier, MainBridge::class, null, KoinDefinitionDispatcher(21), Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                module.c(factory)
                // The flag is read once and reused as the guard for all five factories, so they
                // all take the same path.
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.e(factory)
                }
                KoinDefinition(module, factory)
                // Each remaining block repeats the same steps in order: build the definition, wrap
                // it in a factory, pass the factory to module.c, and pass it to module.e only when
                // the flag is set.
                val definition1 = BeanDefinition(qualifier, InitialFlowHandler::class, null, KoinDefinitionDispatcher(22), Kind.Singleton, emptyList())
                val factory1 = SingleInstanceFactory(definition1)
                module.c(factory1)
                if (createdAtStart) {
                    module.e(factory1)
                }
                KoinDefinition(module, factory1)
                val definition2 = BeanDefinition(qualifier, HashHandler::class, null, KoinDefinitionDispatcher(12), Kind.Singleton, emptyList())
                val factory2 = SingleInstanceFactory(definition2)
                module.c(factory2)
                if (createdAtStart) {
                    module.e(factory2)
                }
                KoinDefinition(module, factory2)
                val definition3 = BeanDefinition(qualifier, MainRequestParamsFlow::class, null, KoinDefinitionDispatcher(13), Kind.Singleton, emptyList())
                val factory3 = SingleInstanceFactory(definition3)
                module.c(factory3)
                if (createdAtStart) {
                    module.e(factory3)
                }
                KoinDefinition(module, factory3)
                val definition4 = BeanDefinition(qualifier, UpdateTopMatchesStrategyHandler::class, null, KoinDefinitionDispatcher(14), Kind.Singleton, emptyList())
                val factory4 = SingleInstanceFactory(definition4)
                module.c(factory4)
                if (createdAtStart) {
                    module.e(factory4)
                }
                KoinDefinition(module, factory4)
                return Unit
            }
            9 -> {
                // Registers the main loading mappers as singletons
                val module = o as Module
                val qualifier: StringQualifier = ScopeRegistry.f
                // This branch follows the same pattern as case 8 for the five mapper types, with
                // dispatcher indices 16 to 20 in registration order.
                val definition = BeanDefinition(qualifier, MainMapper::class, null, KoinDefinitionDispatcher(16), Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                module.c(factory)
                val createdAtStart = module.a
                if (createdAtStart) {
                    module.e(factory)
                }
                KoinDefinition(module, factory)
                val definition1 = BeanDefinition(qualifier, MainTitleMapper::class, null, KoinDefinitionDispatcher(17), Kind.Singleton, emptyList())
                val factory1 = SingleInstanceFactory(definition1)
                module.c(factory1)
                if (createdAtStart) {
                    module.e(factory1)
                }
                KoinDefinition(module, factory1)
                val definition2 = BeanDefinition(qualifier, MainMatchesStateMapper::class, null, KoinDefinitionDispatcher(18), Kind.Singleton, emptyList())
                val factory2 = SingleInstanceFactory(definition2)
                module.c(factory2)
                if (createdAtStart) {
                    module.e(factory2)
                }
                KoinDefinition(module, factory2)
                val definition3 = BeanDefinition(qualifier, MainMatchesSourceMapper::class, null, KoinDefinitionDispatcher(19), Kind.Singleton, emptyList())
                val factory3 = SingleInstanceFactory(definition3)
                module.c(factory3)
                if (createdAtStart) {
                    module.e(factory3)
                }
                KoinDefinition(module, factory3)
                val definition4 = BeanDefinition(qualifier, MainSectionsStateMapper::class, null, KoinDefinitionDispatcher(20), Kind.Singleton, emptyList())
                val factory4 = SingleInstanceFactory(definition4)
                module.c(factory4)
                if (createdAtStart) {
                    module.e(factory4)
                }
                KoinDefinition(module, factory4)
                return Unit
            }
            10 -> {
                // Registers the main repository as a singleton
                val module = o as Module
                val qualifier: StringQualifier = ScopeRegistry.f
                // There is only one registration here, so the flag is read inline rather than
                // cached in a local.
                val definition = BeanDefinition(qualifier, MainRepository::class, null, KoinDefinitionDispatcher(15), Kind.Singleton, emptyList())
                val factory = SingleInstanceFactory(definition)
                module.c(factory)
                if (module.a) {
                    module.e(factory)
                }
                KoinDefinition(module, factory)
                return Unit
            }
            11 -> {
                var betCurrency = o as BetCurrency
                return betCurrency.id
            }
            12 -> {
                var intSize = o as IntSize
                // Keep the width, collapse the height to zero
                val packed = ((intSize.a shr 32).toInt().toLong() shl 32) or (0L and 0xffffffffL)
                return IntSize(packed)
            }
            13 -> {
                // Same transform as case 12. Case 15 uses 12 on its enter side and 13 on its exit
                // side.
                var intSize = o as IntSize
                // Keep the width, collapse the height to zero
                val packed = ((intSize.a shr 32).toInt().toLong() shl 32) or (0L and 0xffffffffL)
                return IntSize(packed)
            }
            14 -> {
                var it = o as SettingsState
                // Returns the runtime class, so two SettingsState values of the same class give
                // equal results however their fields differ.
                return it.javaClass
            }
            15 -> {
                val scope = o as AnimatedContentTransitionScope<*>
                // The enter argument is g's transition with b applied to a d call that receives a
                // new MultiCaseLambda(12). The exit argument mirrors this with i, p and
                // MultiCaseLambda(13). All four spec calls use the same arguments, and both calls
                // that take a lambda share one alignment.
                val transition: EnterTransition = EnterExitTransitionKt.g(AnimationSpecKt.d(220, 0, null, 6), 0.0f, 2)
                val alignment: BiasAlignment = Alignment.Companion.c
                return AnimatedContentKt.d(
                    transition.b(EnterExitTransitionKt.d(AnimationSpecKt.d(220, 0, null, 6), alignment, MultiCaseLambda(12), 4)),
                    EnterExitTransitionKt.i(AnimationSpecKt.d(220, 0, null, 6), 0.0f, 2)
                        .b(EnterExitTransitionKt.p(AnimationSpecKt.d(220, 0, null, 6), alignment, MultiCaseLambda(13), 4))
                )
            }
            16 -> {
                val it = o as String
                // Same as case 3: the String cast is the only effect, and the result is always
                // null.
                return null
            }
            17 -> {
                val receiver = o as SemanticsPropertyReceiver
                // Cases 17 and 18 share this body, and so do cases 19 and 20 below.
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            18 -> {
                val receiver = o as SemanticsPropertyReceiver
                SemanticsProperties_androidKt.a(receiver)
                return Unit
            }
            19 -> {
                val scope = o as HazeEffectScope
                scope.I0(true)
                return Unit
            }
            20 -> {
                val scope = o as HazeEffectScope
                scope.I0(true)
                return Unit
            }
            21 -> {
                val scope = o as AnimatedContentTransitionScope<*>
                // Same shape as case 15 but without the lambda-taking calls and their b step, and
                // with 250 instead of 220 as the first spec argument.
                return AnimatedContentKt.d(
                    EnterExitTransitionKt.g(AnimationSpecKt.d(250, 0, null, 6), 0.0f, 2),
                    EnterExitTransitionKt.i(AnimationSpecKt.d(250, 0, null, 6), 0.0f, 2)
                )
            }
            22 -> {
                var it = o as Int
                // Negates the Int: 40 gives -40, and Int.MIN_VALUE overflows back to itself. Case
                // 23 is identical.
                return -it
            }
            23 -> {
                var it = o as Int
                return -it
            }
            24 -> {
                val builder = o as ErrorUiStateBuilder
                // Fills the not-found error state with a title, subtitle and animation only; no
                // button is configured.
                builder.title = R.string.error_not_found_title
                builder.subtitle = R.string.error_not_found_message
                builder.lottieProvider = NotFoundLottieProvider
                return Unit
            }
            25 -> {
                val builder = o as ErrorUiStateBuilder
                builder.title = R.string.err_network_title.toTextWrapper()
                // The subtitle is the network message followed by the literal suffix " (-1)",
                // combined into one MultiTextWrapper in list order.
                builder.subtitle = MultiTextWrapper(
                    textWrappers = listOf(R.string.err_network_message.toTextWrapper(), " (-1)".toTextWrapper())
                )
                builder.lottieProvider = WarningLottieProvider
                builder.quaternaryButtonText = R.string.refresh.toTextWrapper()
                builder.quaternaryButtonAction = Action.ById(4100)
                builder.isQuaternaryButtonVisible = true
                return Unit
            }
            26 -> {
                val it = o as String
                // An empty string or three spaces give false, while " a " gives true.
                return it.isNotBlank()
            }
            27 -> {
                val it: String = o as String
                // As in cases 3 and 16, only the String cast has an effect; the result is Unit.
                return Unit
            }
            28 -> {
                var it = o as String
                // Empty or whitespace-only input becomes a single space, and anything else is
                // returned unchanged; for example, three spaces give one space and "ab" stays
                // "ab".
                return it.takeIf { it.isNotBlank() } ?: " "
            }
            else -> {
                // Reached by every index outside 0 to 28, negative ones included. It sets a
                // no-connection state with literal English texts and a visible refresh button
                // bound to Action.ById(1).
                val builder = o as ErrorUiStateBuilder
                builder.title = "No connection"
                builder.applyErrorDetails("test")
                builder.subtitle = "Something went wrong, try refreshing the screen or come back later"
                builder.lottieProvider = NoConnectionLottieProvider
                builder.quaternaryButtonText = "Refresh"
                builder.quaternaryButtonAction = Action.ById(1)
                builder.isQuaternaryButtonVisible = true
                return Unit
            }
        }
    }
}
