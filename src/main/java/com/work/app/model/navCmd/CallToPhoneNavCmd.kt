/*
 * Opens the phone dialer with a number instead of moving between screens. Both the Compose and the
 * Activity entry points end in concreteExecute, which needs an Activity to start an ACTION_DIAL
 * intent. Equality, hash code and text form rely only on the stored Uri.
 */
package com.work.app.model.navCmd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.util.showNoAppToast

/** -----------------------------
 * нав команды поддержка:
 * ------------------------------
 * */

// реализация команды:
class CallToPhoneNavCmd(
    private val value: Uri
) : AbstractNavCmd() {

    /** -----------------------------
     * основные сведения о нав команде:
     * ------------------------------
     * */

    // phone
    constructor(phone: String) : this(
        Uri.parse("tel:$phone")
    )

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH
    override val showType: NavCmd.ShowType = NavCmd.ShowType.SYSTEM_CALL

    override val flowLabel: String = "Support group"
    override val uniqueLabel: String = "Call to phone"

    // пример:


    override fun createExample(): NavCmd = EXAMPLE


    // описание:
    override fun description(): String = value.toString()

    /** -----------------------------
     * - реализация: иные варианты
     * ------------------------------
     * */

    // Compose:
    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(
        activity = context as? Activity
    )

    // Activity:
    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Any = concreteExecute(
        activity = activity
    )

    /**
     * Returns false only when no Activity is available, for example when the Compose context is
     * not an Activity and the safe cast yields null.
     */
    private fun concreteExecute(
        activity: Activity?
    ): Boolean =
        if (activity == null) false
        else {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = value
            }

            // resolveActivity returns null when no installed app handles the intent, and then a
            // toast is shown instead of starting it.
            intent.resolveActivity(activity.packageManager)?.let {
                // есть приложение
                activity.startActivity(intent)
            } ?: run {
                // нет приложения
                activity.showNoAppToast()
            }

            // True is returned even when only the toast was shown.
            true
        }

    /** -----------------------------
     * - преопределения:
     * ------------------------------
     * */

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallToPhoneNavCmd) return false

        // Two commands built from the same phone string compare equal, since each gets the same
        // tel: Uri.
        if (value != other.value) return false

        return true
    }
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "CallToPhoneNavCmd(value=$value)"


    /** -----------------------------
     * объект нав команды:
     * ------------------------------
     * */

    internal companion object {

        // контракт:
        private val EXAMPLE =
            CallToPhoneNavCmd(
                phone = "81231231212"
            )
    }

}
