package captcha

import com.work.app.captcha.GoogleCaptchaV3Dialog

class CaptchaArgumentProvider(
    val dialog: GoogleCaptchaV3Dialog,
    val argument: Int,
) : () -> String {
    // 0 reads the site key argument, anything else the base URL argument
    override operator fun invoke(): String =
        when (argument) {
            // requireArguments throws if the dialog has no arguments, and !! throws if the key is
            // missing.
            0 	->
                dialog.requireArguments().getString("site_key")!!
            else ->
                dialog.requireArguments().getString("base_url")!!
        }
}
