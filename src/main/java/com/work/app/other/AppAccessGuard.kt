/*
 * Sends the user to a restricted-access screen when a logged-in user has none of the segments that
 * remote settings require, and relaunches the app after a logout when needed. start registers this
 * object for activity lifecycle callbacks and launches two collectors on the main thread. The
 * collectors share the restricted flag, and the resume and pause callbacks keep currentActivity up
 * to date. The first collector recomputes restricted from user and access segments. The second
 * watches login changes and handles logout.
 */
package com.work.app.other

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.UserRepository
import com.work.app.ui.appRestrictedFlow.AppRestrictedActivity
import com.work.app.ui.livechatFlow.LivechatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AppAccessGuard(
    private val application: Application,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val segmenterSegmentsProvider: SegmenterSegmentsProvider,
    private val userRepository: UserRepository
) : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Activities listed here by class name are never redirected, so the restricted screen and
         * the chat screens stay reachable.
         */
        private val exemptActivityNames = setOf(
            AppRestrictedActivity::class.java.name,
            LivechatActivity::class.java.name,
            "com.sellanor.chatsdk.src.presentation.LiveChatActivity"
        )
    }

    /**
     * Running on the main dispatcher keeps the collectors on the same thread as the lifecycle
     * callbacks that read and write restricted and currentActivity.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private var restricted = false
    private var currentActivity: Activity? = null

    /**
     * Consecutive snapshots that CheckEqualityComparator treats as equal are dropped, so the rule
     * in collect reruns only on a change.
     */
    data class Check(
        val login: String?,
        val userSegments: List<String>?,
        val accessSegments: List<String>
    )

    fun start() {
        application.registerActivityLifecycleCallbacks(this)

        scope.launch {
            // combine waits for both flows to emit. The access segments are re-read from
            // paymentsSettings on every apiSettingsState emission, and the emitted value itself is
            // ignored.
            combine(
                segmenterSegmentsProvider.stateFlow,
                remoteSettingsGetter.apiSettingsState.map { remoteSettingsGetter.paymentsSettings.appAccess.segments }
            ) { result, accessSegments ->
                Check(
                    login = result?.login,
                    userSegments = result?.segments,
                    accessSegments = accessSegments
                )
            }
                .distinctUntilChanged(CheckEqualityComparator())
                .collect { check ->
                    // Restricted when a logged-in user has none of the segments that grant access
                    restricted = check.login != null && check.accessSegments.isNotEmpty() &&
                            check.userSegments?.none { it in check.accessSegments } == true
                    // Example: login "a", access ["gold"] and user segments ["basic"] give true.
                    // Null user segments or an empty access list give false.
                    if (restricted) {
                        currentActivity?.let { activity -> redirectToRestricted(activity) }
                    }
                }
        }

        scope.launch {
            // Seeding previous from the stored user means a logout counts only if someone was
            // logged in at start or logged in later.
            var previous = userRepository.getUser()?.info?.login
            userRepository.userFlow.map { it?.info?.login }.distinctUntilChanged().collect { current ->
                val beenAuthorized = previous != null
                val logout = current == null
                previous = current

                if (beenAuthorized && logout) {
                    val wasRestricted = restricted

                    // Cleared before relaunching so the new launch activity is not redirected on
                    // resume.
                    restricted = false

                    val needsRestart = remoteSettingsGetter.paymentsSettings
                        .appAccess
                        .isLoginRequired || wasRestricted

                    if (needsRestart) {
                        currentActivity?.let { activity ->
                            val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
                            if (intent != null) {
                                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                            }
                            activity.overridePendingTransition(0, 0)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // The resumed activity becomes the redirect target, and it is re-checked at once.
        currentActivity = activity
        redirectToRestricted(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check leaves currentActivity unchanged when a different activity pauses.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    fun redirectToRestricted(activity: Activity) {
        if (!restricted || activity.isFinishing) return

        if (activity.javaClass.name in exemptActivityNames) return

        val intent = Intent(activity, AppRestrictedActivity::class.java).apply {
            // Clearing the task removes the activities behind the restricted screen, so Back
            // cannot return to them.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(0, 0)
    }
}
