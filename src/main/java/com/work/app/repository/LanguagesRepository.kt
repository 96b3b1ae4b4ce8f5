/*
 * Streams server languages wrapped in Resource, with a separate call to refresh them.
 */
package com.work.app.repository

import com.work.app.model.Resource
import com.work.app.model.ServerLanguage
import kotlinx.coroutines.flow.Flow

interface LanguagesRepository {
    fun refreshLanguages()
    fun getLanguages(): Flow<Resource<List<ServerLanguage>?>>
}
