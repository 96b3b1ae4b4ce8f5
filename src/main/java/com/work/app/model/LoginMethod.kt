/*
 * Lists the two login methods, each tagged with an integer key.
 */
package com.work.app.model

enum class LoginMethod(val key: Int) {

    WITH_PHONE(100),
    WITH_CREDENTIAL(101);

    companion object

}
