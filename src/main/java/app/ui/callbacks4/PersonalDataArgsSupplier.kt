package app.ui.callbacks4

import android.os.Bundle
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataFragment
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataFragmentArgs
import org.koin.core.parameter.parametersOf

class PersonalDataArgsSupplier(
    val fragment: VerificationPersonalDataFragment,
    val kind: Int,
) : Function0<Any?> {
  // kind 0 resolves the navigation args (falling back to the activity extras), any other kind builds the view model parameters
  override fun invoke(): Any? =
      when (this.kind) {
        0 ->
            run {
              var args = this.fragment.getArguments()
              // Null or empty arguments fall back to the hosting activity's extras, then to an
              // empty Bundle, so fromBundle never receives null.
              if (args == null || args.isEmpty()) args = this.fragment.getActivity()?.getIntent()?.getExtras() ?: Bundle()
              val result = VerificationPersonalDataFragmentArgs.fromBundle(args)
              result
            }
        else -> parametersOf(this.fragment.viewModelParam, this.fragment.lazyAction.getValue().personalDataForm)
      }
}
