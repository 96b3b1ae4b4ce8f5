/*
 * Routes a view click to the fragment's view model by kind: 0 opens the document number hint
 * dialog through navigation.
 */
package app.ui.callbacks4

import android.view.View
import com.work.app.model.navCmd.DocumentNumberHintDialogCmd
import com.work.app.ui.verificationFlow.personaldata.VerificationPersonalDataFragment

class PersonalDataClickListener(
    val fragment: VerificationPersonalDataFragment,
    val kind: Int,
) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when (this.kind) {
      0 -> this.fragment.viewModelLazy.navigate(navCmd = DocumentNumberHintDialogCmd())
      // Kind 1 does the same as every other non-zero kind.
      1 -> this.fragment.viewModelLazy.showSecretQuestionPicker()
      else -> this.fragment.viewModelLazy.showSecretQuestionPicker()
    }
  }
}
