/*
 * Keeps a fragment's input widgets in step with an input view model. onBindingCreated builds the
 * InputUIModel list from the binding. onViewReady then observes the state LiveData: for each
 * emission it applies the matching server input to each widget and counts how many reported a
 * change. On the first emission per view it also wires text listeners back into the view model and
 * calls onInputBound. Focus events are routed to the widget whose inputId matches. onDestroyView
 * clears the lists and the flag, so a recreated view starts over.
 */
package com.work.app.uiCore

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.work.app.uiCore.input.InputModel
import com.work.app.uiCore.input.InputUIModel
import com.work.app.uiCore.input.InputViewState

abstract class BaseInputFragment<VM : InputViewState, VB : ViewBinding> : BaseFragment<VB>() {

    companion object {
        /**
         * Serves both as the starting change count and as the amount added when a widget reports
         * no change.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Reset in onBindingCreated and onDestroyView, so text listeners are wired once per view.
     */
    var isInitialized = false
    var inputModels = emptyList<InputUIModel>()
    /**
     * Filled once in onBindingCreated from getModel() of each UI model.
     */
    var inputModelIds = emptyList<InputModel>()

    override fun onViewReady() {
        val viewModel = getInputViewModel()

        // Keeps the fragment reachable inside the observer lambdas, where this refers to the
        // lambda.
        val scope = this

        viewModel.state?.observe(
            viewLifecycleOwner,
            Observer { viewState: VM? ->
                viewState ?: return@Observer

                var changeCount = DEFAULT_INDEX
                binding?.let { binding ->

                    for (itemInputModel in scope.inputModels) {
                        // serverInput is null when the state has no input with this id, and
                        // applyModel then receives null. For example, with three widgets where two
                        // applyModel calls return true, changeCount ends at 2.
                        val serverInput = viewState.inputModels.find {
                            it.inputId == itemInputModel.getModel().inputId
                        }
                        changeCount += if (itemInputModel.applyModel(serverInput)) {
                            1
                        } else {
                            DEFAULT_INDEX
                        }
                    }

                    // Only the first non-null state after each view creation gets past this check.
                    if (!isInitialized) {
                        isInitialized = true

                        val inputViewModel = getInputViewModel()
                        inputModels.forEach {
                            it.inputWidget.setInputListener(
                                { s ->
                                    val currentState = inputViewModel.getCurrentState()
                                    // Typed text is written into the current state by widgetId,
                                    // and the state is posted only when updateTextById reports a
                                    // change.
                                    if (currentState.updateTextById(it.widgetId, s)) inputViewModel.postState()
                                }
                            )
                        }

                        // Runs after the listeners are attached and before the first
                        // onInputStateChanged for this view.
                        onInputBound(binding)
                    }

                    // Called on every non-null state, even when changeCount is 0.
                    onInputStateChanged(binding, viewState, changeCount)
                }
            }
        )

        viewModel.focusEvents?.observe(
            viewLifecycleOwner,
            Observer { focusEvent ->
                focusEvent ?: return@Observer
                // Focus events whose inputId matches no widget are dropped.
                val (strategy, inputId) = focusEvent

                val model = scope.inputModels.find {
                    it.getModel().inputId == inputId
                } ?: return@Observer

                // May be null; it is passed through to requestFocus as is.
                val view = scope.getScrollView()
                // The widget receives its enabled flag along with the scroll view and strategy.
                model.inputWidget.requestFocus(model.enabled, view, strategy)
            }
        )
    }

    override fun onBindingCreated(binding: VB, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        // A new binding needs fresh listeners, so the next state emission re-runs the one-time
        // wiring.
        isInitialized = false
        inputModels = createInputModels(binding)
        inputModelIds = inputModels.map {
            it.getModel()
        }
    }

    open fun onInputBound(binding: VB) { }

    /**
     * Final, so subclasses cannot extend this cleanup. super runs first, which also nulls the
     * binding.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        isInitialized = false
        inputModels = emptyList()
        inputModelIds = emptyList()
    }

    abstract fun createInputModels(binding: VB): List<InputUIModel>

    abstract fun getInputViewModel(): BaseInputViewModel<VM>

    abstract fun getScrollView(): NestedScrollView?

    abstract fun onInputStateChanged(binding: VB, viewState: VM, changeCount: Int)

    /**
     * Final, so BaseFragment's onStart, onStop and navigation calls all go to the input view
     * model.
     */
    final override fun getViewModel(): BaseViewModel = getInputViewModel()
}
