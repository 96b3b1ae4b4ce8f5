/*
 * Turns Android string resource ids into text. When no context is given, it uses the context from
 * the provider supplied through KoinHelper. An id of 0 gives an empty string. Lookup failures are
 * rethrown in QA builds and give an empty string otherwise. The two extensions pass no format
 * args.
 */
package com.work.app.other

import android.content.Context
import androidx.fragment.app.Fragment
import com.work.app.model.IS_QA
import com.work.app.model.KoinHelper

object ResStringResolver {

    /**
     * Empty args choose the plain getString overload.
     */
    val EMPTY_ARGS = emptyArray<Any>()

    /**
     * Resolved on first access only.
     */
    private val actualContextProvider: ActualContextProvider by lazy { KoinHelper.actualContextProvider }

    fun resolveString(integer: Int?, context: Context?, formatArgs: Array<out Any>): String {
        // A null id throws from !! before any lookup.
        if (integer!! == 0) return ""
        val resContext: Context = context ?: actualContextProvider.context
        return try {
            if (formatArgs.isEmpty()) {
                resContext.getString(integer)
            } else {
                resContext.getString(integer, *formatArgs)
            }
        } catch (t: Throwable) {
            if (IS_QA) {
                throw t
            } else {
                ""
            }
        }
    }
}

/**
 * A detached Fragment has a null context, so the provider's context is used.
 */
fun Fragment.resolveFragmentString(integer: Int?): String =
    ResStringResolver.resolveString(integer, context, ResStringResolver.EMPTY_ARGS)

fun Int.resolveContextString(context: Context?): String =
    ResStringResolver.resolveString(this, context, ResStringResolver.EMPTY_ARGS)
