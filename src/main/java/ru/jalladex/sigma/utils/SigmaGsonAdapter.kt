/*
 * A concrete SigmaJsonAdapter subclass that declares no members of its own.
 */
package ru.jalladex.sigma.utils

class SigmaGsonAdapter : SigmaJsonAdapter()
