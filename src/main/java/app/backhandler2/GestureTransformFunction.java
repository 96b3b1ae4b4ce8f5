/*
 * Implements a three-argument callback that does one of two jobs chosen by caseIndex, with the
 * three captured objects cast to different types in each branch. Case 0 ignores its arguments and
 * passes the captured element, the channel's field b and the select instance's context to
 * OnUndeliveredElementKt.a. Any other index treats the first two arguments as a zoom factor and a
 * packed pan offset. It then updates the float state held in stateHolder and the Offset state held
 * in offsetState.
 */
package app.backhandler2;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.Constraints;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.RangesKt;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.BufferedChannelKt;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.selects.SelectInstance;

public final class GestureTransformFunction implements Function3 {
    /**
     * Selects the branch in invoke; every value other than 0 takes the zoom-and-pan branch.
     */
    public final int caseIndex;
    public final Object element;
    public final Object offsetState;
    public final Object stateHolder;

    public GestureTransformFunction(Object element, Object stateHolder, Object offsetState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.element = element;
        this.stateHolder = stateHolder;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        Object offsetState = this.offsetState;
        int index = this.caseIndex;
        Object element = this.element;
        Object stateHolder = this.stateHolder;
        switch (index) {
            case 0:
                AtomicLongFieldUpdater atomicLongFieldUpdater = BufferedChannel.d;
                // Hand the undelivered element back unless it is the channel's marker value.
                if (element != BufferedChannelKt.l) {
                    // In this branch stateHolder must be a BufferedChannel and offsetState a
                    // SelectInstance; any other type fails on the cast.
                    BufferedChannel channel = (BufferedChannel) stateHolder;
                    CoroutineContext context = ((SelectInstance) offsetState).getContext();
                    OnUndeliveredElementKt.a(channel.b, element, context);
                }
                return Unit.INSTANCE;
            default:
                float floatValue = ((Number) first).floatValue();
                long packedValue = ((Offset) second).getPackedValue();
                ((Number) third).floatValue();
                // Zoom is kept between 1x and 5x; the pan offset is clamped to the zoomed content's overflow.
                float scale = RangesKt.coerceIn(((MutableFloatState) stateHolder).a() * floatValue, 1.0f, 5.0f);
                ((MutableFloatState) stateHolder).p(scale);
                // The allowed pan per axis is half the extra size gained by zooming. With a stored
                // value of 2 and Constraints.i returning 1000, maxOffsetX is (2 - 1) * 1000 / 2 =
                // 500. At a value of 1 both limits are 0, so the offset is pinned to the origin.
                float maxOffsetX = ((((MutableFloatState) stateHolder).a() - 1) * Constraints.i(((BoxWithConstraintsScope) element).b())) / 2.0f;
                float maxOffsetY = ((((MutableFloatState) stateHolder).a() - 1) * Constraints.h(((BoxWithConstraintsScope) element).b())) / 2.0f;
                MutableState mutableState = (MutableState) offsetState;
                // The pan's high 32 bits hold x as float bits; x is multiplied by the value read
                // back after the update and added to the current offset's x before clamping.
                float offsetX = (Float.intBitsToFloat((int) (packedValue >> 32)) * ((MutableFloatState) stateHolder).a()) + Float.intBitsToFloat((int) (((Offset) mutableState.getValue()).getPackedValue() >> 32));
                float clampedX = RangesKt.coerceIn(offsetX, -maxOffsetX, maxOffsetX);
                float offsetY = (Float.intBitsToFloat((int) (packedValue & 4294967295L)) * ((MutableFloatState) stateHolder).a()) + Float.intBitsToFloat((int) (((Offset) mutableState.getValue()).getPackedValue() & 4294967295L));
                // Repacks clamped x into the high 32 bits and clamped y into the low 32 bits;
                // masking y with 0xFFFFFFFF stops a negative y's sign bits from overwriting x.
                mutableState.setValue(new Offset((((long) Float.floatToRawIntBits(clampedX)) << 32) | (Float.floatToRawIntBits(RangesKt.coerceIn(offsetY, -maxOffsetY, maxOffsetY)) & 4294967295L)));
                return Unit.INSTANCE;
        }
    }
}
