/*
 * Function0 that passes a video error to a callback. kind 0 passes the MatchVideoInfo.Error
 * itself. Every other kind first maps the error through getVideoErrorType and getActionNavCmd and
 * passes the resulting NavCmd. The same callback type therefore receives different argument types
 * depending on kind.
 */
package app.ui.defaults;

import com.work.app.model.MatchVideoInfoExtKt;
import com.work.app.model.navCmd.NavCmd;
import com.work.videosapi.model.MatchVideoInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class NavCommandAction implements Function0 {
    public final Function1 callback;
    public final MatchVideoInfo.Error error;
    public final int kind;

    public /* synthetic */ NavCommandAction(final Function1 callback, final MatchVideoInfo.Error error, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;

        switch (kind) {
            default: {
                final Function1 callback = this.callback;
                final MatchVideoInfo.Error error = this.error;
                // The NavCmd is computed again on every invoke, from the error captured at
                // construction.
                final NavCmd failureNavCmd = MatchVideoInfoExtKt.getVideoErrorType(error).getActionNavCmd();

                callback.invoke(failureNavCmd);
                return Unit.INSTANCE;

            }

            case 0: {
                // kind 0 gives the callback the raw error object rather than a NavCmd.
                this.callback.invoke(this.error);
                return Unit.INSTANCE;
            }
        }
    }
}
