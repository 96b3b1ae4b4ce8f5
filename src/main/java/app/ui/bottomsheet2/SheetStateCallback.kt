/*
 * Gives a Boolean check over a shared mutable holder whose content depends on the case. Case 0
 * expects a nullable Boolean-returning lambda, and any other case expects a Bundle. The result
 * starts as true, and only specific matches turn it false.
 */
package app.ui.bottomsheet2

import android.os.Bundle
import androidx.compose.material3.SheetValue
import androidx.navigation.NavGraphNavigator
import androidx.savedstate.SavedStateReader
import kotlin.jvm.internal.Ref

/**
 * Case 0 decides whether the sheet may change to the given value,
 * any other case checks a saved-state key against the held bundle.
 */
class SheetStateCallback(
    val holder: Ref.ObjectRef<Any?>,
    val case: Int
) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        var result = true
        when (case) {
            0 -> {
                val sheetValue = value as SheetValue
                // Only Hidden consults the held lambda. Any other sheet value returns true, and so
                // does Hidden when the holder is empty.
                if (sheetValue == SheetValue.Hidden) {
                    val ref = holder.element as (() -> Any?)?
                    if (ref != null) {
                        result = ref() as Boolean
                    }
                }
            }

            else -> {
                val key = value as String
                NavGraphNavigator.d
                val source = holder.element
                if (source != null) {
                    // An empty holder leaves the result true. The result is false only when
                    // SavedStateReader.a returns true for the held Bundle and the key.
                    if (SavedStateReader.a(source as Bundle, key)) {
                        result = false
                    }
                }
            }
        }
        return result
    }
}
