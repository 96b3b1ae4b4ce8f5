/*
 * Adapts XTokenInterceptor.serializeValue to a one-argument function: type 0 serializes the second
 * element of a Pair, and any other type serializes the value itself.
 */
package app.net.token

import com.work.networkext.interceptor.XTokenInterceptor

class TokenInterceptorFunction(@JvmField val interceptor: XTokenInterceptor, @JvmField val type: Int) :
    Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {
        return when(type){
            0 ->{
                // A value that is not a Pair throws ClassCastException.
                val pair = value as Pair<*, *>
                interceptor.serializeValue(pair.second)
            }
            else ->{
                interceptor.serializeValue(value)
            }
        }
    }
}
