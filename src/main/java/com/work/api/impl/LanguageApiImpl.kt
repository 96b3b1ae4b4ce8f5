/*
 * Fetches the language list through an unauthenticated request carrying the base class's platform,
 * and turns the raw items into Language values.
 */
package com.work.api.impl

import com.work.api.BaseApiV1Config
import com.work.api.BaseApiV1Provider
import com.work.api.model.Language
import com.work.api.request.LanguagesRequest
import com.work.api.retrofit.LanguageRetrofitApi
import com.work.api.util.requireData
import com.work.error401handler.impl.Error401HandlerImpl
import com.work.networkext.HttpDataStorage

class LanguageApiImpl(
    config: BaseApiV1Config,
    provider: BaseApiV1Provider,
    error401Handler: Error401HandlerImpl,
    httpDataStorage: HttpDataStorage,
    private val languageRetrofitApi: LanguageRetrofitApi,
) : BaseApiImpl(httpDataStorage, config, provider, error401Handler) {

    suspend fun getLanguages(): List<Language> {
        // makeRequestNotAuth receives a factory for the request and a call that gets the built
        // request plus an API key. A null data list ends up as an empty list.
        val languages = makeRequestNotAuth({ LanguagesRequest(platform) }, { request, apiKey ->
            languageRetrofitApi.getLanguages(request, apiKey)
                .requireData()
                .data
                ?.mapNotNull { langItem ->
                    val id = langItem.id?.toIntOrNull()
                    // Items are kept only when the id parses as an Int and the name is non-blank.
                    // For example, id "12" with name "English" gives Language(12, "English"),
                    // while id "x" or name "  " drops the item.
                    val name = langItem.name?.takeIf { it.isNotBlank() }
                    if (id != null && name != null) Language(id, name)
                    else null
                }
                .orEmpty()
        })
        return languages
    }
}
