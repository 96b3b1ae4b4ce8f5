/*
 * Declares a one-method contract for running an initialization step.
 */
package com.work.app.other.initializer

interface InitializerDelegate {
    fun initialize()
}
