/*
 * Models exactly two sign-in modes; toggle always returns the other one.
 */
package com.work.app.ui.authorization.flows.sign_in.credentials

sealed interface SignInType {
    fun toggle(): SignInType

    data object PhoneType : SignInType {
        override fun toggle(): SignInType = LoginType
    }

    data object LoginType : SignInType {
        override fun toggle(): SignInType = PhoneType
    }
}
