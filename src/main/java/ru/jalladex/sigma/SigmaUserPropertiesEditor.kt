/*
 * Adds a clear operation to the property setter.
 */
package ru.jalladex.sigma

interface SigmaUserPropertiesEditor : SigmaUserPropertiesSetter {

    fun clear()
}
