/*
 * Declares a class and an empty companion object, holding no state or behaviour.
 */
package com.work.app.storage.impl

class FirstLaunchStorageImpl {
    companion object
}
