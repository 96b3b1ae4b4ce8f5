// Stand-in for arrow's partially1 (io.arrow-kt:arrow-core 1.x; the served 2.x no longer has it):
// fixes a function's first argument.
package arrow.core

fun <P1, R> ((P1) -> R).partially1(p1: P1): () -> R = { this(p1) }

fun <P1, P2, P3, R> ((P1, P2, P3) -> R).partially1(p1: P1): (P2, P3) -> R = { p2, p3 -> this(p1, p2, p3) }
