/*
 * Declares the public client API: fetching experiments as a string, and setting or editing user
 * properties.
 */
package ru.jalladex.sigma

interface SigmaClient {
    suspend fun getExperiments(forced: Boolean): String?

    fun setUserProperties(setter: SigmaUserPropertiesSetter.() -> Unit)

    fun editUserProperties(editor: SigmaUserPropertiesEditor.() -> Unit)
}
