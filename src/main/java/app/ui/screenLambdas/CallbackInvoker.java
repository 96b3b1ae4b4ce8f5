/*
 * Invokes a wrapped no-argument callback and converts its outcome to the type the caller needs,
 * chosen by kind. Kind 0 returns the result as a String, kinds 1 to 11 return Unit, and kinds 12
 * to 14 return Boolean.TRUE. Kind 15 and every value not listed return the result as a Float
 * clamped to 0..1. Kind 7 calls the callback only when ConstantsKt.getIS_QA() is true.
 */
package app.ui.screenLambdas;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.ProgressIndicatorKt;

import com.work.app.model.ConstantsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final Function0 callback;

    public CallbackInvoker(Function0 function0, int i) {
        this.kind = i;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                // String.valueOf turns a null result into the text "null" and 42 into "42".
                return String.valueOf(this.callback.invoke());
            case 1:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                Function0 function0 = this.callback;
                // Kinds 4 to 6 skip a null callback. The other kinds call it directly and throw
                // NullPointerException on null, except kind 7 when the QA flag is false.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                Function0 function02 = this.callback;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                Function0 function03 = this.callback;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 7:
                if (!ConstantsKt.getIS_QA()) {
                    return Unit.INSTANCE;
                }
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                float sheetValue = ModalBottomSheetKt.a;
                this.callback.invoke();
                // TRUE is returned regardless of what the callback did.
                return Boolean.TRUE;
            case 13:
                this.callback.invoke();
                return Boolean.TRUE;
            case 14:
                float drawerValue = NavigationDrawerKt.a;
                this.callback.invoke();
                return Boolean.TRUE;
            case 15:
                float lineProgress = ProgressIndicatorKt.a;
                float fFloatValue = ((Number) this.callback.invoke()).floatValue();
                // For example, -0.2 gives 0.0, 1.7 gives 1.0 and 0.4 passes through. NaN fails
                // both comparisons and is returned as NaN.
                if (!(fFloatValue < 0.0f)) {
                    if (fFloatValue > 1.0f) {
                        return Float.valueOf(1.0f);
                    }
                    return Float.valueOf(fFloatValue);
                }
                return Float.valueOf(0.0f);
            // Same clamping as kind 15, reached by kind 16 and up and by negative kinds. A result
            // that is not a Number throws ClassCastException.
            default:
                float lineProgress2 = ProgressIndicatorKt.a;
                float fFloatValue2 = ((Number) this.callback.invoke()).floatValue();
                if (!(fFloatValue2 < 0.0f)) {
                    if (fFloatValue2 > 1.0f) {
                        return Float.valueOf(1.0f);
                    }
                    return Float.valueOf(fFloatValue2);
                }
                return Float.valueOf(0.0f);
        }
    }
}
