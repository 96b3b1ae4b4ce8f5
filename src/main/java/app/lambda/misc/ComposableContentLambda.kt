/*
 * Restarts one of many composable screens, dialogs and helpers from stored arguments. Each
 * instance keeps a selector, a model, a second argument and change flags, and invoke dispatches on
 * the selector to call the matching composable with the composer it receives. All three
 * constructors fill the same four fields, so what model and modifierOrHandler hold depends on the
 * selector, and a mismatch fails at a cast inside invoke. Selector 4 drives a column layout
 * directly through the composer and then registers a new instance of this class as the scope's
 * restart lambda, so later restarts come back to that branch.
 */
package app.lambda.misc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode

import com.arkivanov.decompose.extensions.compose.stack.ChildrenKt
import com.work.app.ui.authorization.root.RootComponent
import com.work.app.ui.authorization.root.RootComponentUi
import com.work.app.ui.balanceFlow.component.BalanceContent
import com.work.app.ui.balanceFlow.component.TransactionDetailsBottomSheet
import com.work.app.ui.balanceFlow.component.TransactionDetailsContent
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.basketFlow.BasketDialog
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.common.uiMenu.item.RenderLabelImage
import com.work.app.ui.common.uiMenu.model.LabelRightImageState
import com.work.app.ui.editChannelFlow.EditChannelDialogContract
import com.work.app.ui.editChannelFlow.component.EditChannelDialogContent
import com.work.app.ui.feedback.step1.impl.Step1Content
import com.work.app.ui.feedback.step1.impl.Step1ViewModel
import com.work.app.ui.feedback.step2.impl.Step2Content
import com.work.app.ui.feedback.step2.impl.Step2ViewModel
import com.work.app.ui.filesFlow.FilesContract
import com.work.app.ui.filesFlow.component.SuccessContent
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialog
import com.work.app.ui.guideMatchTypeFlow.GuideMatchTypeDialogContract
import com.work.app.ui.guideMatchTypeFlow.component.GuideMatchTypeDialogContent
import com.work.app.ui.linkEditFlow.LinkEditDialog
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.ui.linkEditFlow.LinkEditDialogContent
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.HtmlPageComponent
import com.work.app.ui.networkViewerFlow.exploreHttpData.component.JsonPageComponent
import com.work.app.ui.paymentFlow.item.PaymentChip
import com.work.app.ui.popupBannerFlow.PopupBannerContract
import com.work.app.ui.popupBannerFlow.component.PopupBannerAsyncImage
import com.work.app.ui.popupBannerFlow.component.PopupBannerContent
import com.work.app.ui.popupBannerFlow.model.ContentUiState
import com.work.app.ui.qlFlow.quickLogin.QuickLoginContent
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.resultsFlow.component.ToolbarSearchContent
import com.work.app.ui.santevaDialogFlow.SantevaDialog
import com.work.app.ui.santevaDialogFlow.SantevaDialogContract
import com.work.app.ui.secret.unlock.UnlockBottomSheet
import com.work.app.ui.secret.unlock.UnlockDialogContract
import com.work.app.ui.selectCountryFlow.SelectCountryContract
import com.work.app.ui.selectCountryFlow.SelectCountryDialog
import com.work.app.ui.sportFilterDialogFlow.SportFilterBottomSheet
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import com.work.app.ui.storiesFlow.StoriesComponent
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomDialogUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextField
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldContract
import com.work.app.uiCoreCompose.theme.itemSpacing

import io.sentry.android.core.h

import java.util.HashSet

import kotlin.Pair
import kotlin.Unit
import kotlin.jvm.functions.Function2

import org.koin.compose.KoinApplicationKt

/**
 * Instances only hold read-only fields set once by a constructor; invoke reads them and keeps no
 * other state between calls.
 */
class ComposableContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke: 0 to 28 name specific composables, and any other value, negative
     * or above 28, falls to the else branch.
     */
    val selector: Int
    /**
     * Holds a Modifier for branches that cast it to Modifier, but a callback, contract,
     * ComposableLambdaImpl or HashSet for others; the type given to the constructor must match the
     * cast in the chosen branch or a ClassCastException is thrown.
     */
    val modifierOrHandler: Any?
    val model: Any?
    val changed: Int

    /**
     * Stores a Modifier as the second argument, so it suits only selectors whose branch casts
     * modifierOrHandler to Modifier, such as 0, 1 or 27.
     */
    constructor(changed: Int, selector: Int, modifier: Modifier, model: Any?) {
        this.selector = selector
        this.modifierOrHandler = modifier
        this.model = model
        this.changed = changed
    }

    /**
     * Fixes selector to 4 and stores onDismiss in model; the three button arguments are not kept,
     * and branch 4 passes null in each of their slots.
     */
    constructor(
        modifier: Modifier,
        onDismiss: (Any?) -> Unit,
        firstButton: HintBottomDialogUiState.Button?,
        secondButton: HintBottomDialogUiState.Button?,
        thirdButton: HintBottomDialogUiState.Button?,
        changed: Int
    ) {
        this.selector = 4
        this.modifierOrHandler = modifier
        this.model = onDismiss
        this.changed = changed
    }

    /**
     * Takes the second argument as Any?, so selectors whose branch expects a callback, contract or
     * set, such as 11, 16 or 20, can be built with it.
     */
    constructor(model: Any?, changed: Int, selector: Int, modifierOrHandler: Any?) {
        this.selector = selector
        this.model = model
        this.modifierOrHandler = modifierOrHandler
        this.changed = changed
    }

    // Restarts the composable picked by [selector]; the stored flags are used, the passed ones are ignored.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changedIgnored: Int) {
        // Every branch passes the stored changed with its lowest bit set through
        // updateChangedFlags; for example, a stored changed of 0 becomes 1 before that call.
        when (selector) {
            0 -> RootComponentUi(model as RootComponent, modifierOrHandler as Modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            1 -> EditChannelDialogContent(modifierOrHandler as Modifier, model as EditChannelDialogContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            2 -> QuickLoginContent(modifierOrHandler as Modifier, model as QuickLoginViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            3 -> PaymentChip(model as String, modifierOrHandler as Modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            4 -> {
                // Computed once and reused: it feeds the bit checks below and becomes the changed
                // value of the restart instance built at the end.
                val flags = RecomposeScopeImplKt.updateChangedFlags(changed or 1)
                var modifier = modifierOrHandler as Modifier
                val onDismiss = model as (Any?) -> Unit

                val impl: ComposerImpl = composer.g(1302545353)
                // Each check below fills its bit field only when the matching field in flags is
                // zero; if flags already holds 32 in the 48 field, the onDismiss check is left out
                // and 32 stays in i.
                var i = flags or 6
                if (flags and 48 == 0) {
                    i = i or if (impl.z(onDismiss) == false) 16 else 32
                }

                if (flags and 384 == 0) {
                    i = i or if (impl.L(null) == false) 128 else 256
                }

                if (flags and 3072 == 0) {
                    i = i or if (impl.L(null) == false) 1024 else 2048
                }

                if (flags and 24576 == 0) {
                    i = i or if (impl.L(null) == false) 8192 else 16384
                }

                // Worked case: when all four checks take their false answers, i gains 16, 128,
                // 1024 and 8192; with the 2 from the earlier or 6 and bit 0 clear, i and 9363
                // equals 9362, so h() then decides whether E() runs instead of the layout.
                if (i and 9363 == 9362 && impl.h()) {
                    impl.E()
                } else {
                    // The column's modifier chain starts from Modifier rather than from the stored
                    // modifier, so the passed modifier is not applied to this layout.
                    val companion: Modifier.Companion = Modifier
                    val modifier1 = SizeKt.t(SizeKt.c(companion, 1.0f))
                    val horizontal: BiasAlignment.Horizontal = Alignment.Companion.o

                    // The measure policy combines the itemSpacing arrangement with the horizontal
                    // alignment chosen on the line above.
                    val column: ColumnMeasurePolicy = ColumnKt.a(
                        Arrangement.g(itemSpacing),
                        horizontal,
                        impl,
                        54
                    )

                    // Read before the node calls so that it can be compared with x() further down.
                    val keyHash = impl.Q
                    val map: PersistentCompositionLocalMap = impl.P()
                    val modifier2 = ComposedModifierKt.c(impl, modifier1)
                    val block: () -> ComposeUiNode = ComposeUiNode.Companion.b

                    impl.C()

                    // impl.P chooses between D with the node factory and n; in both cases the
                    // Updater calls below run next.
                    if (impl.P) impl.D(block) else impl.n()

                    Updater.b(impl, column, ComposeUiNode.Companion.f)
                    Updater.b(impl, map, ComposeUiNode.Companion.e)

                    val setKeyHash: Function2<ComposeUiNode, Int, Unit> = ComposeUiNode.Companion.g
                    // h.v runs only when impl.P is true or x() differs from the keyHash read
                    // earlier; otherwise the call is left out.
                    if (impl.P || impl.x() != keyHash) {
                        h.v(keyHash, impl, keyHash, setKeyHash)
                    }
                    Updater.b(impl, modifier2, ComposeUiNode.Companion.d)

                    // The three M calls, each paired with a U(false), and then the final U(true)
                    // run in this fixed order after the modifier update.
                    impl.M(1709374103)
                    impl.U(false)
                    impl.M(1709385482)
                    impl.U(false)
                    impl.M(1709398434)
                    impl.U(false)
                    impl.U(true)

                    // The local modifier is replaced with Modifier only on this path, so the
                    // restart instance built below keeps the original modifier only when E() ran.
                    modifier = companion
                }

                // W() may return null; only a non-null scope receives a new instance from the
                // six-argument constructor, so a later restart re-enters selector 4 with the flags
                // computed here and null buttons.
                val scope: RecomposeScopeImpl? = impl.W()
                if (scope != null) {
                    scope.d = ComposableContentLambda(modifier, onDismiss, null, null, null, flags)
                }
            }
            5 -> Step1Content(modifierOrHandler as Modifier, model as Step1ViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            6 -> RenderLabelImage(modifierOrHandler as Modifier, model as LabelRightImageState, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            7 -> Step2Content(modifierOrHandler as Modifier, model as Step2ViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            8 -> PopupBannerContent(modifierOrHandler as Modifier, model as PopupBannerContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            9 -> PopupBannerAsyncImage(model as ContentUiState, modifierOrHandler as Modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            10 -> ToolbarSearchContent(modifierOrHandler as Modifier, model as ResultsContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            11 -> UnlockBottomSheet(model as UnlockDialogContract, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            12 -> BalanceContent(modifierOrHandler as Modifier, model as BalanceViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            13 -> TransactionDetailsBottomSheet(model as Pair<*, *>, modifierOrHandler as () -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            14 -> TransactionDetailsContent(modifierOrHandler as Modifier, model as Pair<*, *>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            15 -> SportFilterBottomSheet(model as SportFilterDialogContract, modifierOrHandler as () -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            // Branch 16 casts model to the Success state from the filesFlow model package, not the
            // popupBannerFlow ContentUiState used by branch 9.
            16 -> SuccessContent(model as com.work.app.ui.filesFlow.model.ContentUiState.Success, modifierOrHandler as FilesContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            17 -> SelectCountryDialog(model as SelectCountryContract, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            18 -> StoriesComponent(model as StoriesComponentController, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            // Here model is the callback and modifierOrHandler a ComposableLambdaImpl, so this
            // branch must be built with the four-argument Any? constructor.
            19 -> KoinApplicationKt.a(model as (Any?) -> Unit, modifierOrHandler as ComposableLambdaImpl, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            20 -> ChildrenKt.c(model as SaveableStateHolder, modifierOrHandler as HashSet<Any?>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            21 -> BasketDialog(model as BasketDialogContract, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            22 -> GuideMatchTypeDialog(model as GuideMatchTypeDialogContract, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            23 -> GuideMatchTypeDialogContent(modifierOrHandler as Modifier, model as GuideMatchTypeDialogContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            24 -> LinkEditDialog(model as LinkEditDialogContract, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            25 -> LinkEditDialogContent(modifierOrHandler as Modifier, model as LinkEditDialogContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            26 -> SantevaDialog(model as SantevaDialogContract, modifierOrHandler as (Any?) -> Unit, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            27 -> CodeTextField(modifierOrHandler as Modifier, model as CodeTextFieldContract, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            28 -> JsonPageComponent(modifierOrHandler as Modifier, model as NVExploreHttpDataPage.PageJson, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
            else -> HtmlPageComponent(modifierOrHandler as Modifier, model as NVExploreHttpDataPage.PageHtml, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}
