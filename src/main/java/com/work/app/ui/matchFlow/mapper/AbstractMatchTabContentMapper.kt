/*
 * Shared base for match tab content mappers that supplies a fixed loading placeholder and turns
 * load failures into a single error screen. Subclasses implement only mapContent and inherit the
 * placeholder and the error mapping. mapError picks the message by exception type. For a broken
 * match or a 404 network error, it also clears the pre-live auto-favourite setting. Every other
 * throwable goes through the common buildErrorItem helper with the match screen and the injected
 * error message handler. The result always has an empty first list and exactly one error item in
 * the second.
 */
package com.work.app.ui.matchFlow.mapper

import com.work.api.exception.BrokenMatchException
import com.work.app.R
import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.other.impl.ActualContextProviderImpl
import com.work.app.remote.RemoteSettingsStorage
import com.work.app.storage.LanguageSettings
import com.work.app.storage.UISettings
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.matchFlow.MatchConstants
import com.work.app.ui.matchFlow.item.MatchLoadItem
import com.work.app.ui.matchFlow.item.MatchTagsLoadItem
import com.work.app.ui.matchFlow.ui.stakes_page.ItemsAndTags
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorItem
import com.work.networkext.exceptions.BaseNetworkException

abstract class AbstractMatchTabContentMapper(
    protected val uiSettings: UISettings,
    protected val languageSettings: LanguageSettings,
    protected val contextProvider: ActualContextProviderImpl,
    protected val errorMessageHandler: NetworkErrorMessageHandler,
    protected val remoteSettingsGetter: RemoteSettingsStorage
) : MatchTabContentMapper {

    companion object {
        private const val initialIndex = 0

        // Список из одного элемента ошибки с заданным текстом
        @JvmStatic
        fun errorItems(messageResId: Int): List<ErrorItem> = listOf(
            ErrorItem(
                buildErrorUiState {
                    // The block's result, the given string resource id, becomes the message of the
                    // error state.
                    messageResId
                }
            )
        )
    }

    /**
     * Skeleton shown while content loads: the first list gets five MatchTagsLoadItem with indices
     * 0 to 4, the second gets fifteen MatchLoadItem with indices 0 to 14. It is built once per
     * mapper instance.
     */
    override val itemsAndTags = ItemsAndTags(
        List(5) {
            MatchTagsLoadItem(it)
        },
        List(15) {
            MatchLoadItem(it)
        }
    )

    override fun mapError(throwable: Throwable): ItemsAndTags {
        val item: FlexibleComposeItem = when {
            throwable is BrokenMatchException -> {
                // Показываем сообщение о битом матче и очищаем автоматически избранное
                ErrorItem(
                    buildErrorUiState {
                        // The reset sits inside the builder block, so it happens only when
                        // buildErrorUiState runs that block.
                        uiSettings.setPreLiveAutoFavoriteValue(value = null, all = true)
                        R.string.match_is_not_found
                    }
                )
            }

            // The when branches are checked in order, so a BrokenMatchException never reaches this
            // branch. Only a BaseNetworkException whose code is exactly 404 gets the not-found
            // message here. Other codes fall through to the generic handler.
            throwable is BaseNetworkException && throwable.code == 404 -> {
                // Отдельно обрабатываем 404 - выключаем автоматическое избранное
                ErrorItem(
                    buildErrorUiState {
                        uiSettings.setPreLiveAutoFavoriteValue(
                            value = null,
                            all = true
                        ) // выключаем автоматическое избранное
                        R.string.match_is_not_found
                    }
                )
            }

            else -> buildErrorItem(
                screen = MatchConstants.matchScreen,
                throwable = throwable,
                errorMessageHandler = errorMessageHandler
            )
        }

        // The error item takes the place of the content, and the other list is left empty.
        return ItemsAndTags(
            emptyList(),
            listOf(item)
        )
    }
}
