/*
 * Header configuration variant with no data, implementing the sealed MainMatchesHeaderConfig.
 */
package com.work.app.ui.mainMatchesFlow.model

internal object Empty : MainMatchesHeaderConfig
