/*
 * Matches a signed number in parentheses, such as "(-1.5)" or "(3)".
 */
package com.work.app.util

val signedNumberInParens = Regex("""\([-+]?\d+(\.\d+)?\)""")
