/*
 * c always throws IllegalStateException with a message built from context.b.b and a, and b does
 * nothing.
 */
package org.koin.core.instance

class DeclaredScopedInstance<T> protected constructor() : InstanceFactory<T>(null) {
    override fun c(context: ResolutionContext): T {
        throw IllegalStateException(("Scoped instance not found for ${context.b.b} in $a").toString())
    }

    override fun b() = Unit
}
