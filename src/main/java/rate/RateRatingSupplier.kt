/*
 * Supplies, on demand, either the LCRating stored in the rate dialog's arguments or the Koin
 * parameters built from the dialog's lazy rating, depending on kind.
 */
package rate

import android.os.Build
import app.compat.SystemAccessors
import com.work.app.model.livechat.LCRating
import com.work.app.ui.livechatFlow.rate.LivechatRateDialog
import org.koin.core.parameter.parametersOf

class RateRatingSupplier(
    val dialog: LivechatRateDialog,
    val kind: Int,
) : Function0<Any?> {
  // kind 0 reads the rating from the dialog arguments, any other kind builds the view model parameters
  override fun invoke(): Any? =
      when (this.kind) {
        0 ->
            run {
              // requireArguments throws when the dialog has no arguments, so neither branch can
              // return null.
              val rating =
                  if (Build.VERSION.SDK_INT >= 33)
                      // The !! makes a missing rating throw on API 33 and up; older versions read
                      // the lcRating key untyped and cast it.
                      SystemAccessors.getLcRating(this.dialog.requireArguments())!!
                  else
                      @Suppress("DEPRECATION")
                      this.dialog.requireArguments().getSerializable("lcRating") as LCRating
              rating as LCRating
            }
        else -> parametersOf(this.dialog.ratingLazy.getValue())
      }
}
