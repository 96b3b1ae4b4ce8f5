package login

import com.work.app.ui.qlFlow.quickLogin.QuickLoginFragment
import com.work.app.ui.qlFlow.quickLogin.QuickLoginFragmentArgs
import org.koin.core.parameter.ParametersHolderKt

// Kind 0 reads the fragment's arguments; other kinds build Koin parameters from the cached arguments.
class QuickLoginArgsProvider(val instance: QuickLoginFragment, val kind: Int) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        // Kind 0 parses the argument bundle on every call; other kinds read argsLazy, so both Koin
        // parameters come from one parsed object.
        0 -> QuickLoginFragmentArgs.fromBundle(instance.y())
        else -> ParametersHolderKt.a(
            (instance.argsLazy.value as QuickLoginFragmentArgs).authBundle,
            (instance.argsLazy.value as QuickLoginFragmentArgs).quickLoginBundle,
        )
    }
}
