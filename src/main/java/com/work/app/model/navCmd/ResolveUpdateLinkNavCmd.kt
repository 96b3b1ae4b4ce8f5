/*
 * Opens an external target: first a VIEW intent for the deeplink, pinned to packageName when one
 * is given, then the plain url, then the url through a system chooser. Both entry points, Compose
 * and activity, lead into concreteExecute. It stops at the first launch that does not throw and
 * returns true, or returns false when there is no activity or every attempt fails.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.logger
import com.work.app.util.parseUri
import com.work.app.uiCoreCompose.extensions.findActivity

/**
 * Opens the deeplink, or the link if the deeplink can't be opened.
 * As parameters pass the link, and optionally the deeplink and package_name
 */
class ResolveUpdateLinkNavCmd(

    private val url: String,
    private val deeplink: String?,
    private val packageName: String?

) : AbstractNavCmd() {

    override val zone: Zone = Zone.NOT_AUTH

    override val showType: ShowType = ShowType.SYSTEM_CALL

    override val flowLabel: String = "Technical group"

    override val uniqueLabel: String = "Resolve deeplink or link"

    /**
     * Returns one shared instance with a plain https url and no deeplink or package, so running
     * the example always goes straight to the url path.
     */
    override fun createExample(): NavCmd = EXAMPLE

    /**
     * The activity comes from the Compose context; if findActivity yields null, concreteExecute
     * returns false and nothing is launched.
     */
    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any = concreteExecute(context.findActivity())

    override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Any =
        concreteExecute(activity)

    /**
     * Returns true at the first startActivity that does not throw. Example: the deeplink parses
     * but no installed app handles it, so the launch throws, the error is logged, and the url is
     * opened instead.
     */
    private fun concreteExecute(activity: Activity?): Boolean {

        if (activity === null) return false

        val url = url
        val deeplink = deeplink
        val packageName = packageName

        logger.log("\nurl=$url\ndeeplink=$deeplink\npackage_name${packageName}")


        // When parseUri yields null for the deeplink, this block is skipped. Catching Throwable
        // means any launch failure, not only a missing handler, falls through to the url.
        deeplink.parseUri()?.let { deeplinkUri ->

            try {

                val intent = Intent(Intent.ACTION_VIEW, deeplinkUri)

                // With a package set, only that app may handle the intent, so if it is absent
                // Android throws ActivityNotFoundException and the url fallback runs.
                if (packageName !== null) {

                    intent.setPackage(packageName)
                }

                activity.startActivity(intent)

                logger.log("Executed by deeplink")

                return true

            } catch (e: Throwable) {

                logger.log("Can't execute deeplink $deeplink directly")
                logger.log(e)
            }
        }

        url.parseUri()?.let { urlUri ->

            try {

                activity.startActivity(Intent(Intent.ACTION_VIEW, urlUri))

                logger.log("Executed by url")

                return true

            } catch (e: Throwable) {

                logger.log("Can't execute url $url directly")
                logger.log(e)

                // The second url attempt wraps the same VIEW intent in a chooser titled with
                // choose_app. If this also throws, the error is only logged and the method returns
                // false.
                try {

                    activity.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_VIEW, urlUri), activity.getString(R.string.choose_app)
                        )
                    )

                    return true

                } catch (e: Throwable) {

                    logger.log("Can't execute url $url with chooser")
                    logger.log(e)
                }
            }
        }

        // Reached when neither string parsed or every launch attempt threw.
        return false
    }

    companion object {
        private val EXAMPLE = ResolveUpdateLinkNavCmd("https://google.com/", null, null)
    }
}
