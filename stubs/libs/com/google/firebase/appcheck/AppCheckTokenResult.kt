// Stand-in for Firebase App Check interop's token result (com.google.firebase:firebase-appcheck-
// interop, not served): a token, or the error that kept it from being issued.
package com.google.firebase.appcheck

import com.google.firebase.FirebaseException

abstract class AppCheckTokenResult {
    abstract fun getToken(): String

    abstract fun getError(): FirebaseException?
}
