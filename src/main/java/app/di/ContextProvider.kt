/*
 * Supplies a Koin definition lambda that returns the wrapped context, cast to Application when
 * type is 0.
 */
package app.di

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextProvider(@JvmField val context: Context, @JvmField val type: Int) : (Scope, ParametersHolder) -> Context {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Context {
        return when(type){
            // Throws ClassCastException if the context is not an Application.
            0-> context as Application
            else-> context
        }
    }
}
