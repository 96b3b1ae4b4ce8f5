/*
 * Provides a view model that adds nothing to BaseViewModel.
 */
package com.work.app.ui.common.viewModel

import com.work.app.uiCore.BaseViewModel

class DefaultViewModel : BaseViewModel()
