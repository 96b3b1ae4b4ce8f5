/*
 * Turns the secret screen's inputs into one flat list of rows. Each tech info category becomes a
 * group of cells. A few special rows appear only when the derived test mode state is
 * CHECKED_ENABLED. A Sigma experiments group and an actions group follow; the actions are delegate
 * rows, then test-mode-only tools, then two deep-link entries. Every row is filtered by the query,
 * and rows whose id is pinned move into a Pinned group, newest pin first. The output starts with
 * the test mode item, then Pinned, then the remaining non-empty groups under headers, none of them
 * collapsed while a filter is active.
 */
package com.work.app.ui.secret.impl

import com.olimp.app.R
import com.work.app.model.CustomApiSign
import com.work.app.model.RemoteConfigSource
import com.work.app.model.SecretSaveId
import com.work.app.model.SigmaExperimentInfo
import com.work.app.model.TechInfo
import com.work.app.model.TechInfoItem
import com.work.app.model.asSecretId
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.navCmd.CustomApiSignNavCmd
import com.work.app.model.navCmd.DeepLinksExampleNavCmd
import com.work.app.model.navCmd.DeleteEventsLogNavCmd
import com.work.app.model.navCmd.DeleteSplashScreenShownCountsNavCmd
import com.work.app.model.navCmd.DeleteStoriesCacheNavCmd
import com.work.app.model.navCmd.EditChannelNavCmd
import com.work.app.model.navCmd.LinksNavCmd
import com.work.app.model.navCmd.LiveVideosNavCmd
import com.work.app.model.navCmd.NetworkViewerDomainsNavCmd
import com.work.app.model.navCmd.ScreensNavCmd
import com.work.app.model.navCmd.SecretMoreInfoNavCmd
import com.work.app.model.navCmd.ShareConfigNavCmd
import com.work.app.model.navCmd.ShareEventsLogNavCmd
import com.work.app.model.navCmd.TechAppFilesNavCmd
import com.work.app.model.setting.ChangeInstallIdNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.secret.SecretContentMapperDelegate
import com.work.app.ui.secret.item.SecretABGroupItem
import com.work.app.ui.secret.item.SecretCellApiUrlItem
import com.work.app.ui.secret.item.SecretCellItem
import com.work.app.ui.secret.item.SecretCellNavigableItem
import com.work.app.ui.secret.item.SecretHeaderItem
import com.work.app.ui.secret.item.SecretItem
import com.work.app.ui.secret.item.SecretPlatformAndSecretItem
import com.work.app.ui.secret.item.SecretTestModeItem
import com.work.app.ui.secret.model.ContentUiState
import com.work.app.ui.secret.model.TestModeState
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.containsStringIgnoreCase

/**
 * Builds the secret screen from the search query, tech info, collapsed group labels, the custom
 * API sign, the two test-mode flags, the Sigma experiments and the pinned secrets (the view
 * model's combined flows, in that order).
 */
class SecretContentMapperImpl(
    private val delegate: SecretContentMapperDelegate
) : (String, TechInfo, Set<String>, CustomApiSign?, Boolean, Boolean, List<SigmaExperimentInfo>, Set<SecretSaveId>) -> ContentUiState {

    /**
     * Fixed secret ids for the built-in action rows, so their pin state can be matched against
     * pinnedSecretIds on every rebuild.
     */
    companion object {
        private val goToLinksId = "go to links".asSecretId
        private val shareConfigId = "share config".asSecretId
        private val goToLiveVideosId = "go to live videos".asSecretId
        private val goToAppFilesId = "go to app files".asSecretId
        private val shareEventsLogId = "share events log".asSecretId
        private val deleteEventsLogId = "delete events log".asSecretId
        private val deepLinksExamplesId = "deep links examples".asSecretId
        private val screensAndActionsId = "screens and actions".asSecretId
        private val deleteSplashScreenDataId = "delete splash screen data".asSecretId
        private val deleteStoriesLocalCacheId = "delete stories local cache".asSecretId
    }


    override fun invoke(
        query: String,
        techInfo: TechInfo,
        collapsedLabels: Set<String>,
        customApiSign: CustomApiSign?,
        testMode: Boolean,
        termsAccepted: Boolean,
        experiments: List<SigmaExperimentInfo>,
        secrets: Set<SecretSaveId>,
    ): ContentUiState {
        val collapsedGroups = collapsedLabels
        val customApiSignOverride = customApiSign
        val isScrollToTestModeOff = testMode
        val isTestModeChecked = termsAccepted
        val sigmaExperiments = experiments
        val pinnedSecrets = secrets
        val filterValues = query
        // When SecretItem.isValidQuery accepts the query, filtering is on: no group is collapsed,
        // and a run with no matches shows the not-found placeholder.
        val isFilterOn = SecretItem.isValidQuery(filterValues)

        // termsAccepted takes priority over testMode. For example, testMode true with
        // termsAccepted false gives CHECKED_DISABLED, termsAccepted true gives CHECKED_ENABLED
        // whatever testMode is, and both false give NOT_CHECKED.
        val mode = when {
            isTestModeChecked -> TestModeState.CHECKED_ENABLED
            isScrollToTestModeOff -> TestModeState.CHECKED_DISABLED
            else -> TestModeState.NOT_CHECKED
        }

        // Collects only the ids into a hash set, so each row's pinned check is a set lookup
        // instead of a scan of the save records.
        val pinnedSecretIds = pinnedSecrets.mapTo(HashSet()) { it.secretId }
        // Insertion order sets the on-screen group order: tech info categories as given, then
        // Sigma experiments, then actions. A later key equal to an earlier one replaces its list
        // but keeps its position.
        val secretsCategories = LinkedHashMap<TextWrapper, MutableList<SecretItem>>()

        for (category in techInfo.categories) {
            val techInfoItems = category.techInfoItems
            // A null from the when below drops the row. This happens for test-mode-only specials
            // outside CHECKED_ENABLED, for a remote settings item without a RemoteConfigSource
            // payload, and for any unknown specialId.
            val secretItems = techInfoItems.mapNotNull<TechInfoItem, SecretItem> { item ->
                when (item) {
                    is TechInfoItem.Informative -> {
                        val secretId = item.secretId
                        SecretCellItem(
                            item.name,
                            item.value,
                            pinnedSecretIds.contains(secretId),
                            secretId
                        )
                    }

                    is TechInfoItem.ApiUrl -> {
                        // API URL rows take their secret id from the URL's own id rather than from
                        // the tech info item.
                        val secretId = item.apiUrl.id.asSecretId
                        SecretCellApiUrlItem(
                            item.apiUrl,
                            item.isCustomEnabled,
                            secretId in pinnedSecretIds,
                            secretId
                        )
                    }

                    is TechInfoItem.Special -> {
                        when (item.specialId) {
                            "network_viewer_special_id" -> {
                                // The network viewer row exists only in CHECKED_ENABLED mode; in
                                // the other two states it is dropped.
                                if (mode != TestModeState.CHECKED_ENABLED) return@mapNotNull null
                                SecretCellNavigableItem(
                                    NetworkViewerDomainsNavCmd(),
                                    item.name,
                                    item.value,
                                    R.drawable.ic_visibility,
                                    0f,
                                    secretId = item.secretId,
                                    isPinned = item.secretId in pinnedSecretIds
                                )
                            }

                            "ab_group_special_id" -> {
                                SecretABGroupItem(
                                    item.name,
                                    item.value.unwrap().toInt(),
                                    item.secretId in pinnedSecretIds,
                                    item.secretId
                                )
                            }

                            "channel_special_id" -> {
                                SecretCellNavigableItem(
                                    EditChannelNavCmd(),
                                    item.name,
                                    item.value,
                                    R.drawable.ic_edit_2,
                                    0f,
                                    secretId = item.secretId,
                                    isPinned = item.secretId in pinnedSecretIds
                                )
                            }

                            "more_info_special_id" -> {
                                // The more-info row is also limited to CHECKED_ENABLED. Unlike the
                                // other navigable specials here, it passes no icon arguments.
                                if (mode != TestModeState.CHECKED_ENABLED) return@mapNotNull null
                                SecretCellNavigableItem(
                                    SecretMoreInfoNavCmd(),
                                    item.name,
                                    item.value,
                                    secretId = item.secretId,
                                    isPinned = item.secretId in pinnedSecretIds
                                )
                            }

                            "install_id_special_id" -> {
                                SecretCellNavigableItem(
                                    ChangeInstallIdNavCmd(),
                                    item.name,
                                    item.value,
                                    R.drawable.ic_reload,
                                    0f,
                                    secretId = item.secretId,
                                    isPinned = item.secretId in pinnedSecretIds
                                )
                            }

                            "remote_settings_special_id" -> {
                                // The row is dropped unless the payload is a RemoteConfigSource.
                                // When shown, the item's own name and value are replaced by a
                                // fixed label and the config's pretty string.
                                val config = item.payload as? RemoteConfigSource ?: return@mapNotNull null
                                SecretCellItem(
                                    "Remote config status".toTextWrapper(),
                                    config.toPrettyString().toTextWrapper(),
                                    item.secretId in pinnedSecretIds,
                                    item.secretId
                                )
                            }

                            "js_copy_all_special_id" -> {
                                SecretCellNavigableItem(
                                    CopyToClipboardNavCmd(
                                        (item.payload as? String ?: "{}").toTextWrapper(),
                                        "JS JSON".toTextWrapper()
                                    ),
                                    item.name,
                                    secretId = item.secretId,
                                    isPinned = item.secretId in pinnedSecretIds,
                                    imageResId = R.drawable.ic_copy
                                )
                            }

                            "CUSTOM_PLATFORM_AND_SECRET_SPECIAL_ID" -> {
                                // Shown only in CHECKED_ENABLED mode. Its flag is true only when
                                // an override exists and its validApiSign is non-null.
                                if (mode != TestModeState.CHECKED_ENABLED) return@mapNotNull null
                                SecretPlatformAndSecretItem(
                                    CustomApiSignNavCmd(),
                                    item.name,
                                    customApiSignOverride?.validApiSign != null,
                                    secretId = item.secretId,
                                    isPinned = item.secretId in pinnedSecretIds
                                )
                            }

                            else -> null
                        }
                    }
                }
            }
            // Query filtering happens per row before pinning. A category whose rows all fail the
            // filter is still stored here with an empty list and is dropped later.
            secretsCategories[category.name] = secretItems.filter { it.matchesQuery(filterValues) }.toMutableList()
        }

        val sigmaSecrets = mutableListOf<SecretItem>()

        // Each experiment becomes one cell keyed by its id. For example, id "x" with group index 2
        // yields "Experiment id: x" and "Group index: 2", and it can be pinned like any other row.
        for (experiment in sigmaExperiments) {
            val secretId = experiment.id.asSecretId
            sigmaSecrets += SecretCellItem(
                "Experiment id: ${experiment.id}".toTextWrapper(),
                "Group index: ${experiment.groupIndex}".toTextWrapper(),
                secretId in pinnedSecretIds,
                experiment.id.asSecretId
            )
        }

        // The Sigma group is always added after the tech info categories, even with no
        // experiments; empty groups are removed later.
        secretsCategories["Sigma experiments".toTextWrapper()] = sigmaSecrets.filter { it.matchesQuery(filterValues) }.toMutableList()

        val actionSecrets = mutableListOf<SecretItem>()

        // Delegate rows come first in the actions group and receive the same mode and pinned ids
        // as the built-in rows.
        actionSecrets += delegate.mapContent(mode, pinnedSecretIds)

        // These eight tool rows are added only in CHECKED_ENABLED mode, after any delegate rows.
        if (mode == TestModeState.CHECKED_ENABLED) {
            actionSecrets += SecretCellNavigableItem(
                ScreensNavCmd(),
                "Go to \"Screens & Actions\"".toTextWrapper(),
                secretId = screensAndActionsId,
                isPinned = screensAndActionsId in pinnedSecretIds
            )

            actionSecrets += SecretCellNavigableItem(
                LiveVideosNavCmd(),
                R.string.tech_info_go_to_live_videos.toTextWrapper(),
                secretId = goToLiveVideosId,
                isPinned = goToLiveVideosId in pinnedSecretIds
            )

            actionSecrets += SecretCellNavigableItem(
                TechAppFilesNavCmd(),
                "Go to \"App files\"".toTextWrapper(),
                secretId = goToAppFilesId,
                isPinned = goToAppFilesId in pinnedSecretIds
            )

            actionSecrets += SecretCellNavigableItem(
                ShareConfigNavCmd,
                "Share config (full json)".toTextWrapper(),
                secretId = shareConfigId,
                isPinned = shareConfigId in pinnedSecretIds,
                imageResId = R.drawable.ic_share
            )

            actionSecrets += SecretCellNavigableItem(
                ShareEventsLogNavCmd(),
                R.string.tech_info_share_events_log.toTextWrapper(),
                secretId = shareEventsLogId,
                isPinned = shareEventsLogId in pinnedSecretIds,
                imageResId = R.drawable.ic_share
            )

            actionSecrets += SecretCellNavigableItem(
                DeleteEventsLogNavCmd(),
                R.string.tech_info_delete_events_log.toTextWrapper(),
                secretId = deleteEventsLogId,
                isPinned = deleteEventsLogId in pinnedSecretIds,
                imageResId = R.drawable.ic_trash_can
            )

            actionSecrets += SecretCellNavigableItem(
                DeleteSplashScreenShownCountsNavCmd(),
                "Delete splash screen \"shown-counts\" data".toTextWrapper(),
                secretId = deleteSplashScreenDataId,
                isPinned = deleteSplashScreenDataId in pinnedSecretIds,
                imageResId = R.drawable.ic_trash_can
            )

            actionSecrets += SecretCellNavigableItem(
                DeleteStoriesCacheNavCmd(),
                "Delete stories local cache".toTextWrapper(),
                secretId = deleteStoriesLocalCacheId,
                isPinned = deleteStoriesLocalCacheId in pinnedSecretIds,
                imageResId = R.drawable.ic_trash_can
            )
        }

        // The two deep-link rows below are appended in every mode, so the actions group is never
        // empty before query filtering.
        actionSecrets += SecretCellNavigableItem(
            LinksNavCmd(),
            "Проверка диплинок (deep-links)".toTextWrapper(),
            secretId = goToLinksId,
            isPinned = goToLinksId in pinnedSecretIds
        )

        actionSecrets += SecretCellNavigableItem(
            DeepLinksExampleNavCmd(),
            "\uD83D\uDE80 \uD83D\uDC8E \uD83D\uDD25 Примеры всех диплинок (deep-links) приложения".toTextWrapper(),
            secretId = deepLinksExamplesId,
            isPinned = deepLinksExamplesId in pinnedSecretIds
        )

        // The actions group is inserted last, so it is the final group when nothing is pinned out
        // of it.
        secretsCategories[R.string.tech_info_actions.toTextWrapper()] = actionSecrets.filter { it.matchesQuery(filterValues) }.toMutableList()

        // Pinned items are moved out of their categories; the rest stay grouped by category
        val pinnedSecrets2 = LinkedHashMap<TextWrapper, MutableList<SecretItem>>()
        // Each pinned row is kept with its save record's pin timestamp, which may be null, for
        // sorting the Pinned group.
        val pinned = mutableListOf<Pair<SecretItem, Long?>>()
        for ((headerWrapper, pInnedSecrets) in secretsCategories) {
            val secrets = pInnedSecrets.filter { secretItem ->
                val saveId = pinnedSecrets.find { it.secretId == secretItem.secretId }
                if (saveId == null) {
                    return@filter true
                } else {
                    pinned += (secretItem to saveId.pinTimestamp)
                    return@filter false
                }
            }
            // Groups left with no unpinned rows are omitted entirely, header included. For
            // example, an actions group whose only surviving row is pinned disappears here.
            if (secrets.isNotEmpty()) {
                pinnedSecrets2[headerWrapper] = secrets.toMutableList()
            }
        }

        val resultList = mutableListOf<FlexibleComposeItem>()
        // The test mode item leads both the normal list and the not-found list.
        val testModItem = SecretTestModeItem(mode)

        resultList += testModItem

        // The Pinned group appears only if at least one pinned row also passed the query filter.
        if (pinned.isNotEmpty()) {
            val headerWrapper = "Pinned".toTextWrapper()
            // The "Pinned" label is checked against collapsedGroups with containsStringIgnoreCase,
            // the same check the other headers use.
            val isCollapsed = if (isFilterOn) {
                false
            } else {
                "Pinned".containsStringIgnoreCase(collapsedGroups)
            }

            if (pinned.size > 1) {
                // In descending order, null timestamps sort after every value. For example, pins
                // at 100, null and 300 become 300, 100, null, and ties keep their relative order.
                pinned.sortByDescending { it.second }
            }

            // The second argument is !isFilterOn, so it is false exactly while a filter is active.
            resultList += SecretHeaderItem(
                headerWrapper,
                !isFilterOn,
                isCollapsed = isCollapsed
            )

            // A collapsed group still shows its header; only its rows are left out.
            if (!isCollapsed) {
                resultList += pinned.map { it.first }
            }
        }

        // Remaining groups follow the insertion order set above, each with a header built the same
        // way as Pinned.
        for ((headerWrapper, secrets) in pinnedSecrets2) {
            val isCollapsed = if (isFilterOn) {
                false
            } else {
                headerWrapper.unwrap().containsStringIgnoreCase(collapsedGroups)
            }
            resultList += SecretHeaderItem(
                headerWrapper,
                !isFilterOn,
                isCollapsed = isCollapsed
            )
            if (!isCollapsed) {
                resultList += secrets
            }
        }

        // With a filter on and no surviving rows, the list is replaced by the test mode item and
        // the not-found placeholder. With no filter and no rows, the result is the test mode item
        // alone.
        val nextUiState = if (isFilterOn && pinned.isEmpty() && pinnedSecrets2.isEmpty()) {
            ContentUiState(
                listOf(
                    testModItem,
                    EmptyListItem(R.string.error_not_found_title, R.string.error_not_found_message)
                )
            )
        } else {
            ContentUiState(resultList)
        }

        return nextUiState
    }
}
