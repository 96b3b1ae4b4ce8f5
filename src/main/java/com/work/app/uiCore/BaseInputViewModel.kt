package com.work.app.uiCore

import androidx.annotation.IdRes
import androidx.lifecycle.MutableLiveData
import com.work.app.uiCore.input.FocusStrategy
import com.work.app.uiCore.input.InputViewState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen state lives in a single LiveData. It is only refreshed by postState(), which posts a new
 * snapshot taken from getCurrentState().
 */
abstract class BaseInputViewModel<T : InputViewState> : BaseComposeViewModel() {

    /*** Use this to post state from input's blocks
     * CHECK CAREFULLY fields used in **getCurrentState()** and use **postState()**!
     * DO NOT ADD new fields during the creation of new screen's state
     * ! or you will find that value of field doesn't change and state doesn't post !
     */
    abstract fun getCurrentState():T

    val state = MutableLiveData<T>()

    fun postState() {
        state.postValue(getCurrentState())
    }

    /**
     * Each focus event pairs a strategy with a view id. Only observers that are active when an
     * event is set receive it.
     */
    val focusEvents = LiveEvent<Pair<FocusStrategy, Int>>()

    // Same focus event stream, exposed for observers
    val observableFocusEvents: LiveEvent<Pair<FocusStrategy, Int>> = focusEvents

    protected fun postFocus(
        @IdRes inputId: Int,
        focusStrategy: FocusStrategy = FocusStrategy.SCROLL_TO_TOP
    ) {
        val pair = Pair(focusStrategy, inputId)
        focusEvents.postValue(pair)
    }

    fun makeFocusDelayed(
        @IdRes inputId: Int,
        focusStrategy: FocusStrategy = FocusStrategy.DEFAULT
    ) {
        // Focus is posted after 200 ms. Any exception thrown in the block, cancellation included,
        // ends it without posting.
        this.launch{
            runCatching {
                delay(200L)
                postFocus(inputId, focusStrategy)
            }
        }
    }

    /**
     * Stops at the first model whose validate() fails, so later models are not validated. State
     * and focus are posted only if firstErrorId() is non-null, and false is returned either way.
     * An empty inputModels list returns true.
     */
    fun validateAllOrFocus(): Boolean {
        val strategy = FocusStrategy.SCROLL_TO_TOP
        this.getCurrentState().inputModels.forEach { model ->
            if (!model.validate()) {
                this.getCurrentState().firstErrorId()?.let {
                    postState()
                    postFocus(it, strategy)
                }
                return false
            }
        }
        return true
    }

    /**
     * Same as validateAllOrFocus, except that models whose inputId is in editTextIds are skipped
     * and never validated here.
     */
    fun validateExceptOrFocus(editTextIds: List<Int>): Boolean {
        val strategy = FocusStrategy.SCROLL_TO_TOP
        this.getCurrentState().inputModels.forEach { model ->
            if (!editTextIds.contains(model.inputId) && !model.validate()) {
                this.getCurrentState().firstErrorId()?.let {
                    postState()
                    postFocus(it, strategy)
                }
                return false
            }
        }
        return true
    }
}
