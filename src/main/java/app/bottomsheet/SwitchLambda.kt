/*
 * SwitchLambda is one Function1 that holds thirty unrelated callbacks. The integer kind picks
 * which body invoke runs, and first and second are the two captured values that each body casts to
 * the types it needs. invoke casts its input to the chosen body's parameter type, so a kind,
 * capture and input that don't agree fail with ClassCastException at call time. The bodies cover
 * text input, toggles, draw and graphics-layer blocks, disposable effects that register and later
 * unregister listeners, HTTP client setup, navigation options and dialog-close handling. Kind 27
 * builds a new SwitchLambda of kind 26, which carries the path it computed into the draw block.
 */
package app.bottomsheet

import android.view.View
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRectKt
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder

import com.arkivanov.decompose.Child
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.work.app.model.LoginKoinHelper
import com.work.app.model.OnClosedWith
import com.work.app.model.textWrapper.MultiTextWrapper
import com.work.app.storage.impl.LastLoginStorageImpl
import com.work.app.ui.authorization.flows.recovery.BirthdayPhoneSubmitHandler
import com.work.app.ui.authorization.flows.recovery.PhoneSubmitHandler
import com.work.app.ui.authorization.flows.recovery.RealRecoveryFlowComponent
import com.work.app.ui.authorization.flows.recovery.phone.RealPhoneRecoveryComponent
import com.work.app.ui.authorization.utils.BirthdayTextChangeUtil
import com.work.app.ui.authorization.utils.KoinComponentFactory
import com.work.app.ui.basketFlow.impl.BasketUiStateHolder
import com.work.app.ui.basketFlow.model.BasketCDR
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContract
import com.work.app.ui.customApiUrlFlow.item.CustomApiUrlItem
import com.work.app.ui.guideMatchTypeFlow.model.GuideMatchTypeCDR
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR
import com.work.app.ui.linkEditFlow.model.LinkEditCDR
import com.work.app.ui.networkViewerFlow.domains.item.DomainItem
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.ui.selectCountryFlow.model.SelectCountryCDR
import com.work.app.ui.selectorFlow.model.SelectorCDR
import com.work.app.ui.updateFlow.common.UpdateComponent
import com.work.app.uiCore.BaseInputViewModel
import com.work.app.uiCore.input.InputUIModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.island.IslandBoxProperties
import com.work.app.uiCoreCompose.decompose.BaseComponent
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed

import com.work.networkext.utils.EngineConfigBlock

import app.clipboard.ClipboardChangeListener
import app.model.providers.SwitchFunction1
import app.search.SearchQueryConsumer
import app.ui.defaults.DefaultLambda
import app.work.tasks.TaskRunnable

import androidx.media3.ui.compose.state.a_2

import dev.chrisbanes.haze.HazeArea
import dev.chrisbanes.haze.HazeSourceNode
import dev.chrisbanes.haze.HazeTint

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.http.HeadersBuilder
import io.ktor.http.HeadersImpl
import io.ktor.http.content.OutgoingContent

import java.util.HashSet

import kotlin.sequences.SequencesKt
import kotlin.text.StringsKt

import kotlinx.coroutines.android.HandlerContext

import okhttp3.OkHttpClient

import org.koin.core.component.KoinScopeComponent
import org.koin.core.scope.Scope

/**
 * kind selects the body, and first and second hold that body's captured values. Kinds 4, 19 and 26
 * cast a capture to a nullable type and accept null; every other kind casts to a non-null type and
 * throws if the capture is null.
 */
class SwitchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    /**
     * first is the view model and second is the input model whose widgetId keys the update.
     */
    private fun kindInvoke0(s: String) {
        val model = second as InputUIModel
        val model1 = first as BaseInputViewModel
        val currentState = model1.getCurrentState()
        // postState runs only when updateValue returns true, so input that updateValue rejects
        // causes no state emission.
        if (currentState.updateValue(model.widgetId, s)) {
            model1.postState()
        }
    }

    /**
     * first is the contract and second is the item, so true selects and false unselects the item's
     * domain.
     */
    private fun kindInvoke1(changed: Boolean) {
        val item = first as DomainItem.Contract
        val domainItem = second as DomainItem
        if (changed) {
            item.select(domainItem.domain)
        } else {
            item.unselect(domainItem.domain)
        }
    }

    /**
     * Both calls go to the same DrawScope helper with the scope and 62 as the last argument. The
     * first takes two values read from the HazeTint, and the second takes the Brush from second
     * with the fixed BlendMode.g.
     */
    private fun kindInvoke2(dS: DrawScope) {
        val tint = first as HazeTint
        DrawScope.g0(dS, tint.c, 0L, 0L, 0.0f, null, null, tint.b, 62)
        DrawScope.g0(dS, second as Brush, 0L, 0L, 0.0f, null, null, BlendMode.g, 62)
    }

    /**
     * first is a callable that takes the scope and the captured GraphicsLayer. This body adds
     * nothing of its own.
     */
    private fun kindInvoke3(dS: DrawScope) {
        val drawContent = first as a_2
        val graphicsLayer = second as GraphicsLayer
        drawContent.invoke(dS, graphicsLayer)
    }

    // True when there is no source node or the area lies below it.
    private fun kindInvoke4(ha: HazeArea): Boolean {
        // The cast is nullable, so a missing node returns true instead of throwing. The comparison
        // is strict, so equal values return false.
        val hazeSourceNode = second as HazeSourceNode?
        if (hazeSourceNode == null || ha.c.floatValue < hazeSourceNode.p) {
            return true
        } else {
            return false
        }
    }

    // Stores the element's bounds in screen coordinates.
    fun kindInvoke5(c: LayoutCoordinates) {
        // Passing true clips the bounds. The box is relative to the root coordinates, and the host
        // View's screen position is added to it below.
        val bounds = c.findRootCoordinates().localBoundingBoxOf(c, true)
        // getLocationOnScreen fills a two-element array with x first, then y.
        val intArray = IntArray(2)
        (first as View).getLocationOnScreen(intArray)
        val i: Int = intArray[0]
        var f: Float = i.toFloat()
        val y = intArray[1].toFloat()
        // Example: the view is at (100, 200) on screen and the bounds are (10, 20, 50, 60), giving
        // Rect(110, 220, 150, 260).
        val minimumTouchTargetSize = Rect(
            left = bounds.left + f,
            top = bounds.top + y,
            right = f + bounds.right,
            bottom = y + bounds.bottom,
        )
        (second as MutableState<Rect>).value = minimumTouchTargetSize
        return
    }

    /**
     * The child's value joins the shared set when the effect enters and leaves it on dispose, so
     * the set follows what is currently composed. A HashSet keeps one copy, so two effects that
     * add equal values share one entry, and the first dispose removes it.
     */
    fun kindInvoke6(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val created = second as Child.Created<*, *>
        val obj: Any? = created.c
        val hashSet = first as HashSet<Any?>
        hashSet.add(obj)
        return disposableEffectScope.onDispose {
            hashSet.remove(created.c)
        }
    }

    // Ignores input whose checked character is neither a digit nor a dot.
    fun kindInvoke7(s: String) {
        // A null result lets the input through, as do a dot and a digit. Any other character
        // returns early, and the callback is never called.
        val charAt = StringsKt.F(s)
        if (charAt != null && charAt != '.' && !charAt.isDigit()) {
            return
        } else {
            // The new string s and the field's previous text both go to formatBirthday. The result
            // is passed to the callback held in second.
            val text = (first as TextFieldValue).text
            var formattedString = BirthdayTextChangeUtil.formatBirthday(s, text)
            (second as Function1<String, Any?>).invoke(formattedString)
        }
    }

    /**
     * The incoming state is never read. The result comes from the holder's helper applying the
     * holder's current coefficient strategy to the button state captured in second.
     */
    fun kindInvoke8(coefficientChangedOnBetProcessUiState: CoefficientChangedOnBetProcessUiState): Any? {
        val basketUiStateHolder = first as BasketUiStateHolder
        val helper = basketUiStateHolder.helper
        val coefficientStrategy = basketUiStateHolder.coefficientStrategy
        return helper.applyCoefficientStrategy(second as BasketActionButtonUiState, coefficientStrategy)
    }

    /**
     * Both blocks run on the same config object in this order, so the EngineConfigBlock sees
     * whatever the first block already set.
     */
    fun kindInvoke9(httpClientEngineConfig: HttpClientEngineConfig) {
        (first as Function1<Any?, Any?>).invoke(httpClientEngineConfig)
        (second as EngineConfigBlock).invoke(httpClientEngineConfig)
    }

    /**
     * Kinds 10, 11, 13, 17, 22 and 29 all forward to handleDialogClosed with the NavCmdEvents in
     * first. They differ only in the CDR type that second is cast to.
     */
    fun kindInvoke10(event: OnClosedWith) {
        val navCmdEvents = first as NavCmdEvents
        handleDialogClosed(navCmdEvents, event, second as GuideMatchTypeCDR)
    }

    fun kindInvoke11(onClosedWith: OnClosedWith) {
        val c = first as NavCmdEvents
        handleDialogClosed(c, onClosedWith, second as LinkEditCDR)
    }

    /**
     * The state is written before the check. Every false value triggers onRetry, including a false
     * repeated after another false.
     */
    fun kindInvoke12(newStatus: Boolean) {
        (second as MutableState<Boolean>).value = newStatus
        if (!newStatus) {
            (first as NVExploreHttpDataContract).onRetry()
        }
    }

    fun kindInvoke13(event: OnClosedWith) {
        val c = first as NavCmdEvents
        handleDialogClosed(c, event, second as SelectCountryCDR)
    }

    /**
     * The builder receives the captured HeadersImpl first and then the outgoing content's own
     * headers, in that order.
     */
    fun kindInvoke14(builder: HeadersBuilder) {
        builder.e(first as HeadersImpl)
        builder.e((second as OutgoingContent).headers)
    }

    /**
     * cause is not read. Whatever the failure, removeCallbacks runs with the TaskRunnable from
     * second on the HandlerContext's c.
     */
    fun kindInvoke15(cause: Throwable) {
        (first as HandlerContext).c.removeCallbacks(second as TaskRunnable)
    }

    /**
     * Builds the phone-recovery component. first supplies the component context, and second is the
     * flow component that both submit handlers wrap.
     */
    fun kindInvoke16(coroutineScopeComponent: KoinComponentFactory): RealPhoneRecoveryComponent {
        val recoveryPhoneInfoRepository = LoginKoinHelper.getRecoveryPhoneInfoRepository()
        val koinScope: Scope
        // A factory that is a KoinScopeComponent resolves from its own scope. Any other factory
        // falls back to the root scope of its Koin instance.
        if (coroutineScopeComponent is KoinScopeComponent) {
            koinScope = coroutineScopeComponent.scope
        } else {
            koinScope = coroutineScopeComponent.getKoin().scopeRegistry.rootScope
        }
        // The lookup uses no qualifier and no parameters.
        val obj: LastLoginStorageImpl = koinScope.get(LastLoginStorageImpl::class, null, null)
        val realRecoveryFlowComponent = (second) as RealRecoveryFlowComponent
        val phoneSubmitHandler = PhoneSubmitHandler(realRecoveryFlowComponent)
        val birthdaySubmitHandler = BirthdayPhoneSubmitHandler(realRecoveryFlowComponent)
        val componentContext = first as ComponentContext
        val realPhoneRecoveryComponent = RealPhoneRecoveryComponent(
            componentContext,
            obj,
            recoveryPhoneInfoRepository,
            phoneSubmitHandler,
            birthdaySubmitHandler,
        )
        return realPhoneRecoveryComponent
    }

    fun kindInvoke17(event: OnClosedWith) {
        val c = first as NavCmdEvents
        handleDialogClosed(c, event, second as BasketCDR)
    }

    /**
     * The same listener instance is added here and removed on dispose. Removal has to receive that
     * exact reference to undo the registration made through b().
     */
    fun kindInvoke18(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val clipboardManager = first as ClipboardManager
        val state = second as MutableState<Any?>
        val clipboardChangeListener = ClipboardChangeListener(clipboardManager, state)
        clipboardManager.b().addPrimaryClipChangedListener(clipboardChangeListener)
        return disposableEffectScope.onDispose {
            clipboardManager.b().removePrimaryClipChangedListener(clipboardChangeListener)
        }
    }

    /**
     * When first is null, no listener is added, and the dispose block's safe call does nothing.
     */
    fun kindInvoke19(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val searchQueryConsumer = SearchQueryConsumer(second as TextFieldContract)
        val activity = first as ComponentActivity?
        if (activity != null) {
            activity.addOnNewIntentListener(searchQueryConsumer)
        }
        return disposableEffectScope.onDispose {
            activity?.removeOnNewIntentListener(searchQueryConsumer)
        }
    }

    /**
     * Same order as kind 9, applied to an OkHttp builder: the block in first runs, then the
     * EngineConfigBlock in second.
     */
    fun kindInvoke20(builder: OkHttpClient.Builder) {
        (first as Function1<Any?, Any?>).invoke(builder)
        (second as EngineConfigBlock).invoke(builder)
    }

    /**
     * Passes the item's entry and the toggle value straight to the contract.
     */
    fun kindInvoke21(z: Boolean) {
        (first as CustomApiUrlContract).setEntryEnabled((second as CustomApiUrlItem).entry, z)
    }

    fun kindInvoke22(onClosedWith: OnClosedWith) {
        handleDialogClosed(first as NavCmdEvents, onClosedWith, second as SelectorCDR)
    }

    // Returns the kept instance for the key, creating and storing it on first use.
    fun kindInvoke23(function0: Function0<*>): InstanceKeeper.Instance {
        val baseComponent = first as BaseComponent
        val instanceKeeper = baseComponent.componentContext.instanceKeeper
        val string = second as String
        // get returns null for an unknown key. In that case the factory runs and its result is
        // stored, so later calls with the same key return the stored instance without calling
        // function0.
        var instance = instanceKeeper.get(string)
        if (instance == null) {
            // The unchecked cast throws if the factory returns something that is not an
            // InstanceKeeper.Instance.
            instance = function0.invoke() as InstanceKeeper.Instance
            instanceKeeper.put(string, instance)
        }
        return instance
    }

    /**
     * The float from first goes to two layer setters, and the Offset's x and y go to two others.
     * Both states are read inside this layer block, so in Compose a change to them re-runs this
     * block without recomposition.
     */
    fun kindInvoke24(graphicsLayer: GraphicsLayerScope) {
        val mutableFloatState = first as MutableFloatState
        val f = mutableFloatState.floatValue
        graphicsLayer.d(f)
        graphicsLayer.k(f)
        val obj = (second as State<*>).value as Offset
        graphicsLayer.m(obj.x)
        graphicsLayer.c(obj.y)
    }

    fun kindInvoke25(alertDialogModelBuilder: AlertDialogModelBuilder) {
        // The title is a fixed string resource and the message comes from first. The negative
        // button wraps the UpdateComponent in second as SwitchFunction1 kind 22.
        alertDialogModelBuilder.title = com.olimp.app.R.string.download_problem_title
        alertDialogModelBuilder.message = first as MultiTextWrapper
        alertDialogModelBuilder.positiveButton = button(DefaultLambda(5))
        alertDialogModelBuilder.negativeButton = button(SwitchFunction1(second as UpdateComponent, 22))
    }

    // Fills everything outside the path with the island's color.
    fun kindInvoke26(scope: DrawScope) {
        val properties = second as IslandBoxProperties
        // first is null when kind 27 found no path, for example a rectangular outline. In that
        // case nothing is drawn.
        val path = first as Path?
        if (path != null) {
            // ClipOp.Difference keeps drawing out of the path's interior, so only the area outside
            // it receives softSpotColor.
            scope.clipPath(path, ClipOp.Difference) {
                DrawScope.i1(scope, properties.softSpotColor, 0L, 0L, 0.0f, 0, 126)
            }
        }
    }

    /**
     * Builds the shape's path once for each cache pass, and the returned draw block reuses it.
     * path stays null for a Rectangle outline, and also for a Rounded one when RoundRectKt.d
     * returns true for its round rect.
     */
    private fun kindInvoke27(cacheDrawScope: CacheDrawScope): DrawResult {
        var path: Path? = null
        val size = cacheDrawScope.size
        val layoutDirection = cacheDrawScope.layoutDirection
        val outline = (first as Shape).createOutline(size, layoutDirection, cacheDrawScope)
        if (outline is Outline.Rounded) {
            val rounds = Path()
            val roundRect = outline.roundRect
            if (!RoundRectKt.d(roundRect)) {
                Path.r(rounds, roundRect)
                path = rounds
            }
        } else if (outline is Outline.Generic) {
            // A Generic outline already carries a path, which is used as is.
            path = outline.path
        } else if (outline !is Outline.Rectangle) {
            // Any Outline subtype other than the three handled here throws.
            throw NoWhenBranchMatchedException()
        }
        // The computed path and the properties from second become kind 26, which runs behind the
        // content on each draw.
        return cacheDrawScope.onDrawBehind(
            SwitchLambda(26, path, second as IslandBoxProperties) as DrawScope.() -> Unit
        )
    }

    // Pops up to the graph's start only when no destination of the hierarchy matches.
    fun kindInvoke28(navOptionsBuilder: NavOptionsBuilder) {
        // The animation block is applied whether or not a pop is added.
        navOptionsBuilder.anim(DefaultLambda(12))
        val navDestination = first as NavDestination
        // A destination that is not a NavGraph gets the animation only.
        if (navDestination is NavGraph) {
            // Walks the hierarchy of first and stops at the first entry equal to c of the
            // destination from obj5.b.h(). When that lookup gives null, no entry matches.
            val iterator = navDestination.hierarchy.iterator()
            while (true) {
                val obj5 = second as NavController
                if (!iterator.hasNext()) {
                    // When NavController.i is false the loop still ends, but no popUpTo is added.
                    if (NavController.i) {
                        val graph = obj5.b.i()
                        // The id comes from the destination that SequencesKt.p picks from the
                        // sequence built over the graph with DefaultLambda(16).
                        val resId = (SequencesKt.p(SequencesKt.l(graph, DefaultLambda(16))) as NavDestination).b.e
                        navOptionsBuilder.popUpTo(resId, DefaultLambda(13))
                    }
                    break
                }
                val navDestination2 = iterator.next()
                val currentDestination = obj5.b.h()
                if (navDestination2 == currentDestination?.c) {
                    break
                }
            }
        }
    }

    fun kindInvoke29(event: OnClosedWith) {
        handleDialogClosed(first as NavCmdEvents, event, second as GuideThemeAndNavStyleCDR)
    }

    /**
     * Each branch casts input before the call, so a wrong input type fails here. Kinds 4, 6, 8,
     * 16, 18, 19, 23 and 27 return their body's value, and the other branches return Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                input as String
                kindInvoke0(input)
            }
            1 -> {
                input as Boolean
                kindInvoke1(input)
            }
            2 -> {
                input as DrawScope
                kindInvoke2(input)
            }
            3 -> {
                input as DrawScope
                kindInvoke3(input)
            }
            4 -> {
                input as HazeArea
                kindInvoke4(input)
            }
            5 -> {
                input as LayoutCoordinates
                kindInvoke5(input)
            }
            6 -> {
                input as DisposableEffectScope
                kindInvoke6(input)
            }
            7 -> {
                input as String
                kindInvoke7(input)
            }
            8 -> {
                input as CoefficientChangedOnBetProcessUiState
                kindInvoke8(input)
            }
            9 -> {
                input as HttpClientEngineConfig
                kindInvoke9(input)
            }
            10 -> {
                input as OnClosedWith
                kindInvoke10(input)
            }
            11 -> {
                input as OnClosedWith
                kindInvoke11(input)
            }
            12 -> {
                input as Boolean
                kindInvoke12(input)
            }
            13 -> {
                input as OnClosedWith
                kindInvoke13(input)
            }
            14 -> {
                input as HeadersBuilder
                kindInvoke14(input)
            }
            15 -> {
                input as Throwable
                kindInvoke15(input)
            }
            16 -> {                input as KoinComponentFactory
                kindInvoke16(input)
            }
            17 -> {
                input as OnClosedWith
                kindInvoke17(input)
            }
            18 -> {
                input as DisposableEffectScope
                kindInvoke18(input)
            }
            19 -> {
                input as DisposableEffectScope
                kindInvoke19(input)
            }
            20 -> {
                input as OkHttpClient.Builder
                kindInvoke20(input)
            }
            21 -> {
                input as Boolean
                kindInvoke21(input)
            }
            22 -> {
                input as OnClosedWith
                kindInvoke22(input)
            }
            23 -> {
                input as Function0<*>
                kindInvoke23(input)
            }
            24 -> {
                input as GraphicsLayerScope
                kindInvoke24(input)
            }
            25 -> {
                input as AlertDialogModelBuilder
                kindInvoke25(input)
            }
            26 -> {
                input as DrawScope
                kindInvoke26(input)
            }
            27 -> {
                input as CacheDrawScope
                kindInvoke27(input)
            }
            28 -> {
                input as NavOptionsBuilder
                kindInvoke28(input)
            }
            else -> {
                // Every kind not matched above lands here and is treated as kind 29, including
                // negative values and values above 29.
                input as OnClosedWith
                kindInvoke29(input)
            }
        }
    }
}
