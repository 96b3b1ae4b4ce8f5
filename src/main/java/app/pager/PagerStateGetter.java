package app.pager;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

/**
 * Function0, возвращающий значение из PagerState в зависимости от type.
 */
public final class PagerStateGetter implements Function0<Object> {
    /**
     * Only 4 reads the settled page. Every other value, including negative ones, reads the current page.
     */
    public final int type;
    public final PagerState pagerState;

    public PagerStateGetter(PagerState pagerState, int type) {
        this.type = type;
        this.pagerState = pagerState;
    }

    /**
     * The read happens on each invoke, not at construction.
     */
    @Override
    public Object invoke() {
        return switch (type) {
            case 0 -> pagerState.getCurrentPage();
            case 1 -> pagerState.getCurrentPage();
            case 2 -> pagerState.getCurrentPage();
            case 3 -> pagerState.getCurrentPage();
            case 4 -> pagerState.getSettledPage();
            case 5 -> pagerState.getCurrentPage();
            case 6 -> pagerState.getCurrentPage();
            default -> pagerState.getCurrentPage();
        };
    }
}
