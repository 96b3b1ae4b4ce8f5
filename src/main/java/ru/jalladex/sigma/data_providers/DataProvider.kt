/*
 * Base class for providers that hold storage and need a per-install identifier. getUserPrivateId
 * returns the stored user_private_id. If that value is missing or empty, it creates an
 * 80-character alphanumeric id, saves it, and returns it.
 */
package ru.jalladex.sigma.data_providers

import android.content.Context
import kotlin.random.Random
import ru.jalladex.sigma.SigmaStorage

internal abstract class DataProvider<T> {

    abstract val storage: SigmaStorage

    fun getUserPrivateId(): String {
        var result = storage.readString("user_private_id")

        if (result.isNullOrEmpty()) {
            val charPool: List<Char> = ('0'..'9') + (('a'..'z') + ('A'..'Z'))

            result = (1..80)
                .map { Random.nextInt(0, charPool.size).let { charPool[it] } }
                .joinToString("")

            storage.context
                .getSharedPreferences(storage.prefsName, Context.MODE_PRIVATE)
                .edit()
                .putString("user_private_id", result)
                .apply()
        }

        return result
    }
}
