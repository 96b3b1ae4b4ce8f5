/*
 * Handles a fullscreen toggle on the broadcast top bar. invoke takes a Boolean and passes it to
 * the view model's toggleFullscreen together with the UI format of the captured state's video. It
 * then calls enterFullscreen or exitFullscreen on the captured Context. kind 0 expects state to be
 * a WebBroadcastState, and every other kind expects a NativeBroadcastState. In both branches the
 * view model is told before the Context-level call is made.
 */
package app.ui.defaults;

import android.content.Context;

import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContentKt;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarState;
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel;
import com.work.videosapi.model.MatchVideoUIFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public  final /* synthetic */ class BroadcastStateChangeHandler implements Function1{
        public final /* synthetic */BroadcastTopBarViewModel viewModel;
public final /* synthetic */ BroadcastTopBarState state;
public final /* synthetic */ Context context;
public final /* synthetic */ int kind;

public BroadcastStateChangeHandler(final BroadcastTopBarViewModel viewModel, final BroadcastTopBarState state, final Context context, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
        this.context = context;
        }

@Override
public final Object invoke(final Object o) {
final int kind = this.kind;

switch (kind) {
default: {
        // Unboxing throws NullPointerException when the argument is null, and ClassCastException
        // when it is not a Boolean.
        final boolean isFullscreen = (Boolean) o;

// This cast throws ClassCastException unless state is native, so a handler created with a non-zero
// kind must be given a NativeBroadcastState.
final BroadcastTopBarState.NativeBroadcastState nativeBroadcastState = (BroadcastTopBarState.NativeBroadcastState) state;

final MatchVideoUIFormat matchVideoUIFormat = nativeBroadcastState.matchVideoInfo.uiFormat;

viewModel.toggleFullscreen(isFullscreen, matchVideoUIFormat);

        final Context context = this.context;
        // true leads to enterFullscreen and false to exitFullscreen. The view model has already
        // received the same flag.
        if (isFullscreen) {
        BroadcastTopBarContentKt.enterFullscreen(context);
        } else  {
        BroadcastTopBarContentKt.exitFullscreen(context);
        }

        return Unit.INSTANCE;
        }
        case 0: {
final boolean isFullscreen = (Boolean) o;

// kind 0 requires a WebBroadcastState here, otherwise this cast throws ClassCastException.
final BroadcastTopBarState.WebBroadcastState webBroadcastState = (BroadcastTopBarState.WebBroadcastState) state;

final MatchVideoUIFormat matchVideoUIFormat = webBroadcastState.matchVideoInfo.uiFormat;

viewModel.toggleFullscreen(isFullscreen, matchVideoUIFormat);

final Context context = this.context;
        if (isFullscreen) {
            BroadcastTopBarContentKt.enterFullscreen(context);
        } else  {
            BroadcastTopBarContentKt.exitFullscreen(context);
        }

        return Unit.INSTANCE;

}
}
}
}
