/*
 * Defers SaltCalculator.computeSaltValue(identifier, salt) until invoked, recomputing the digest
 * on every call.
 */
package ru.jalladex.sigma.utils

class IdentifierSaltLambda(private val identifier: String, private val salt: String) : () -> Double {
    override fun invoke(): Double {
        return SaltCalculator.computeSaltValue(identifier, salt)
    }
}
