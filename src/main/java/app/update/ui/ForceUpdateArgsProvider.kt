/*
 * Supplies ForceUpdateFragment data by mode. Mode 0 parses the fragment's arguments bundle into
 * ForceUpdateFragmentArgs and throws if no arguments are set. Other modes wrap updateBy and
 * descriptionText as Koin parameters.
 */
package app.update.ui

import com.work.app.ui.updateFlow.forceScreen.ForceUpdateFragment
import com.work.app.ui.updateFlow.forceScreen.ForceUpdateFragmentArgs
import org.koin.core.parameter.parametersOf

class ForceUpdateArgsProvider(
    private val fragment: ForceUpdateFragment,
    private val mode: Int,
) : () -> Any {

    override fun invoke(): Any = when (mode) {
        0 -> ForceUpdateFragmentArgs.fromBundle(
            fragment.requireArguments(),
        )

        else -> parametersOf(
            fragment.args.updateBy,
            fragment.args.descriptionText,
        )
    }
}
