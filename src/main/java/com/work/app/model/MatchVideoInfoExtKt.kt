/*
 * Maps a video error to display text and an error kind, preferring the error's own text over the
 * default message for its kind.
 */
package com.work.app.model

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.videosapi.model.MatchVideoInfo

val MatchVideoInfo.Error.textWrapper: TextWrapper
    get() {
        return when {
            text.isNotBlank() -> text.toTextWrapper()
            else -> videoErrorType.defaultErrorMessage
        }
    }

val MatchVideoInfo.Error.videoErrorType: VideoErrorType
    get() = when (type) {
        1 -> VideoErrorType.AUTHORIZE
        2 -> VideoErrorType.DEPOSIT
        3 -> VideoErrorType.IDENTIFICATION
        4 -> VideoErrorType.CONFIRM_CONTACT_DATA
        5 -> VideoErrorType.SUPPORT
        else -> VideoErrorType.DEFAULT_UPDATE
    }
