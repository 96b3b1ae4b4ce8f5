/*
 * Declares an empty class whose only member is an empty companion object.
 */
package com.work.app.storage.impl

class RegistrationNewStorageImpl {

    companion object

}
