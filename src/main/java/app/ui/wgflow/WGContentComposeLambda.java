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

/**
 * Restart lambda that re-invokes WGWebView with the captured arguments, in constructor order.
 */
public final class WGContentComposeLambda implements Function2 {
    public final boolean keepAlive;
    public final boolean enabled;
    public final boolean mediaPlaybackRequiresUserGesture;
    public final boolean isAnyOrientation;
    public final Function1 onAction;
    public final boolean displayButton;
    public final WGViewState.Success state;
    public final String url;
    public final Modifier modifier;
    public final int changed;
    public final int showContent;
    public final Function2 buttonContent;
    public final WGViewModel viewModel;

    public WGContentComposeLambda(
            Modifier modifier,
            WGViewModel viewModel,
            WGViewState.Success state,
            boolean enabled,
            boolean displayButton,
            boolean isAnyOrientation,
            String url,
            boolean keepAlive,
            Function2 buttonContent,
            Function1 onAction,
            boolean mediaPlaybackRequiresUserGesture,
            int changed,
            int showContent) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.state = state;
        this.enabled = enabled;
        this.displayButton = displayButton;
        this.isAnyOrientation = isAnyOrientation;
        this.url = url;
        this.keepAlive = keepAlive;
        this.buttonContent = buttonContent;
        this.onAction = onAction;
        this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture;
        this.changed = changed;
        this.showContent = showContent;
    }

    @Override
    public Object invoke(Object i, Object changedValue) {
        Composer composer = (Composer) i;
        ((Number) changedValue).intValue();
        // Only the first mask gets bit 0, which forces WGWebView to run instead of skipping.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int showContentValue = this.showContent;
        // The second mask goes through updateChangedFlags without the force bit.
        int updatedShowContent = RecomposeScopeImplKt.updateChangedFlags(showContentValue);
        Function1 actionHandler = this.onAction;
        boolean mediaPlaybackRequiresUserGesture = this.mediaPlaybackRequiresUserGesture;
        // The argument order must match WGWebView's parameters exactly. Several adjacent booleans
        // would swap silently if reordered.
        BaseWGContentKt.WGWebView(
                this.modifier,
                this.viewModel,
                this.state,
                this.enabled,
                this.displayButton,
                this.isAnyOrientation,
                this.url,
                this.keepAlive,
                this.buttonContent,
                actionHandler,
                mediaPlaybackRequiresUserGesture,
                composer,
                updatedChanged,
                updatedShowContent);
        return Unit.INSTANCE;
    }
}
