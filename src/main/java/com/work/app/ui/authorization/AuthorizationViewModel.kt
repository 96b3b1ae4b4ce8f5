/*
 * A view model whose only member is the navigation command pipeline.
 */
package com.work.app.ui.authorization

import com.work.app.other.NavCmdPipeline
import com.work.app.uiCore.BaseViewModel

class AuthorizationViewModel(
    val navCmdPipeline: NavCmdPipeline,
) : BaseViewModel()
