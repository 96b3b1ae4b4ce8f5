/*
 * Packs the stored arguments of a composable call into one object whose invoke, given a Composer
 * as its first argument, calls that composable again with the same arguments, with kind choosing
 * the target. Each constructor fills the four Any? slots and the int in its own order, and invoke
 * casts each slot back to the type its branch expects, so the slot types must match the kind or a
 * ClassCastException follows. Kind 19 is the one branch that is not a composable call: it handles
 * a text change in one cell of a code input, writing through stored callbacks and moving focus
 * between cells.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.work.adminapi.model.media.StoriesButton
import com.work.app.model.AllStories
import com.work.app.model.StakeModel
import com.work.app.ui.authorization.components.currencies_dialog.CurrencyBottomSheet
import com.work.app.ui.balanceFlow.item.TransactionsHeaderItem
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.component.BasketDialogContent
import com.work.app.ui.basketFlow.component.Tabs
import com.work.app.ui.basketFlow.component.Toolbar
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.model.ToolbarState
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportItem
import com.work.app.ui.configureSportsFlow.item.ConfigurableSportsHeaderItem
import com.work.app.ui.lineFlow.item.LineChampItem
import com.work.app.ui.lineFlow.item.LineSportHeaderItem
import com.work.app.ui.lineFlow.item.LineSportItem
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.item.AllCategoriesTagItem
import com.work.app.ui.matchFlow.item.CategoryTagItem
import com.work.app.ui.matchFlow.item.CategoryWithStakesItem
import com.work.app.ui.matchFlow.item.LastStakeRowItem
import com.work.app.ui.matchFlow.item.MatchLoadItem
import com.work.app.ui.matchFlow.item.MatchResultHeaderItem
import com.work.app.ui.matchFlow.item.MatchResultItem
import com.work.app.ui.matchFlow.item.MatchTagsLoadItem
import com.work.app.ui.matchFlow.item.ResolutionItem
import com.work.app.ui.matchFlow.item.TimelineCompetitorAwayItem
import com.work.app.ui.networkViewerFlow.domains.item.DomainItem
import com.work.app.ui.popupWindowFlow.favouriteMatchAction.FavouriteMatchActionPW
import com.work.app.ui.popupWindowFlow.passwordSet.PasswordSetPW
import com.work.app.ui.popupWindowFlow.videoStakeClick.VideoStakeClickPW
import com.work.app.ui.resultsFlow.nested.resultsPage.item.ResultItem
import com.work.app.ui.storiesFlow.StoryButton
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldState
import com.work.app.uiCoreCompose.components.inputNew.kit.code.CodeTextFieldUIState
import com.work.app.uiCoreCompose.components.inputNew.kit.code.InternalCodeTextField
import kotlin.text.StringsKt
import kotlinx.collections.immutable.ImmutableList

/**
 * Several two-argument callbacks in one class; [kind] selects which one runs.
 * Most of them restart a composable with the stored arguments.
 */
class ComposeLambdaDispatcher : Function2<Any?, Any?, Any> {
    /**
     * Branch selector read on every invoke; values 0 to 28 have their own branches and any other
     * value falls through to the TimelineCompetitorAwayItem branch.
     */
    private val kind: Int

    /** Usually the modifier. */
    private val arg0: Any?

    /** Usually the item or the first argument. */
    private val arg1: Any?
    private val arg2: Any?
    private val arg3: Any?

    /** Changed flags of the composable, or the field index for the code input. */
    private val argInt: Int

    /**
     * Takes the modifier first and stores it in arg0; the caller chooses kind, and arg1 to arg3
     * must hold the types that kind's branch casts to.
     */
    constructor(modifier: Modifier, arg1: Any?, arg2: Any?, arg3: Any?, argInt: Int, kind: Int) {
        this.kind = kind
        this.arg0 = modifier
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
        this.argInt = argInt
    }

    /**
     * Fixes kind to 3, the StoryButton branch, so the button, element, click callback and modifier
     * land in the slots that branch reads.
     */
    constructor(
        button: StoriesButton,
        element: AllStories.Element,
        onClick: Function2<*, *, *>,
        modifier: Modifier,
        argInt: Int,
    ) {
        kind = 3
        arg1 = button
        arg2 = element
        arg3 = onClick
        arg0 = modifier
        this.argInt = argInt
    }

    /**
     * Same slots as the first constructor, but arg1 comes first and arg0 is typed Any?, which lets
     * a kind such as 12 keep a Function1 in arg0 instead of a modifier.
     */
    constructor(arg1: Any?, arg0: Any?, arg2: Any?, arg3: Any?, argInt: Int, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg0 = arg0
        this.arg2 = arg2
        this.arg3 = arg3
        this.argInt = argInt
    }

    /**
     * Fixes kind to 19; position becomes argInt, the starting cell index, and the cell values go
     * in arg0 so the branch can compare new text against the current cell.
     */
    constructor(
        onModify: (Int, String) -> Unit,
        position: Int,
        state: SnapshotStateList<String>,
        onFill: (String, Boolean) -> Unit,
        focusRequesters: List<FocusRequester>,
    ) {
        kind = 19
        arg1 = onModify
        argInt = position
        arg0 = state
        arg2 = onFill
        arg3 = focusRequesters
    }

    /**
     * In the composable branches p0 must be the Composer and p1 is not read; in kind 19 p0 is the
     * new cell text and p1 a Boolean that is only handed to the fill callback.
     */
    override fun invoke(p0: Any?, p1: Any?): Any {
        // A local copy, because kind 19 moves the index one cell back or forward without changing
        // argInt, so the next call starts from the stored position again.
        var i: Int = argInt
        when (kind) {
            // i or 1 sets the lowest bit of the stored changed flags before updateChangedFlags
            // passes them to the call; every composable branch below does the same.
            0 -> {
                (arg1 as TransactionsHeaderItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // Popup branches 1, 11 and 17 call Render with the dismiss lambda in arg2; 1 and 11
            // expect a MainViewModel in arg3, while 17 expects a NavCmdEvents.
            1 -> {
                (arg1 as FavouriteMatchActionPW).Render(
                    arg0 as Modifier,
                    arg2 as () -> Unit,
                    arg3 as MainViewModel,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            2 -> {
                (arg1 as ResultItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // The top-level StoryButton takes the modifier after the callback, matching the slot
            // layout the kind-3 constructor builds.
            3 -> {
                StoryButton(
                    arg1 as StoriesButton,
                    arg2 as AllStories.Element,
                    arg3 as Function2<*, *, *>,
                    arg0 as Modifier,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // Kinds 4 and 5 call different Children overloads: 4 expects a Value wrapping the
            // ChildStack, 5 the ChildStack itself; both need a ComposableLambdaImpl in arg3 as the
            // child content.
            4 -> {
                Children(
                    arg1 as Value<ChildStack<Any, Any>>,
                    arg0 as Modifier,
                    arg2 as StackAnimation<Any, Any>,
                    arg3 as ComposableLambdaImpl,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            5 -> {
                Children(
                    arg1 as ChildStack<Any, Any>,
                    arg0 as Modifier,
                    arg2 as StackAnimation<Any, Any>,
                    arg3 as ComposableLambdaImpl,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            6 -> {
                (arg1 as ConfigurableSportItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            7 -> {
                (arg1 as ConfigurableSportsHeaderItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            8 -> {
                (arg1 as LineChampItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            9 -> {
                (arg1 as LineSportHeaderItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            10 -> {
                (arg1 as LineSportItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            11 -> {
                (arg1 as PasswordSetPW).Render(
                    arg0 as Modifier,
                    arg2 as () -> Unit,
                    arg3 as MainViewModel,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // Here arg0 holds a Function1 rather than a modifier and arg3 holds PaddingValues, so
            // this kind cannot come from the Modifier-typed constructor.
            12 -> {
                CurrencyBottomSheet(
                    arg1 as ImmutableList<*>,
                    arg0 as Function1<*, *>,
                    arg2 as () -> Unit,
                    arg3 as PaddingValues,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // Toolbar and BasketDialogContent take the BasketStep callback from arg1 before the
            // modifier; they differ only in arg3, a ToolbarState here and a Function1 in kind 14.
            13 -> {
                Toolbar(
                    arg1 as Function1<BasketStep, Unit>,
                    arg0 as Modifier,
                    arg2 as BasketDialogContract,
                    arg3 as ToolbarState,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            14 -> {
                BasketDialogContent(
                    arg1 as Function1<BasketStep, Unit>,
                    arg0 as Modifier,
                    arg2 as BasketDialogContract,
                    arg3 as Function1<*, *>,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // Tabs takes the modifier first and the BasketStep second, unlike Toolbar and
            // BasketDialogContent above, which take the step callback first.
            15 -> {
                Tabs(
                    arg0 as Modifier,
                    arg1 as BasketStep,
                    arg2 as PagerState,
                    arg3 as Function1<*, *>,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // The cast is to Modifier.Companion, so only the plain Modifier object passes; a
            // chained modifier in arg0 throws ClassCastException here.
            16 -> {
                (arg1 as DomainItem).ComposeContent(
                    arg0 as Modifier.Companion,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            17 -> {
                (arg1 as VideoStakeClickPW).Render(
                    arg0 as Modifier,
                    arg2 as () -> Unit,
                    arg3 as NavCmdEvents,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // Code input branch: the state object comes from arg1 and its UI state from arg2, with
            // the modifier first in the call.
            18 -> {
                InternalCodeTextField(
                    arg0 as Modifier,
                    arg1 as CodeTextFieldState,
                    arg2 as CodeTextFieldUIState,
                    arg3 as Function1<*, *>,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            19 -> {
                // Value change of one cell of the code input; i is the cell index
                val newValue = p0 as String
                // Single-cell edits never use this flag; it is passed on only when the whole code
                // arrives at once.
                val flag = p1 as Boolean
                val focusRequesters = arg3 as List<FocusRequester>
                val onModify = arg1 as (Int, String) -> Unit

                // Empty text always clears cell i through onModify before any focus work, so the
                // cell is cleared even if the focus calls then fail.
                if (newValue.isEmpty()) {
                    onModify(i, "")
                    // Cleared cell: move focus back to the previous one
                    try {
                        // Any throw in this block is swallowed; with i at 0 the decrement leads to
                        // focusRequesters[-1], whose IndexOutOfBoundsException ends the block
                        // before the second call.
                        focusRequesters[i].b()
                        i--
                        FocusRequester.c(focusRequesters[i])
                    } catch (e: Throwable) {
                    }
                } else {
                    // One string per cell; its size is the full code length checked below.
                    val state = arg0 as SnapshotStateList<*>
                    // Text equal to the cell's current value does nothing and ends with Unit;
                    // state[i] sits outside any try, so i must be a valid cell index.
                    if (newValue != state[i]) {
                        // Any non-digit rejects the whole input with no callback, e.g. "4a"
                        // returns at index 1 and the cell keeps its old value.
                        for (index in 0 until newValue.length) {
                            if (!Character.isDigit(newValue[index])) return Unit
                        }

                        // The whole code was entered at once
                        if (newValue.length == state.size) {
                            (arg2 as (String, Boolean) -> Unit)(newValue, flag)
                            // Returns before onModify and the focus move, so a full-length value
                            // reaches only the fill callback; e.g. with six cells, pasting
                            // "123456" calls it once with "123456" and p1.
                            return Unit
                        }

                        // Any other digit string, shorter or longer than the cell count, goes to
                        // onModify for cell i after passing through StringsKt.C, e.g. "12" in a
                        // six-cell code.
                        onModify(i, StringsKt.C(newValue).toString())
                        // Advancing i before focusing targets the next cell; when i was the last
                        // index of focusRequesters the lookup throws and the catch skips the focus
                        // call.
                        i++

                        // Digit entered: move focus to the next cell
                        try {
                            FocusRequester.c(focusRequesters[i])
                        } catch (e: Throwable) {
                        }
                        return Unit
                    }
                }
            }

            20 -> {
                (arg1 as AllCategoriesTagItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            // LastStakeRowItem is a top-level call with the modifier first; arg2 and arg3 are both
            // cast to StakeItemContract.
            21 -> {
                LastStakeRowItem(
                    arg0 as Modifier,
                    arg1 as StakeModel,
                    arg2 as StakeItemContract,
                    arg3 as StakeItemContract,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            22 -> {
                (arg1 as CategoryTagItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            23 -> {
                (arg1 as CategoryWithStakesItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            24 -> {
                (arg1 as MatchLoadItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            25 -> {
                (arg1 as MatchResultHeaderItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            26 -> {
                (arg1 as MatchResultItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            27 -> {
                (arg1 as MatchTagsLoadItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            28 -> {
                (arg1 as ResolutionItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }

            else -> {
                (arg1 as TimelineCompetitorAwayItem).Content(
                    arg0 as Modifier,
                    arg2 as FlexibleCallback,
                    arg3 as FlexibleItemPosition,
                    p0 as Composer,
                    updateChangedFlags(i or 1)
                )
            }
        }

        // Reached by every composable branch and by kind 19 when the text is empty or equals the
        // current cell value; the early returns also yield Unit, so invoke always returns Unit.
        return Unit
    }
}
