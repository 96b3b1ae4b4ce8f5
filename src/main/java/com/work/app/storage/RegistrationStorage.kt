/*
 * Marks registration steps as done by name and checks them later.
 */
package com.work.app.storage

interface RegistrationStorage {
    fun saveRegistrationStep(step: String)
    fun isRegistrationStepDone(step: String): Boolean
}
