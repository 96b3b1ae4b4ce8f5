/*
 * An immutable, Java-serializable holder of settings for showing a web game screen: whether auth
 * is needed, the screen name, a header map, orientation freedom, balance visibility and a
 * media-gesture flag. equals, hashCode and toString all cover all six fields.
 */
package com.work.app.remote.model

import java.io.Serializable

class RemoteWebGameModel : Serializable {
    val isBalanceVisible: Boolean
    /**
     * This is the only nullable field, and null stays distinct from false in equals.
     */
    val mediaPlaybackRequiresUserGesture: Boolean?
    val needAuth: Boolean
    /**
     * Compared by content in equals, so two instances built with separate but equal header maps
     * are equal.
     */
    val paymentHeaders: Map<String, String>
    val screenName: String
    val isAnyOrientation: Boolean

    constructor(
        needAuth: Boolean,
        screenName: String,
        paymentHeaders: Map<String, String>,
        isAnyOrientation: Boolean,
        isBalanceVisible: Boolean,
        mediaPlaybackRequiresUserGesture: Boolean?
    ) {
        this.needAuth = needAuth
        this.screenName = screenName
        this.paymentHeaders = paymentHeaders
        this.isAnyOrientation = isAnyOrientation
        this.isBalanceVisible = isBalanceVisible
        this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemoteWebGameModel) return false
        return needAuth == other.needAuth &&
                screenName == other.screenName &&
                paymentHeaders == other.paymentHeaders &&
                isAnyOrientation == other.isAnyOrientation &&
                isBalanceVisible == other.isBalanceVisible &&
                mediaPlaybackRequiresUserGesture == other.mediaPlaybackRequiresUserGesture
    }

    /**
     * Uses the same 31-multiplier fold as equals' field order. The final step adds 0 for a null
     * media flag but 1237 for false, the JVM Boolean hash, so null and false hash differently.
     */
    override fun hashCode(): Int {
        return (((((needAuth.hashCode() * 31 +
            screenName.hashCode()) * 31 +
            paymentHeaders.hashCode()) * 31 +
            isAnyOrientation.hashCode()) * 31 +
            isBalanceVisible.hashCode()) * 31 +
            (mediaPlaybackRequiresUserGesture?.hashCode() ?: 0))
    }

    /**
     * Prints every field, including all entries of paymentHeaders.
     */
    override fun toString(): String {
        return "RemoteWebGameModel(needAuth=$needAuth, screenName=$screenName, paymentHeaders=$paymentHeaders, isAnyOrientation=$isAnyOrientation, isBalanceVisible=$isBalanceVisible, mediaPlaybackRequiresUserGesture=$mediaPlaybackRequiresUserGesture)"
    }
}
