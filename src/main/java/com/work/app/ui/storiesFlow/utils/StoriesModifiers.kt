package com.work.app.ui.storiesFlow.utils

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import gesture.DoubleTapHandler
import kotlin.jvm.internal.Ref

/**
 * Forwards taps on a story to [onNextClick] or [onPreviousClick]; the time of each press is recorded for the tap handler.
 */
fun Modifier.storiesClickable(
    enabled: Boolean,
    width:Int,
    onNextClick:()->Unit,
    onPreviousClick:()->Unit,
): Modifier =
    if(enabled) {
        // Keyed on Unit, so the block starts once and keeps the width and callbacks captured at
        // that time.
        pointerInput(Unit) {
            // One holder shared by onPress and the tap handler, so the handler reads the latest
            // press time.
            val lastDownTimeStamp = Ref.LongRef()
            detectTapGestures(
                onPress = {
                    lastDownTimeStamp.element = System.currentTimeMillis()
                },
                onTap = DoubleTapHandler(lastDownTimeStamp, width,
                    onSingleTap = onNextClick, onDoubleTap = onPreviousClick))
        }
    } else {
        this
    }
