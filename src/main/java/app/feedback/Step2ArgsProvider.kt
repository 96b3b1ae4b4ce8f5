/*
 * Gives Step2 fragment inputs by kind: 0 parses the launch arguments into Step2FragmentArgs, other
 * kinds wrap the isLike flag of the lazily held args as Koin parameters.
 */
package app.feedback

import com.work.app.ui.feedback.step2.Step2Fragment
import com.work.app.ui.feedback.step2.Step2FragmentArgs
import org.koin.core.parameter.parametersOf

class Step2ArgsProvider(
    val fragment: Step2Fragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> Step2FragmentArgs.fromBundle(fragment.launchArguments)
            else -> parametersOf((fragment.lazyHolder.value as Step2FragmentArgs).isLike)
        }
}
