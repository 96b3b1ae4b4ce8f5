/*
 * Empty view model; any behavior comes from BaseComposeViewModel.
 */
package com.work.app.ui.feedback.result.impl

import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

class ResultViewModel: BaseComposeViewModel()
