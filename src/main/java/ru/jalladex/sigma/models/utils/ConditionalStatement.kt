package ru.jalladex.sigma.models.utils

/**
 * How a rule or a target joins its conditions: "and" needs all of them, "or" any one.
 */
internal enum class ConditionalStatement(val value: String) {
    And("and"),
    Or("or"),
}
