/*
 * Draws the stories overlay as a full-size box with two children: a time widget at the top and a
 * close button at the top end, both placed below the status bar. Layout nodes are emitted directly
 * through the composer. Each box creates its node on first composition or reuses the existing one,
 * then sets measure policy, composition locals, key hash and modifier, and must be closed with
 * endNode in nesting order. The time widget's duration callback and the close button's click
 * handler live in remembered slots. They are rebuilt only when the values they capture change, so
 * other recompositions hand the children the same instances.
 */
package com.work.app.ui.storiesFlow

import actions.ClickStateAction
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.RippleKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import com.work.app.model.AllStories
import com.work.app.report.event.stories.CloseStoryEvent
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import groups.ComposeGroups
import io.sentry.android.core.h
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

/**
 * hasNextGroup, groupIndex, timeProvider, onFinished and onPageChanged are not used by the overlay
 * itself; they are only captured into the remembered StoriesLaunchAction, and onStoryClosed also
 * into the close action.
 */
internal class StoriesGroupOverlayContent(
    val isVisible: Boolean,
    val coroutineScope: CoroutineScope,
    val pagerState: PagerState,
    val stories: AllStories.Stories,
    val timeProvider: () -> Long,
    val viewModel: StoriesViewModelCompose,
    val onFinished: () -> Unit,
    val hasNextGroup: Boolean,
    val groupIndex: Int,
    val onPageChanged: (Int) -> Unit,
    val onStoryClosed: (String, CloseStoryEvent.Type) -> Unit,
    val variants: SnapshotStateList<StoriesVariant>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The AnimatedVisibilityScope parameter is never read; the body emits the outer box, the time
     * widget inside it, then the close button box as its second child.
     */
    override fun invoke(
        contentOverlayingAnimatedContent: AnimatedVisibilityScope,
        overlayComposer: Composer,
        changed: Int,
    ) {
        // Outer full-size box holding the time widget and the close button.
        val fillModifier: Modifier = Modifier.fillMaxSize()
        val boxPolicy: MeasurePolicy = BoxKt.d(Alignment.Companion.TopStart, false)
        val boxKeyHash: Int = overlayComposer.compoundKeyHash
        val boxLocals: CompositionLocalMap = overlayComposer.currentCompositionLocalMap
        val boxModifier: Modifier = ComposedModifierKt.c(overlayComposer, fillModifier)
        // invalidApplier stops composition with an error when no applier is present, since a
        // layout node cannot be emitted without one.
        if (overlayComposer.applier == null) {
            invalidApplier()
        }
        overlayComposer.startReusableNode()
        // While inserting, a new layout node is created; on recomposition the node already at this
        // position is reused, so the values set below apply to that existing node.
        if (overlayComposer.inserting) {
            overlayComposer.createNode(ComposeUiNode.Constructor)
        } else {
            overlayComposer.useNode()
        }
        Updater.b(overlayComposer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.b(overlayComposer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The key-hash step runs while inserting or when the slot's stored value differs from the
        // current compound key hash; an unchanged node skips it.
        if (overlayComposer.inserting || overlayComposer.rememberedValue() != boxKeyHash) {
            h.u(boxKeyHash, overlayComposer, boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater.b(overlayComposer, boxModifier, ComposeUiNode.SetModifier)

        // White is the indicator colour and the close icon tint; the same white at 30% alpha is
        // the time widget's second colour.
        val baseColor = Color.White
        val dimmedColor = baseColor.copy(alpha = 0.3f)
        val timeWidgetWidthModifier: Modifier = SizeKt.c(
            with(BoxScopeInstance) { Modifier.align(Alignment.Companion.TopCenter) }.statusBarsPadding(),
            1.0f
        )
        val timeWidgetModifier: Modifier = SizeKt.d(timeWidgetWidthModifier, 18f)
        // The inputs are combined with or rather than ||, so every changed and changedInstance
        // call runs on each composition and consumes its slot; coroutineScope is compared by
        // identity through changedInstance, the other values by equality through changed.
        overlayComposer.startReplaceGroup(-1224400529)
        // The launch action is recreated whenever any captured value changes.
        val launchInputsChanged: Boolean = overlayComposer.changedInstance(coroutineScope) or
            overlayComposer.changed(pagerState) or
            overlayComposer.changed(stories) or
            overlayComposer.changed(timeProvider) or
            overlayComposer.changed(viewModel) or
            overlayComposer.changed(onFinished) or
            overlayComposer.changed(hasNextGroup) or
            overlayComposer.changed(groupIndex) or
            overlayComposer.changed(onPageChanged) or
            overlayComposer.changed(onStoryClosed)
        var launchAction: Any? = overlayComposer.rememberedValue()
        // A new StoriesLaunchAction replaces the stored one on first composition or when any
        // captured input changed; otherwise the time widget receives the same instance as before.
        if (launchInputsChanged || launchAction === Composer.Empty) {
            launchAction = StoriesLaunchAction(
                coroutineScope = coroutineScope,
                pagerState = pagerState,
                stories = stories,
                timeProvider = timeProvider,
                viewModel = viewModel,
                onFinished = onFinished,
                hasNextGroup = hasNextGroup,
                groupIndex = groupIndex,
                onPageChanged = onPageChanged,
                onStoryClosed = onStoryClosed,
                1
            )
            overlayComposer.updateRememberedValue(launchAction)
        }
        overlayComposer.endReplaceGroup()
        // The remembered launch action becomes the widget's onDurationChanged callback. The widget
        // is emitted before the close button, so the box draws the close button on top wherever
        // the two overlap.
        StoriesTimeWidget(
            isVisible = isVisible,
            indicatorColor = baseColor,
            onDurationChanged = launchAction as () -> Unit,
            color = dimmedColor,
            variants = variants,
            modifier = timeWidgetModifier,
            overlayComposer,
            27696
        )

        // align comes from BoxScopeInstance and takes effect only because both children are
        // emitted inside the outer box; the close button is placed at the top end, below the
        // status bar.
        val closeButtonModifier: Modifier = PaddingKt.j(
            with(BoxScopeInstance) { Modifier.align(Alignment.Companion.TopEnd) }.statusBarsPadding(),
            0.0f, 16f, 0.0f, 0.0f, 13
        )
        var rememberedSource: Any? = ComposeGroups.startGroupRemembered(overlayComposer, 1849434622, Composer.Companion)
        // The interaction source has no keys, so it is created once on first composition and the
        // same instance survives every recomposition.
        if (rememberedSource === Composer.Empty) {
            rememberedSource = MutableInteractionSource()
            overlayComposer.updateRememberedValue(rememberedSource)
        }
        val interactionSource: MutableInteractionSource = rememberedSource as MutableInteractionSource
        overlayComposer.endReplaceGroup()
        val indication: IndicationNodeFactory = RippleKt.b(28f, 4, 0L)
        overlayComposer.startReplaceGroup(-1746271574)
        // The close action is rebuilt when onStoryClosed, stories or pagerState changes, the same
        // or-combined check as for the launch action.
        val closeInputsChanged: Boolean = overlayComposer.changed(onStoryClosed) or
            overlayComposer.changed(stories) or
            overlayComposer.changed(pagerState)
        var closeAction: Any? = overlayComposer.rememberedValue()
        if (closeInputsChanged || closeAction === Composer.Empty) {
            closeAction = ClickStateAction(onStoryClosed, stories, pagerState, 8)
            overlayComposer.updateRememberedValue(closeAction)
        }
        overlayComposer.endReplaceGroup()
        // The remembered interaction source, indication and close action turn the aligned, padded
        // modifier into the click target. The result is the modifier of the box that holds the
        // close icon.
        val closeBoxModifier: Modifier = SizeKt.m(
            closeButtonModifier.smartClickableWithIndication(
                interactionSource,
                indication,
                null,
                false,
                null,
                0L,
                false,
                closeAction as () -> Unit,
                overlayComposer,
                432,
                252
            ),
            56f
        )

        // Centered box holding the close icon.
        val iconBoxPolicy: MeasurePolicy = BoxKt.d(Alignment.Companion.Center, false)
        val iconBoxKeyHash: Int = overlayComposer.compoundKeyHash
        val iconBoxLocals: CompositionLocalMap = overlayComposer.currentCompositionLocalMap
        val iconBoxModifier: Modifier = ComposedModifierKt.c(overlayComposer, closeBoxModifier)
        if (overlayComposer.applier == null) {
            invalidApplier()
        }
        overlayComposer.startReusableNode()
        if (overlayComposer.inserting) {
            overlayComposer.createNode(ComposeUiNode.Constructor)
        } else {
            overlayComposer.useNode()
        }
        Updater.b(overlayComposer, iconBoxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.b(overlayComposer, iconBoxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (overlayComposer.inserting || overlayComposer.rememberedValue() != iconBoxKeyHash) {
            h.u(iconBoxKeyHash, overlayComposer, iconBoxKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater.b(overlayComposer, iconBoxModifier, ComposeUiNode.SetModifier)
        IconKt.c(CloseKt.a(), null, null, baseColor, overlayComposer, 3120, 4)
        // The first endNode closes the icon box and the second closes the outer box. This order
        // keeps the icon box a child of the outer box, and dropping either call would leave the
        // node tree unbalanced.
        overlayComposer.endNode()
        overlayComposer.endNode()
    }
}
