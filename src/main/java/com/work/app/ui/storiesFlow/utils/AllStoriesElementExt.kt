/*
 * Sets a story element's status, copying the element only when the status differs and otherwise
 * returning the same instance.
 */
package com.work.app.ui.storiesFlow.utils

import com.work.app.model.AllStories
import com.work.app.model.Status

fun AllStories.Element.withLoadingStatus(): AllStories.Element {
    return withStatus(Status.LOADING)
}

internal fun AllStories.Element.withStatus(status: Status): AllStories.Element {
    return if (this.status != status) {
        copy(status = status)
    } else {
        this
    }
}
