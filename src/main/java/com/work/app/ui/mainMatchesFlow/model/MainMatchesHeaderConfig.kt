/*
 * Closed set of header configurations; implementations must share this package and module, so a
 * when over them can be exhaustive.
 */
package com.work.app.ui.mainMatchesFlow.model

internal sealed interface MainMatchesHeaderConfig
