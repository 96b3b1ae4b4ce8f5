/*
 * Serves as one eight-argument function that turns eight upstream values into one screen state,
 * choosing the target object and the mapping by id. Id 0 hands its values to the live page view
 * model's content mapper. Id 1 builds the secret screen's content right here from the filter text,
 * tech info, collapsed groups, pins, test-mode flags and experiments. Every other id first updates
 * the history view model's dialog state when there is no user, then calls its history content
 * mapper. The casts check only the outer class at runtime, so a wrong generic argument fails
 * later, where the value is used, not here.
 */
package app.secret.adapters

import com.olimp.app.R
import com.work.app.model.CouponWrapper
import com.work.app.model.CustomApiSign
import com.work.app.model.FavouriteMatches
import com.work.app.model.HistoryFilter
import com.work.app.model.LiveMatchesFilter
import com.work.app.model.RemoteConfigSource
import com.work.app.model.Resource2
import com.work.app.model.SecretSaveId
import com.work.app.model.SigmaExperimentInfo
import com.work.app.model.TechInfo
import com.work.app.model.TechInfoItem
import com.work.app.model.UIMatchCardType
import com.work.app.model.User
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
import com.work.app.model.setting.ChangeInstallIdNavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.ui.liveFlow.nested.liveMatchesPage.impl.LivePageViewModel
import com.work.app.ui.secret.impl.SecretContentMapperImpl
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
import com.work.app.util.updateState

// Combines eight flow values into one result; the target object and the mapping used depend on id.
class CombinedStateFunction(private val s: Any, private val id: Int) : Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?> {
    /**
     * Each bare `pN as T` statement both checks the value and smart-casts the parameter for the
     * rest of its branch, so a value of the wrong class throws ClassCastException before any
     * mapping starts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?, p8: Any?): Any? {
        // Only 0 and 1 are matched explicitly; any other value, negative ones included, takes the
        // history branch, so the id must agree with the object passed as s.
        when (id) {
            0 -> {
                p1 as Resource2<LiveSportsResponse>
                p2 as Map<Int, UIChannel>
                p3 as CouponWrapper
                p4 as Set<Int>
                p5 as Map<Int, String?>
                p6 as UIMatchCardType
                p7 as FavouriteMatches
                p8 as LiveMatchesFilter
                s as LivePageViewModel
                // The set is passed before the coupon wrapper, so the mapper's parameter order
                // differs from the order of the combined values; keep this swap if the upstream
                // values are reordered.
                return s.contentMapper(p1, p2, p4, p3, p5, p6, p7, p8)
            }

            1 -> {
                p1 as String
                p2 as TechInfo
                p3 as Set<String>
                p4 as CustomApiSign
                p5 as Boolean
                p6 as Boolean
                p7 as List<SigmaExperimentInfo>
                p8 as Set<SecretSaveId>

                // The target must be SecretContentMapperImpl; its delegate supplies the first
                // action items further down, and its companion ids identify the fixed action
                // entries.
                s as SecretContentMapperImpl
                val techInfo = p2
                val collapsedGroups = p3
                val customApiSignOverride = p4
                val isScrollToTestModeOff = p5
                val isTestModeChecked = p6
                val sigmaExperiments = p7
                val pinnedSecrets = p8
                val filterValues = p1
                // The result controls two things further down: an active filter forces every group
                // to be expanded, and it turns an empty result into the not-found state. The
                // per-item matchesQuery calls receive the raw filter text whatever this returns.
                val isFilterOn = SecretItem.isValidQuery(filterValues)

                // The checked flag wins over the scroll flag. For example, p5 = true and p6 = true
                // gives CHECKED_ENABLED, p5 = true and p6 = false gives CHECKED_DISABLED, and both
                // false gives NOT_CHECKED. Only CHECKED_ENABLED unlocks the gated items below.
                val mode = when {
                    isTestModeChecked -> TestModeState.CHECKED_ENABLED
                    isScrollToTestModeOff -> TestModeState.CHECKED_DISABLED
                    else -> TestModeState.NOT_CHECKED
                }

                // The ids are collected into a hash set so that every item built below can check
                // its pinned flag by membership; duplicate saves collapse into one id.
                val pinnedSecretIds = pinnedSecrets.mapTo(HashSet()) { it.secretId }
                // Insertion order is kept, so categories appear in tech info order, followed by
                // Sigma experiments and then actions. Storing the same key again replaces its list
                // but keeps its first position.
                val secretsCategories = LinkedHashMap<TextWrapper, MutableList<SecretItem>>()

                for (category in techInfo.categories) {
                    val techInfoItems = category.techInfoItems
                    // mapNotNull drops every branch that yields null: gated specials outside
                    // CHECKED_ENABLED, a remote-config item without a matching payload, and
                    // unknown special ids.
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
                                // API url cells take their secret id from the url's own id through
                                // asSecretId, not from a secret id stored on the item.
                                val secretId = item.apiUrl.id.asSecretId
                                SecretCellApiUrlItem(
                                    item.apiUrl,
                                    item.isCustomEnabled,
                                    secretId in pinnedSecretIds,
                                    secretId
                                )
                            }

                            is TechInfoItem.Special -> {
                                // Special ids are compared as exact strings; an unmatched id falls
                                // to the else branch and the item disappears.
                                when (item.specialId) {
                                    "network_viewer_special_id" -> {
                                        // The network viewer entry appears only when test mode is
                                        // checked and enabled; returning null to the mapNotNull
                                        // label removes it.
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
                                        // The unwrapped value must be decimal integer text, since
                                        // toInt throws otherwise and the whole mapping call fails.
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
                                        // Like the network viewer, the more-info entry is shown
                                        // only in CHECKED_ENABLED mode.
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
                                        // The safe cast gives null for a null payload or one of
                                        // another type, and the item is then skipped. The label is
                                        // fixed text rather than item.name.
                                        val config = item.payload as? RemoteConfigSource ?: return@mapNotNull null
                                        SecretCellItem(
                                            "Remote config status".toTextWrapper(),
                                            config.toPrettyString().toTextWrapper(),
                                            item.secretId in pinnedSecretIds,
                                            item.secretId
                                        )
                                    }

                                    "js_copy_all_special_id" -> {
                                        // A payload that is not a String, including null, is
                                        // copied as the text "{}".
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
                                        // The platform-and-secret entry is shown only in
                                        // CHECKED_ENABLED mode. Its flag is true when the override
                                        // carries a non-null validApiSign.
                                        if (mode != TestModeState.CHECKED_ENABLED) return@mapNotNull null
                                        SecretPlatformAndSecretItem(
                                            CustomApiSignNavCmd(),
                                            item.name,
                                            customApiSignOverride.validApiSign != null,
                                            secretId = item.secretId,
                                            isPinned = item.secretId in pinnedSecretIds
                                        )
                                    }

                                    else -> null
                                }
                            }
                        }
                    }
                    // The filter is applied after the items are built, so a category with no
                    // matches is still stored here with an empty list; it is removed later, when
                    // headers are assembled.
                    secretsCategories[category.name] = secretItems.filter { it.matchesQuery(filterValues) }.toMutableList()
                }

                val sigmaSecrets = mutableListOf<SecretItem>()

                // Each experiment becomes a plain cell whose secret id is derived from the
                // experiment id, so experiments can be pinned like any other item. For example, id
                // 7 with group index 2 yields the labels "Experiment id: 7" and "Group index: 2".
                for (experiment in sigmaExperiments) {
                    val secretId = experiment.id.asSecretId
                    sigmaSecrets += SecretCellItem(
                        "Experiment id: ${experiment.id}".toTextWrapper(),
                        "Group index: ${experiment.groupIndex}".toTextWrapper(),
                        secretId in pinnedSecretIds,
                        experiment.id.asSecretId
                    )
                }

                secretsCategories["Sigma experiments".toTextWrapper()] = sigmaSecrets.filter { it.matchesQuery(filterValues) }.toMutableList()

                val actionSecrets = mutableListOf<SecretItem>()

                // The delegate's items come first and depend on the same mode and pinned ids. The
                // gated entries follow, and the two deep-link entries are always appended last.
                actionSecrets += s.delegate.actionItems(mode, pinnedSecretIds)

                // Seven more navigation actions are added only in CHECKED_ENABLED mode. Each one
                // uses a fixed id from SecretContentMapperImpl so that it can be pinned.
                if (mode == TestModeState.CHECKED_ENABLED) {
                    actionSecrets += SecretCellNavigableItem(
                        ScreensNavCmd(),
                        "Go to \"Screens & Actions\"".toTextWrapper(),
                        secretId = SecretContentMapperImpl.screensAndActionsId,
                        isPinned = SecretContentMapperImpl.screensAndActionsId in pinnedSecretIds
                    )

                    actionSecrets += SecretCellNavigableItem(
                        LiveVideosNavCmd(),
                        R.string.tech_info_go_to_live_videos.toTextWrapper(),
                        secretId = SecretContentMapperImpl.goToLiveVideosId,
                        isPinned = SecretContentMapperImpl.goToLiveVideosId in pinnedSecretIds
                    )

                    actionSecrets += SecretCellNavigableItem(
                        ShareConfigNavCmd,
                        "Share config (full json)".toTextWrapper(),
                        secretId = SecretContentMapperImpl.shareConfigId,
                        isPinned = SecretContentMapperImpl.shareConfigId in pinnedSecretIds,
                        imageResId = R.drawable.ic_share
                    )

                    actionSecrets += SecretCellNavigableItem(
                        ShareEventsLogNavCmd(),
                        R.string.tech_info_share_events_log.toTextWrapper(),
                        secretId = SecretContentMapperImpl.shareEventsLogId,
                        isPinned = SecretContentMapperImpl.shareEventsLogId in pinnedSecretIds,
                        imageResId = R.drawable.ic_share
                    )

                    actionSecrets += SecretCellNavigableItem(
                        DeleteEventsLogNavCmd(),
                        R.string.tech_info_delete_events_log.toTextWrapper(),
                        secretId = SecretContentMapperImpl.deleteEventsLogId,
                        isPinned = SecretContentMapperImpl.deleteEventsLogId in pinnedSecretIds,
                        imageResId = R.drawable.ic_trash_can
                    )

                    actionSecrets += SecretCellNavigableItem(
                        DeleteSplashScreenShownCountsNavCmd(),
                        "Delete splash screen \"shown-counts\" data".toTextWrapper(),
                        secretId = SecretContentMapperImpl.deleteSplashScreenDataId,
                        isPinned = SecretContentMapperImpl.deleteSplashScreenDataId in pinnedSecretIds,
                        imageResId = R.drawable.ic_trash_can
                    )

                    actionSecrets += SecretCellNavigableItem(
                        DeleteStoriesCacheNavCmd(),
                        "Delete stories local cache".toTextWrapper(),
                        secretId = SecretContentMapperImpl.deleteStoriesLocalCacheId,
                        isPinned = SecretContentMapperImpl.deleteStoriesLocalCacheId in pinnedSecretIds,
                        imageResId = R.drawable.ic_trash_can
                    )
                }

                // This entry and the next are added in every mode.
                actionSecrets += SecretCellNavigableItem(
                    LinksNavCmd(),
                    "Проверка диплинок (deep-links)".toTextWrapper(),
                    secretId = SecretContentMapperImpl.goToLinksId,
                    isPinned = SecretContentMapperImpl.goToLinksId in pinnedSecretIds
                )

                actionSecrets += SecretCellNavigableItem(
                    DeepLinksExampleNavCmd(),
                    "\uD83D\uDE80 \uD83D\uDC8E \uD83D\uDD25 Примеры всех диплинок (deep-links) приложения".toTextWrapper(),
                    secretId = SecretContentMapperImpl.deepLinksExamplesId,
                    isPinned = SecretContentMapperImpl.deepLinksExamplesId in pinnedSecretIds
                )

                // The actions category is inserted last, so it follows all other categories unless
                // pinning or filtering empties it.
                secretsCategories[R.string.tech_info_actions.toTextWrapper()] = actionSecrets.filter { it.matchesQuery(filterValues) }.toMutableList()

                // Pinned items are moved out of their categories; the rest stay grouped by category
                val pinnedSecrets2 = LinkedHashMap<TextWrapper, MutableList<SecretItem>>()
                // Each pinned item is paired with its pin timestamp, which may be null, so the
                // items can be ordered once all categories have been scanned.
                val pinned = mutableListOf<Pair<SecretItem, Long?>>()
                // Each item is looked up in the list of saved pins by secret id, and the first
                // match wins. Matched items leave their category; unmatched ones stay. Because the
                // filter ran earlier, only items that match the query can become pinned.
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
                    // A category left empty, because its items were all filtered out or all
                    // pinned, gets no entry, so no header is drawn for it.
                    if (secrets.isNotEmpty()) {
                        pinnedSecrets2[headerWrapper] = secrets.toMutableList()
                    }
                }

                val resultList = mutableListOf<FlexibleComposeItem>()
                // The test-mode item leads both the normal list and the not-found list.
                val testModItem = SecretTestModeItem(mode)

                resultList += testModItem

                if (pinned.isNotEmpty()) {
                    val headerWrapper = "Pinned".toTextWrapper()
                    // An active filter forces the group open. Otherwise the group's state depends
                    // on containsStringIgnoreCase, called with "Pinned" and the collapsed group
                    // names.
                    val isCollapsed = if (isFilterOn) {
                        false
                    } else {
                        containsStringIgnoreCase("Pinned", collapsedGroups)
                    }

                    // The newest pins come first. Kotlin treats null as smaller than any value, so
                    // items without a timestamp sort last; for example, 100, null, 300 becomes
                    // 300, 100, null. The size check only skips sorting a single item.
                    if (pinned.size > 1) {
                        pinned.sortByDescending { it.second }
                    }

                    // The second argument is false whenever a filter is active.
                    resultList += SecretHeaderItem(
                        headerWrapper,
                        !isFilterOn,
                        isCollapsed = isCollapsed
                    )

                    // A collapsed group contributes only its header.
                    if (!isCollapsed) {
                        resultList += pinned.map { it.first }
                    }
                }

                // Category headers follow the pinned group in map order, and each header's
                // unwrapped text is compared with the collapsed group names.
                for ((headerWrapper, secrets) in pinnedSecrets2) {
                    val isCollapsed = if (isFilterOn) {
                        false
                    } else {
                        containsStringIgnoreCase(headerWrapper.unwrap(), collapsedGroups)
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

                // The not-found message is shown only when a filter is active and nothing remains.
                // With no filter and no items, the result holds just the test-mode item.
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

            else -> {
                // The user may be null; that case is handled below, before mapping.
                p1 as User?
                p2 as Boolean
                p3 as Resource2<BetsHistoryResponse?>
                p4 as HistoryFilter
                p5 as Boolean
                p6 as BetsHistorySettings
                p7 as Boolean
                p8 as Map<String, String>
                s as AbstractHistoryViewModel
                val user = p1
                // A missing user sets the dialog state to SetDialogVisible, and mapping still runs
                // with the null user, so content and dialog update together.
                if (user == null) {
                    s.dialogVisibleState.updateState { SetDialogVisible }
                }
                // The string map is passed fifth, ahead of the settings and the last flag, so the
                // mapper's parameter order differs from the order of the combined values; keep
                // this mapping if the upstream values are reordered.
                return s.historyContentMapper.mapContent(
                    p1,
                    p2,
                    p3,
                    p4,
                    p8,
                    p6,
                    p7
                )
            }
        }
    }
}
