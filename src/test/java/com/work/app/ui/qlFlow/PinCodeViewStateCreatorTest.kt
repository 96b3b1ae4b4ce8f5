/*
 * Calls PinCodeViewStateCreator directly, with a PIN length of four and both log-out and
 * biometrics offered. For given inputs it checks the header type, the side actions, the title and
 * whether the keypad is enabled.
 */
package com.work.app.ui.qlFlow

import com.work.app.model.textWrapper.StringText
import com.work.app.ui.qlFlow.impl.PinCodeViewStateCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The PIN pad rules the quick login and the PIN creation screens rest on. */
class PinCodeViewStateCreatorTest {

    private val creator = PinCodeViewStateCreator(
        pinLength = 4,
        title = StringText("title"),
        subtitle = StringText("subtitle"),
        logOutAvailable = { true },
        biometricsAvailable = { true },
    )

    @Test
    fun dotsFollowTheEnteredCodeAndBackspaceReplacesBiometricsOnceADigitIsIn() {
        // With nothing entered, the header shows four dots with none filled. The right key offers
        // biometrics, the left key offers log-out, and the default title is used.
        val empty = creator.createViewState("", null, null, inputEnabled = true, transitionInProgress = false, success = false)
        assertEquals(PinCodeViewState.Header.Type.Dots(pinLength = 4, selectedLength = 0), empty.header.type)
        assertEquals(PinCodeViewState.RightAction.BIOMETRIC, empty.content.rightAction)
        assertEquals(PinCodeViewState.LeftAction.LOG_OUT, empty.content.leftAction)
        assertEquals("title", empty.header.title.unwrap())

        // Two digits fill two of the four dots and turn the right key into a delete key. A
        // non-null title argument replaces the default title.
        val two = creator.createViewState("12", StringText("other"), null, true, false, false)
        assertEquals(PinCodeViewState.Header.Type.Dots(4, 2), two.header.type)
        assertEquals(PinCodeViewState.RightAction.REMOVE, two.content.rightAction)
        assertEquals("other", two.header.title.unwrap())
        assertTrue(two.content.pinInputEnabled)
    }

    @Test
    fun loadingOutranksSuccessAndBothLockTheKeypad() {
        // With transitionInProgress and success both set, the header shows loading. The keypad is
        // disabled even though inputEnabled is true.
        val loading = creator.createViewState("1234", null, null, inputEnabled = true, transitionInProgress = true, success = true)
        assertEquals(PinCodeViewState.Header.Type.Loading, loading.header.type)
        assertFalse(loading.content.pinInputEnabled)

        // Success alone shows the success header and still disables the keypad.
        val success = creator.createViewState("1234", null, null, inputEnabled = true, transitionInProgress = false, success = true)
        assertEquals(PinCodeViewState.Header.Type.Success, success.header.type)
        assertFalse(success.content.pinInputEnabled)
    }
}
