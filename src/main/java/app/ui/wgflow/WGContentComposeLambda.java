/*
 * Replays a WGWebView call so the Compose runtime can restart the web view content with a new
 * Composer. The constructor captures the modifier, view model, success state, display flags, url,
 * keep-alive flag, url callback, loading callback and two changed masks. invoke forwards all of
 * these in constructor order and rebuilds only the two masks. Any change to the parameter list of
 * WGWebView needs matching changes in both the constructor and the call below.
 */
package app.ui.wgflow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.ui.wgFlow.BaseWGContentKt;
import com.work.app.ui.wgFlow.WGViewModel;
import com.work.app.ui.wgFlow.model.WGViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WGContentComposeLambda implements Function2 {
    public final boolean keepAlive;
    public final boolean isFullScreen;
    public final boolean mediaPlaybackRequiresUserGesture;
    public final boolean isAnyOrientation;
    public final Function1 onLoadingChanged;
    public final boolean clearHistoryOnFinish;
    public final WGViewState.Success state;
    public final String url;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final Function2 urlCallback;
    public final WGViewModel viewModel;

    public WGContentComposeLambda(
            Modifier modifier,
            WGViewModel viewModel,
            WGViewState.Success state,
            boolean isFullScreen,
            boolean clearHistoryOnFinish,
            boolean isAnyOrientation,
            String url,
            boolean keepAlive,
            Function2 urlCallback,
            Function1 onLoadingChanged,
            boolean mediaPlaybackRequiresUserGesture,
            int changed,
            int changed1) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.state = state;
        this.isFullScreen = isFullScreen;
        this.clearHistoryOnFinish = clearHistoryOnFinish;
        this.isAnyOrientation = isAnyOrientation;
        this.url = url;
        this.keepAlive = keepAlive;
        this.urlCallback = urlCallback;
        this.onLoadingChanged = onLoadingChanged;
        this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object i, Object changedValue) {
        Composer composer = (Composer) i;
        ((Number) changedValue).intValue();
        // Bit 0 is set on the first mask only; with a stored changed of 16, the value given to
        // updateChangedFlags is 17.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changed1Value = this.changed1;
        // The second mask goes through updateChangedFlags without bit 0 added, so a stored 0 is
        // still 0 when the update receives it.
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1Value);
        Function1 onLoadingChanged = this.onLoadingChanged;
        boolean mediaPlaybackRequiresUserGesture = this.mediaPlaybackRequiresUserGesture;
        // The Composer sits between the last captured value and the two masks, which matches the
        // trailing parameters of WGWebView.
        BaseWGContentKt.WGWebView(
                this.modifier,
                this.viewModel,
                this.state,
                this.isFullScreen,
                this.clearHistoryOnFinish,
                this.isAnyOrientation,
                this.url,
                this.keepAlive,
                this.urlCallback,
                onLoadingChanged,
                mediaPlaybackRequiresUserGesture,
                composer,
                updatedChanged,
                updatedChanged1);
        return Unit.INSTANCE;
    }
}
