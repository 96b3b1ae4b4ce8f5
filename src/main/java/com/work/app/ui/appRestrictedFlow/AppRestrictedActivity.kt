package com.work.app.ui.appRestrictedFlow

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.databinding.ActivityAppRestrictedBinding
import com.work.app.model.LogOutBy
import com.work.app.model.Screen
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppRestrictedActivity :
    BaseBindingActivity<ActivityAppRestrictedBinding>() {

    companion object

    private val viewModel: DefaultViewModel by viewModel()

    override fun bindingInflater(inflater: LayoutInflater): ActivityAppRestrictedBinding =
        ActivityAppRestrictedBinding.inflate(inflater)

    override fun setupView(binding: ActivityAppRestrictedBinding, savedInstanceState: Bundle?) {
        with(binding) {
            contentComposeView.apply {
                // Disposes the composition when the view tree's lifecycle is destroyed, not when
                // the view is detached, so the screen's state survives detach and reattach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MonoColoredThemeCompose {
                        // A missing user or user info gives an empty login rather than null.
                        val login = userRepository.getCurrentUser()?.info?.login.orEmpty()
                        AppRestrictedScreen(
                            login = login,
                            onGoToSupport = { handleSupportButtonClick() },
                            onGoToAccount = ::logOut,
                            openLink = { addressComplete() },
                        )
                    }
                }
            }
        }
    }

    private fun logOut() {
        // Recorded as a manual logout from the settings screen, even though it is triggered from
        // this screen.
        userRepository.logOut(LogOutBy.Manually(Screen.SETTINGS), false)
    }

    override fun openMainScreen() {
        // ignore
    }

    override fun createNavController(): NavController? {
        return null
    }

    override fun getViewModels(): List<BaseViewModel> {
        return listOf(viewModel)
    }

    /**
     * The XML theme stays mono-coloured in both modes to match MonoColoredThemeCompose wrapping
     * the content.
     */
    override fun getThemeResId(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) {
            R.style.MonoColoredTheme_Dark
        } else {
            R.style.MonoColoredTheme_Light
        }
    }
}
