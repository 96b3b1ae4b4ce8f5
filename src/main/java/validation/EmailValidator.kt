package validation

import com.work.app.util.emailRegex

/** The e-mail format rule of the verification form: true when the text matches [emailRegex]. */
class EmailValidator : (String) -> Boolean {
    override fun invoke(text: String): Boolean = emailRegex.matches(text)
}
