/*
 * Holds an optional script name and its handler; both stay null until set.
 */
package com.work.app.uiCore.wv

import androidx.webkit.internal.ScriptHandlerImpl

class WebViewBlockCover {
    var scriptName: String? = null
    var scriptHandler: ScriptHandlerImpl? = null
}
