/*
 * Describes a web view screen with an optional title, a screen kind and nullable web content,
 * serializable by both kotlinx and Java.
 */
package com.work.app.model

import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import kotlinx.serialization.Serializable

@Serializable
data class WebViewBundle(
    val title: TextWrapper = EmptyTextWrapper,
    val screen: Screen = Screen.WEB_VIEW,
    val webContent: WebContent?
) : java.io.Serializable
