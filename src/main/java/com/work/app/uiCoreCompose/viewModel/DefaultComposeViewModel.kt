/*
 * Concrete Compose view model that adds nothing to the base behaviour.
 */
package com.work.app.uiCoreCompose.viewModel

class DefaultComposeViewModel() : BaseComposeViewModel()
