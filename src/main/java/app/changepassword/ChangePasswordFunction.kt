/*
 * Holds two callbacks for the change-password view model, chosen by Case. Case 0 turns the
 * repeated-password text into an optional validation message, where null means valid. Any other
 * Case writes a timer difference into the view model's countdown flow.
 */
package app.changepassword

import com.work.app.model.TimerDiff
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import com.work.app.util.passwordRegex
import com.olimp.app.R

class ChangePasswordFunction : Function1<Any?, Any?> {
    val viewModel: ChangePasswordViewModel
    val Case: Int

    constructor(viewModel: ChangePasswordViewModel, `case`: Int) {
        this.viewModel = viewModel
        this.Case = `case`
    }

    override fun invoke(p1: Any?): Any? {
        when (this.Case) {
            0 -> {
                val s = p1 as String
                // Stays null when no rule fails. A blank repeat with a blank new password is not
                // reported as an error either.
                var value: TextWrapper? = null
                if (s.isBlank()) {
                    // The repeated password is empty while the new password is filled in
                    if (!this.viewModel.passwordInput.text.isBlank()) {
                        value = R.string.validation_re_new_password_is_empty.toTextWrapper()
                    }
                } else {
                    // Surrounding spaces are ignored, and matches needs the whole trimmed text to
                    // fit the regex, not just part of it.
                    val trimmed = s.trim()
                    if (!passwordRegex.matches(trimmed)) {
                        value = R.string.validation_password_is_very_easy.toTextWrapper()
                    }
                }
                return value
            }
            else -> {
                // Any Case other than 0 lands here, so p1 must be a TimerDiff.
                val diff = p1 as TimerDiff
                val flow = this.viewModel.countdownSeconds
                // Atomically replace the countdown with the new difference in seconds
                while (true) {
                    val current = flow.value
                    // The current value is read only for the compare. The new value never depends
                    // on it, and the loop retries only if another writer changed the flow in
                    // between.
                    if (flow.compareAndSet(current, diff.diffSec.toInt())) {
                        break
                    }
                }
                return Unit
            }
        }
    }
}
