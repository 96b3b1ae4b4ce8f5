/*
 * Supplies values for an EnableNotificationsFragment: case 0 parses its navigation args from the
 * arguments bundle, and any other case wraps args.from in Koin parameters.
 */
package app.notifications.args

import com.work.app.ui.enableNotificationsFlow.EnableNotificationsFragment
import com.work.app.ui.enableNotificationsFlow.EnableNotificationsFragmentArgs
import org.koin.core.parameter.parametersOf

class NotificationsArgsProvider(
    private val param0: EnableNotificationsFragment,
    private val `$case`: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (`$case`) {
            0 -> {
                // requireArguments throws IllegalStateException if the fragment has no arguments
                // bundle.
                return EnableNotificationsFragmentArgs.fromBundle(param0.requireArguments())
            }

            else -> {
                return parametersOf(param0.args.from)
            }
        }
    }
}
