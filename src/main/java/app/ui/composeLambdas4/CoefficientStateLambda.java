/*
 * Holds a stake model and a kind selector, and on each call it reads the stake's current
 * coefficient value and returns what SnapshotStateKt.g produces from it.
 */
package app.ui.composeLambdas4;

import androidx.compose.runtime.SnapshotStateKt;

import com.work.app.model.StakeModel;

import kotlin.jvm.functions.Function0;

public final class CoefficientStateLambda implements Function0 {
    public final int kind;
    public final StakeModel model;

    public CoefficientStateLambda(StakeModel stakeModel, int kind) {
        this.kind = kind;
        this.model = stakeModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 and every other kind make the same call, so the result depends only on the
        // coefficient value at the moment of invocation.
        switch (this.kind) {
            case 0:
                return SnapshotStateKt.g(this.model.getStake().getCoefficient().getValue());
            default:
                return SnapshotStateKt.g(this.model.getStake().getCoefficient().getValue());
        }
    }
}
