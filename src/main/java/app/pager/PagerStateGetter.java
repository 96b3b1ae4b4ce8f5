package app.pager;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;

/**
 * Function0, возвращающий значение из PagerState в зависимости от type.
 */
public final class PagerStateGetter implements Function0<Object> {
    /**
     * Only 4 reads p(). Every other value, including negative ones, reads j().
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
            case 0 -> pagerState.j();
            case 1 -> pagerState.j();
            case 2 -> pagerState.j();
            case 3 -> pagerState.j();
            case 4 -> pagerState.p();
            case 5 -> pagerState.j();
            case 6 -> pagerState.j();
            default -> pagerState.j();
        };
    }
}
