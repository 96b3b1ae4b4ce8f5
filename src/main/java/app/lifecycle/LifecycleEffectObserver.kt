/*
 * Ties lifecycle events to a paired effect. On the opening event it runs effectBlock with the
 * owner as the effect scope and stores the returned cleanup; on the closing event it runs that
 * cleanup and clears it. The shared Ref.ObjectRef holds at most one pending result between the two
 * events.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlin.jvm.internal.Ref

/**
 * Runs a start/stop effect ([kind] 0) or a resume/pause effect (any other [kind]) on lifecycle
 * events, keeping the returned cleanup in [effectResult] until it is run.
 */
class LifecycleEffectObserver(val owner: LifecycleOwner, val effectResult: Ref.ObjectRef<Any?>, val effectBlock: Function1<Any?, Any?>, val kind: Int) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // The owner is cast to the scope type, so it must implement
                        // LifecycleStartStopEffectScope or the cast throws.
                        effectResult.element = effectBlock.invoke(owner as LifecycleStartStopEffectScope)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        (effectResult.element as LifecycleStopOrDisposeEffectResult?)?.runStopOrDisposeEffect()
                        // Clearing the element keeps a repeated ON_STOP from running the same
                        // cleanup twice. A null element, such as a stop without a start, is
                        // skipped by the safe call.
                        effectResult.element = null
                    }
                    else -> {}
                }
            }
            else -> {
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        effectResult.element = effectBlock.invoke(owner as LifecycleResumePauseEffectScope)
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        (effectResult.element as LifecyclePauseOrDisposeEffectResult?)?.runPauseOrOnDisposeEffect()
                        effectResult.element = null
                    }
                    else -> {}
                }
            }
        }
    }
}
