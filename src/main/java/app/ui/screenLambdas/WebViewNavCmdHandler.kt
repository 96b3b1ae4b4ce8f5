package app.ui.screenLambdas

import android.webkit.WebView
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.RegistrationNavCmd
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel

/**
 * Класс обработчика навигационных команд для WebView.
 *
 * @property viewModel ViewModel для отправки навигационных команд
 * @property webView WebView для получения текущего URL
 * @property mode 0 — команда входа, иначе — команда регистрации
 */
class WebViewNavCmdHandler(
    private val viewModel: BaseComposeWebViewModel,
    private val webView: WebView,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * In both modes an authorized user gets the current page reloaded, and the command is not
     * sent. Only an unauthorized user is sent to login or registration. webView.url may be null,
     * and it is passed to loadUrl as it is.
     */
    override fun invoke(navCmd: Any?) {
        when (mode) {
            // navCmd must be a LoginNavCmd in mode 0 and a RegistrationNavCmd otherwise. A
            // mismatched or null navCmd throws on the cast.
            0 -> onLoginCmd(navCmd as LoginNavCmd)
            else -> onRegistrationCmd(navCmd as RegistrationNavCmd)
        }
    }

    /**
     * Обрабатывает команду входа в аккаунт.
     *
     * @param loginNavCmd Команда для входа
     */
    fun onLoginCmd(loginNavCmd: LoginNavCmd) {
        // Получаем текущий URL из WebView
        val currentUrl = webView.url
        
        // Проверяем, авторизован ли пользователь
        if (viewModel.userRepository.isAuthorized()) {
            // Если пользователь авторизован, перезагружаем страницу
            viewModel.wannaRefresh(url = currentUrl)
        } else {
            // Если пользователь не авторизован, отправляем команду навигации логина
            viewModel.navigate(navCmd = loginNavCmd)
        }
    }

    /**
     * Обрабатывает команду регистрации аккаунта.
     *
     * @param registrationNavCmd Команда для регистрации
     */
    fun onRegistrationCmd(registrationNavCmd: RegistrationNavCmd) {
        // Получаем текущий URL из WebView
        val currentUrl = webView.url

        // Проверяем, авторизован ли пользователь
        if (viewModel.userRepository.isAuthorized()) {
            // Если пользователь авторизован, перезагружаем страницу
            viewModel.wannaRefresh(url = currentUrl)
        } else {
            // Если пользователь не авторизован, отправляем команду навигации регистрации
            viewModel.navigate(navCmd = registrationNavCmd)
        }
    }
}
