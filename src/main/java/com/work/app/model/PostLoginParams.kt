/*
 * Bundles post-login flags with an optional LoginBy value.
 */
package com.work.app.model

data class PostLoginParams(
    val sendLoginEvent: LoginBy?,
    val deleteQuickLogin: Boolean,
    val sendAdditionalSecurityEvent: Boolean,
) : java.io.Serializable
