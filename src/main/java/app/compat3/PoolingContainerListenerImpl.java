/*
 * Disposes the wrapped compose view's composition when a pooling container releases that view from
 * its pool, so a pooled view does not keep its composition after release.
 */
package app.compat3;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.customview.poolingcontainer.PoolingContainerListener;

public final class PoolingContainerListenerImpl implements PoolingContainerListener {
    public final AbstractComposeView view;

    public PoolingContainerListenerImpl(AbstractComposeView view) {
        this.view = view;
    }

    @Override
    public final void onRelease() {
        ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool strategy =
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool.INSTANCE;
        view.disposeComposition();
    }
}
