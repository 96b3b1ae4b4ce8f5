/*
 * Puts three unrelated callbacks behind one (Any?) -> Any? type, picked by the type code that each
 * secondary constructor fixes. Mode 0 builds an AnimatedContent transition from four animation
 * specs. Mode 1 syncs a DrawerState's anchors and then places the drawer's children. Mode 2 lays
 * out three lists of placeables. The four generic slots and firstArgInt mean something different
 * in each mode, and invoke casts them back unchecked, so a wrongly typed slot fails with
 * ClassCastException when invoked, not when constructed.
 */
package app.lambdas3

import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.internal.AnchoredDraggableKt
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableFloatStateImpl
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import app.ui.interaction.FloatStateUpdater
import app.lambdas.SwitchAction1
import app.ui.compose5.ComposeUiLambda
import kotlin.jvm.internal.Ref

class TransitionPlacer private constructor(
    private val type: Int,
    private val firstArgInt: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?
) : (Any?) -> Any? {

    /**
     * Mode 0: offset is handed to SwitchAction1, slideSpec drives both slide-like pieces, and
     * sizeSpec feeds the second argument of b.
     */
    constructor(
        slideSpec: FiniteAnimationSpec<*>,
        enterSpec: FiniteAnimationSpec<*>,
        exitSpec: FiniteAnimationSpec<*>,
        offset: Int,
        sizeSpec: FiniteAnimationSpec<*>
    ) : this(0, offset, slideSpec, enterSpec, exitSpec, sizeSpec)

    /**
     * Mode 1: drawerWidth is negated in invoke and compared with the offset that the drawer state
     * reports for DrawerValue.Closed.
     */
    constructor(
        x: DrawerState,
        drawerWidth: Int,
        placeablesPassed: ArrayList<*>,
        scrim: MutableState<Boolean>,
        drawerOffset: MutableFloatState
    ) : this(1, drawerWidth, x, placeablesPassed, scrim, drawerOffset)

    /**
     * Mode 2: height is the bottom line for the second and third lists, and gridCount's element is
     * read at placement time as the row step.
     */
    constructor(
        x: ArrayList<*>,
        bounced: ArrayList<*>,
        placeable: ArrayList<*>,
        gridCount: Ref.IntRef,
        height: Int
    ) : this(2, height, x, bounced, placeable, gridCount)

    override fun invoke(obj: Any?): Any? {
        when (this.type) {
            0 -> {
                val animatedContentTransitionScope = obj as AnimatedContentTransitionScope<*>
                // The flag picks one of two mirrored pairings: when true, the incoming side uses
                // ComposeUiLambda(20) and the outgoing side uses SwitchAction1(firstArgInt, 5);
                // when false, they swap. secondAnim always feeds g and thirdAnim always feeds i.
                val isTransitioning =
                    DisplayMode.a(
                        (animatedContentTransitionScope.a() as DisplayMode).a,
                        DisplayMode.c
                    )
                val firstAnim = this.firstArg as FiniteAnimationSpec<*>
                val secondAnim = this.secondArg as FiniteAnimationSpec<*>
                val thirdAnim = this.thirdArg as FiniteAnimationSpec<*>
                // Only this mode returns what b yields; modes 1 and 2 return Unit.
                return animatedContentTransitionScope
                    .b(
                        if (isTransitioning) {
                            AnimatedContentKt.d(
                                EnterExitTransitionKt.s(firstAnim, ComposeUiLambda(20))
                                    .b(EnterExitTransitionKt.g(secondAnim, 0.0f, 2)),
                                EnterExitTransitionKt.i(thirdAnim, 0.0f, 2)
                                    .b(EnterExitTransitionKt.u(firstAnim, SwitchAction1(this.firstArgInt, 5)))
                            )
                        } else {
                            AnimatedContentKt.d(
                                EnterExitTransitionKt.s(firstAnim, SwitchAction1(this.firstArgInt, 5))
                                    .b(EnterExitTransitionKt.g(secondAnim, 0.0f, 2)),
                                EnterExitTransitionKt.u(firstAnim, ComposeUiLambda(20))
                                    .b(EnterExitTransitionKt.i(thirdAnim, 0.0f, 2))
                            )
                        },
                        AnimatedContentKt.c(
                            androidx.media3.ui.compose.state.a_2(this.fourthArg as FiniteAnimationSpec<*>, 22)
                        )
                    )
            }

            1 -> {
                val placementScope = obj as PlacementScope
                val drawerState = (this.firstArg as DrawerState).b
                val offset = drawerState.e().c(DrawerValue.Closed)
                // For drawerWidth 300 this is -300f. The block below runs while the scrim flag is
                // false or the Closed offset differs from that value, so later placements with
                // unchanged state skip the anchor update.
                val scrimAnimatedOffset = -(this.firstArgInt.toFloat())
                val arg = this.thirdArg as MutableState<Boolean>
                if (!arg.value || offset != scrimAnimatedOffset) {
                    if (!arg.value) {
                        // Within this class the flag is only ever set, never cleared.
                        arg.value = true
                    }
                    val mutableFloatState = this.fourthArg as MutableFloatState
                    mutableFloatState.floatValue = scrimAnimatedOffset
                    val draggableAnchors = AnchoredDraggableKt.a(FloatStateUpdater(mutableFloatState, 9))
                    // A NaN stored value, or a null result from b, passes drawerState.h's value as
                    // the target instead.
                    val isNaN = (drawerState.j as SnapshotMutableFloatStateImpl).a().isNaN()
                    val target = drawerState.h
                    // Keep the anchor closest to the current offset, falling back to the stored target
                    drawerState.j(draggableAnchors, if (!isNaN) (drawerState.j as SnapshotMutableFloatStateImpl).a().let { offset2 ->
                        draggableAnchors.b(offset2)
                    } ?: target.value else target.value)
                }
                // Children go at (0, 0) on every call, whether or not the anchor update ran.
                val arrayList = this.secondArg as ArrayList<Placeable>
                val size = arrayList.size
                for (i2 in 0 until size) {
                    with(placementScope) {
                        arrayList.get(i2).placeRelative(x = 0, y = 0)
                    }
                }
            }

            else -> {
                val placementScope2 = obj as PlacementScope
                val firstList = this.firstArg as ArrayList<Placeable>
                val firstSize = firstList.size
                // The first list forms one row: with gridCount.element 120, items land at x = 0,
                // 120, 240 and so on, all at y = 0.
                for (i7 in 0 until firstSize) {
                    with(placementScope2) {
                        firstList.get(i7).placeRelative(
                            x = i7 * (fourthArg as Ref.IntRef).element,
                            y = 0
                        )
                    }
                }
                val secondList = this.secondArg as ArrayList<Placeable>
                val secondSize = secondList.size
                // The second and third lists are bottom-aligned to height at x = 0, so a placeable
                // 80 tall with height 500 goes at y = 420.
                for (i8 in 0 until secondSize) {
                    val placeable = secondList.get(i8)
                    with(placementScope2) {
                        placeable.placeRelative(
                            x = 0,
                            y = firstArgInt - placeable.height
                        )
                    }
                }
                val thirdList = this.thirdArg as ArrayList<Placeable>
                val thirdSize = thirdList.size
                for (i9 in 0 until thirdSize) {
                    val placeable2 = thirdList.get(i9)
                    with(placementScope2) {
                        placeable2.placeRelative(
                            x = 0,
                            y = firstArgInt - placeable2.height
                        )
                    }
                }
            }
        }
        return Unit
    }
}
