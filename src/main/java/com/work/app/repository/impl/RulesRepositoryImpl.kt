/*
 * Builds the URL of the rules page. A rules URL from remote info settings wins when it is set.
 * Otherwise the URL is assembled from the API base URL, falling back to the default API URL, plus
 * an `api/rules` path with language and platform query parameters. In both cases a non-blank item
 * name is added as an `item` query parameter. The class is a `CoroutineScope`, but `getRulesUrl`
 * does not launch anything in it.
 */
package com.work.app.repository.impl

import android.net.Uri
import com.work.app.model.logger
import com.work.app.network.ApiScope
import com.work.app.network.provider.LanguageIdProvider
import com.work.app.other.BaseApiV1ConfigHolder
import com.work.app.remote.RemoteSettingsGetter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class RulesRepositoryImpl(
    private val apiScope: ApiScope,
    private val languageIdProvider: LanguageIdProvider,
    private val remoteSettingsGetter: RemoteSettingsGetter
) : CoroutineScope {

    /**
     * The scope has its own `Job` on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext =
        Job() + Dispatchers.IO

    suspend fun getRulesUrl(itemName: String? = null): String {
        return remoteSettingsGetter.infoSettingsState.value.additionalInfoSettings.rulesUrl?.addItemParameter(
            itemName = itemName
        ) ?: run {
            // A blank base URL counts as missing, so the default API URL from remote settings is
            // used instead.
            val apiUrl = apiScope.baseProvider
                .getApi()
                .url.ifBlank { null } ?: remoteSettingsGetter.apiSettingsState.value.defaultApiUrl
            // This guarantees exactly one slash before `api/rules`: base `x` becomes `x/`, and
            // `x/` stays as it is.
            val rulesUrl = buildString {
                append(apiUrl)
                if (!apiUrl.endsWith(suffix = "/")) {
                    append("/")
                }
            }
            "${rulesUrl}api/rules?lang_id=${languageIdProvider.languageId}&platforma=${BaseApiV1ConfigHolder.mutableConfig.value?.platform}".addItemParameter(
                itemName = itemName
            ).run {
                logger.d("rules url = $this")
                this
            }
        }
    }

    /**
     * A null or blank item name returns the string unchanged. Otherwise the string is parsed as a
     * `Uri` and `item` is appended with URI encoding, so `faq` adds `item=faq` after any existing
     * query.
     */
    private fun String.addItemParameter(itemName: String?): String =
        itemName?.takeIf { it.isNotBlank() }?.let {
            Uri.parse(this).buildUpon()
                .appendQueryParameter("item", it)
                .build().toString()
        } ?: this
}
