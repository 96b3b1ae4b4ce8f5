package com.work.adminapi.model

/**
 * An account detail the segmenter's whitelist knows the user by: login, e-mail or phone.
 */
sealed class WhitelistIdentifier {
    abstract val value: String

    class Login(override val value: String) : WhitelistIdentifier()

    class Email(override val value: String) : WhitelistIdentifier()

    class Phone(phone: String) : WhitelistIdentifier() {
        override val value: String = phone

        /** The number in E.164 form: a plus and its digits. */
        val e164Value: String
            get() = "+" + value.filter { it.isDigit() }
    }
}
