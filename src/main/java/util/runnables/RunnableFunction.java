/*
 * Runnable that invokes a stored Function0 when run. Every variant, including unknown ones, ends
 * in that same call, and variants 0 and 2 first read a static field of another class.
 */
package util.runnables;

import android.os.Handler;

import androidx.compose.ui.Actual_androidKt;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RunnableFunction implements Runnable {

    public final int variant;

    public final Function0 function;

    public RunnableFunction(Function0 function0, int variant) {
        this.variant = variant;
        this.function = function0;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.function;
                // Reading Actual_androidKt.a forces that class to initialize, if it has not
                // already, before the function runs. AndroidViewHolder.z in variant 2 does the
                // same.
                Handler handler = Actual_androidKt.a;
                function0.invoke();
                break;
            case 1:
                this.function.invoke();
                break;
            case 2:
                Function1 function1 = AndroidViewHolder.z;
                this.function.invoke();
                break;
            case 3:
                this.function.invoke();
                break;
            default:
                this.function.invoke();
                break;
        }
    }
}
