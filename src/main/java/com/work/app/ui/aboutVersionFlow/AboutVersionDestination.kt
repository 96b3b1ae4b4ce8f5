/*
 * Shows a web page under this screen's own top bar. Content draws BaseContent and then
 * BaseWVContent, passing this destination as the top-bar listener, a remembered top-bar color
 * state and an icon format resolved from the bundle's navigation command bundle. BaseWVContent
 * hands the color state and icon format back into its content lambda, which builds
 * AboutVersionToolbar. The toolbar places the resolved icon at the left and a two-line title at
 * the centre, both painted in the color that BaseTopBar supplies.
 */
package com.work.app.ui.aboutVersionFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBar
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.webView.BaseWVContent
import kotlinx.serialization.Serializable

class AboutVersionDestination(
    bundle: AboutVersionBundle
) : NavigationDestination<AboutVersionViewModel>() {

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override val screen = AboutVersionConstants.releaseScreen

    /**
     * Always true, so the destination reports no standard toolbar; the top bar is drawn inside the
     * web-view content instead.
     */
    override fun isToolbarHidden() = true

    @Serializable
    data class AboutVersionBundle(
        val url: String,
        val sendUpdateSeen: Boolean,
        val mainNavCmdBundle: MainNavCmdBundle,
    )

    @Composable
    override fun Content(
        viewModel: AboutVersionViewModel,
        modifier: Modifier
    ) {
        BaseContent(viewModel, modifier)

        val buttonActionFormat = resolveToolbarIconFormat(mainNavCmdBundle)
        val topBarColorState = rememberTopBarBackgroundColorState()

        /**
         * The same destination instance is the listener here and in the toolbar built by the
         * lambda, so top-bar events reach one object.
         */
        BaseWVContent(
            modifier = modifier,
            viewModel = viewModel,
            topBarListener = this,
            topBarBackgroundColorState = topBarColorState,
            toolbarIconFormat = buttonActionFormat,
            content = { colorState, iconFormat ->
                AboutVersionToolbar(
                    listener = this@AboutVersionDestination,
                    format = iconFormat,
                    state = colorState,
                )
            }
        )
    }

    @Composable
    private fun AboutVersionToolbar(
        modifier: Modifier = Modifier,
        listener: BaseTopBarListener,
        format: ToolbarIconFormat,
        state: State<Color>
    ) {
        // fixedContent receives the current background-derived color, which both title texts use.
        BaseTopBar(
            modifier = modifier,
            topBarListener = listener,
            backgroundColorState = state,
            fixedContent = { color ->
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                // The icon and the title column are aligned separately in one full-size Box, so
                // the title stays centred on the bar whatever the icon's width.
                ResolveToolbarIcon(
                    modifier = Modifier.align(Alignment.CenterStart),
                    topBarListener = listener,
                    toolbarIconFormat = format
                )

                Column(
                    modifier = Modifier.align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // Limited to one line with an ellipsis, so a long app name cannot push the
                    // version line down; the version text has no such limit.
                    Text(
                        text = stringResource(R.string.about_application),
                        color = color,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = display20Bold
                    )
                    // The version_label resource is formatted with the literal "248.0" as its
                    // argument.
                    Text(
                        text = stringResource(R.string.version_label, "248.0"),
                        color = color,
                        style = title20Regular
                    )
                }
            }
        })
    }
}
