/*
 * Base for entities that report both a single platform and a platform list.
 */
package ru.jalladex.sigma.models.entities

abstract class CacheFilter {
    abstract fun getPlatform(): String?
    abstract fun getPlatforms(): List<String>?
}
