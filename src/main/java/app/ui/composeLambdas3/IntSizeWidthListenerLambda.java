/*
 * Adapts a size callback into an onTabSelected call on an optional top bar listener, passing the
 * low 32-bit half of the packed IntSize.
 */
package app.ui.composeLambdas3;

import androidx.compose.ui.unit.IntSize;

import com.work.app.uiCore.BaseTopBarListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSizeWidthListenerLambda implements Function1 {
    public final int variant;
    public final BaseTopBarListener listener;

    public IntSizeWidthListenerLambda(BaseTopBarListener baseTopBarListener, int variant) {
        this.variant = variant;
        this.listener = baseTopBarListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object sizeArg) {
        switch (this.variant) {
            case 0:
                IntSize size = (IntSize) sizeArg;
                BaseTopBarListener baseTopBarListener = this.listener;
                if (baseTopBarListener != null) {
                    // Low 32 bits of the packed size.
                    baseTopBarListener.onTabSelected((int) (size.packedValue & 4294967295L));
                }
                return Unit.INSTANCE;
            default:
                IntSize otherSize = (IntSize) sizeArg;
                BaseTopBarListener otherListener = this.listener;
                if (otherListener != null) {
                    otherListener.onTabSelected((int) (otherSize.packedValue & 4294967295L));
                }
                return Unit.INSTANCE;
        }
    }
}
