/*
 * Captures the arguments of a WebView composable call and replays it when invoked with a Composer,
 * ignoring the second argument. Unlike the other lambda classes here it has no kind, so an
 * instance always makes this one call.
 */
package app.ui.screenLambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel;
import com.work.app.uiCoreCompose.webView.WebViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebViewContentLambda implements Function2 {
    public final Function2 $content;
    public final int $$changed;
    public final int $$changed$iv;
    public final Modifier $modifier;
    public final boolean $showLoading;
    public final boolean $isVisible;
    public final String $url;
    public final BaseComposeWebViewModel $viewModel;
    public WebViewContentLambda(Modifier $modifier, BaseComposeWebViewModel $viewModel, boolean $isVisible, String $url, boolean $showLoading, Function2 $content, int $$changed, int $$changed$iv) {
        this.$modifier = $modifier;
        this.$viewModel = $viewModel;
        this.$isVisible = $isVisible;
        this.$url = $url;
        this.$showLoading = $showLoading;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$changed$iv = $$changed$iv;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer makes this cast throw ClassCastException.
        Composer $composer = (Composer) obj;
        // 1 is ORed into the stored $$changed before updateChangedFlags, so 0 becomes 1 and 4
        // becomes 5. $$changed$iv is passed as stored.
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function2 $content2 = this.$content;
        int $$changed$iv = this.$$changed$iv;

        WebViewKt.WebView(
                this.$modifier,
                this.$viewModel,
                this.$isVisible,
                this.$url,
                this.$showLoading,
                $content2,
                $composer,
                $$changed,
                $$changed$iv
        );
        return Unit.INSTANCE;
    }
}
