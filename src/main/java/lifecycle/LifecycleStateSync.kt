package lifecycle

import com.arkivanov.decompose.lifecycle.MergedLifecycle
import com.arkivanov.essenty.lifecycle.Lifecycle
import kotlin.Unit
import kotlin.jvm.internal.Ref

/**
 * Records the new state of one lifecycle and moves the [MergedLifecycle]
 * to the lower of this state and the other lifecycle's last state.
 */
class LifecycleStateSync(
    val stateRef: Ref.ObjectRef<Lifecycle.State?>,
    val lifecycle: MergedLifecycle,
    val lastStateRef: Ref.ObjectRef<Lifecycle.State>,
    val kind: Int
) : (Lifecycle.State) -> Unit {
    override fun invoke(newState: Lifecycle.State) {
        stateRef.element = newState
        // minOf compares enum order, so the merged lifecycle never advances past the less advanced
        // of the two states.
        lifecycle.b(minOf(newState, lastStateRef.element))
    }
}
