/*
 * Builds an AllStories model from a list of stories promos and hands it, wrapped with the
 * analytics bundle, to the activity-scoped StoriesComponentController by setting its
 * selectedStoryId value. The Compose and Activity entry points run the same steps and differ only
 * in how they reach the activity and show the QA toast. A test instance with no stories falls back
 * to the stories promos found in the loaded main screen content. Each story and each of its media
 * elements gets its position, first and last flags, and a SUCCESS or LOADING status taken from the
 * stories cache. The command returns false when there is nothing to show and true once the
 * controller holds the new bundle.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import com.work.app.mainloading.model.Main
import com.work.app.model.AllStories
import com.work.app.model.DeeplinkAnalyticsBundle
import com.work.app.model.IS_QA
import com.work.app.model.KoinHelper
import com.work.app.model.PromoMedia
import com.work.app.model.Screen
import com.work.app.model.Status
import com.work.app.ui.storiesFlow.StoriesComponentController
import com.work.app.ui.storiesFlow.model.StoriesUiBundle
import com.work.app.uiCoreCompose.extensions.findActivity
import org.koin.android.ext.android.getKoinScope

class StoriesNavCmd(
    private val isTest: Boolean = false,
    private val stories: List<PromoMedia.Stories>,
    private val fromScreen: Screen,
    private val analyticsBundle: DeeplinkAnalyticsBundle?,
    private val initialStoriesId: String?
) : AbstractNavCmd() {

    companion object {
        /**
         * This test instance has an empty list, so executing it pulls stories from the main
         * screen; with no initial id it opens the first story.
         */
        private val EXAMPLE = StoriesNavCmd(
            isTest = true,
            stories = listOf(),
            fromScreen = Screen.SCREENS,
            analyticsBundle = null,
            initialStoriesId = null
        )
    }

    override val zone: Zone = Zone.NOT_AUTH

    override val showType: ShowType = ShowType.SCREEN

    override val flowLabel: String = "Other group"

    override val uniqueLabel: String = "Stories"

    // Collects the stories promos currently loaded on the main screen
    private fun getTestStories(): List<PromoMedia.Stories> {
        (KoinHelper.mainRepository.main.value as? Main.Success)?.contents?.let {
            // Only Promo contents are kept, and their media lists are flattened in main-screen
            // order; media that are not Stories are dropped.
            return it.filterIsInstance<Main.Content.Promo>().flatMap { it.list }.filterIsInstance<PromoMedia.Stories>()
        }
        // Reached when main is not a Success or its contents are null.
        return emptyList()
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Any {
        // The test fallback applies only when the given list is empty; a non-empty list is used
        // even in test mode.
        val stories2 = if (isTest && this.stories.isEmpty()) getTestStories() else this.stories
        if (stories2.isEmpty()) {
            // The toast appears only in QA builds; other builds fail silently with false.
            if (IS_QA) ToastNavCmd("QA INFO. No stories to view").execute(context, args, navHostController)
            return false
        }
        // The controller is resolved from the hosting activity's Koin scope, so the instance
        // updated is the one tied to that activity.
        val localController = context.findActivity().getKoinScope().get<StoriesComponentController>()
        val storiesCache = KoinHelper.storiesCache
        // Outer and inner indexes are separate, and inside the elements lambda `it` is still the
        // story: for two stories with 3 and 1 elements, story 0 is isFirst, story 1 is isLast, and
        // its sole element is both isFirst and isLast.
        val value = stories2.mapIndexed { index, it ->
            AllStories.Stories(
                id = it.id,
                index = index,
                name = it.name,
                isLast = stories2.lastIndex == index,
                isFirst = index == 0,
                elements = it.source.elements.mapIndexed { index, media ->
                    AllStories.Element(
                        index = index,
                        source = media,
                        status = if (storiesCache.hasCached(media)) {
                            // Media already in the cache start as SUCCESS; all others start as
                            // LOADING.
                            Status.SUCCESS
                        } else {
                            Status.LOADING
                        },
                        isLast = index == it.source.elements.lastIndex,
                        isFirst = index == 0,
                        storiesId = it.id,
                        parentName = it.name
                    )
                },
            )
        }
        // initialStories is the story whose id equals initialStoriesId, or the first story when
        // the id is null or not found; the empty check above keeps first() from throwing.
        val copy = AllStories(
            list = value,
            fromScreen = fromScreen,
            initialStories = initialStoriesId?.let { id -> value.firstOrNull { it.id == id } } ?: value.first()
        )
        // Assigning this value is the only hand-off of the built model in this method.
        localController.selectedStoryId.value = StoriesUiBundle(copy, analyticsBundle)
        return true
    }

    override fun executeWithActivity(
        activity: Activity?,
        args: Map<String, Any?>
    ): Boolean {
        // Without an activity there is no Koin scope to reach the controller, so the command
        // reports failure.
        if (activity == null) return false
        // From here the steps mirror executeInCompose, so changes to the built model must be made
        // in both methods.
        val stories2 = if (isTest && this.stories.isEmpty()) getTestStories() else this.stories
        if (stories2.isEmpty()) {
            if (IS_QA) ToastNavCmd("QA INFO. No stories to view").execute(activity)
            return false
        }
        val localController = activity.getKoinScope().get<StoriesComponentController>()
        val storiesCache = KoinHelper.storiesCache
        val value = stories2.mapIndexed { index, it ->
            AllStories.Stories(
                id = it.id,
                index = index,
                name = it.name,
                isLast = stories2.lastIndex == index,
                isFirst = index == 0,
                elements = it.source.elements.mapIndexed { index, media ->
                    AllStories.Element(
                        index = index,
                        source = media,
                        status = if (storiesCache.hasCached(media)) {
                            Status.SUCCESS
                        } else {
                            Status.LOADING
                        },
                        isLast = index == it.source.elements.lastIndex,
                        isFirst = index == 0,
                        storiesId = it.id,
                        parentName = it.name
                    )
                },
            )
        }
        // Same fallback as in executeInCompose: a missing or unknown initial id opens the first
        // story.
        val copy = AllStories(
            list = value,
            fromScreen = fromScreen,
            initialStories = initialStoriesId?.let { id -> value.firstOrNull { it.id == id } } ?: value.first()
        )
        localController.selectedStoryId.value = StoriesUiBundle(copy, analyticsBundle)
        return true
    }

}
