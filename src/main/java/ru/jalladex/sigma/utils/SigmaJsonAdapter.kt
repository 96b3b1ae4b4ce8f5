/*
 * A sealed base with no members; only its subclasses can be instantiated.
 */
package ru.jalladex.sigma.utils

sealed class SigmaJsonAdapter()
