/*
 * Holds the saved links as a StateFlow that is filled at construction from a JSON file in the
 * app's files directory and sorted newest first by createAtMs. Each add or remove copies the
 * current list, edits the copy and hands it to setAndSave, which re-sorts it, publishes it and
 * rewrites the whole file. Read failures yield an empty list, and write failures are only printed.
 */
package com.work.app.storage.impl

import android.app.Application
import com.work.app.model.LinkModel
import com.work.app.storage.LinksStorage
import com.work.app.util.deleteFile
import com.work.app.util.generateUuid
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class LinksStorageImpl(private val application: Application) : LinksStorage {

    /**
     * A missing, blank or unparsable file gives null, which orEmpty turns into an empty list;
     * links created at 100 and 300 ms are ordered 300, then 100.
     */
    private val linksState = MutableStateFlow(loadLinks()?.sortedByDescending { it.createAtMs }.orEmpty())
    private val links: StateFlow<List<LinkModel>> = linksState

    override val linksFlow: StateFlow<List<LinkModel>>
        get() = links

    override fun removeLink(key: String) {
        val storedLinks = linksState.value
        // An unknown key returns before anything is published or written.
        val link = storedLinks.find { it.id == key } ?: return
        storedLinks
            .toMutableList()
            .apply {
                remove(link)
            }
            .run(::setAndSave)
    }

    override fun addLink(link: LinkModel) {
        linksState
            .value
            .toMutableList()
            .apply {
                // A link with the id "temp_id" is stored under a freshly generated id; any other
                // id replaces the entry with the same id, so each id appears at most once.
                if (link.id != "temp_id") {
                    find { it.id == link.id }?.let { remove(it) }
                    add(link)
                } else {
                    add(link.copy(id = generateUuid()))
                }
            }
            .run(::setAndSave)
    }

    private fun setAndSave(links: MutableList<LinkModel>) {
        val sortedLinks = links.sortedByDescending { it.createAtMs }
        // The state is published before the file write, so observers see the change even when
        // saving fails.
        linksState.value = sortedLinks
        saveLinks(sortedLinks)
    }

    private fun loadLinks(): List<LinkModel>? {
        if (LINKS_STORAGE_FILE.isBlank()) {
            return null
        }
        val file = File(application.filesDir, LINKS_STORAGE_FILE)
        if (!file.exists()) {
            return null
        }
        val content = file.readText()
        if (content.isBlank()) {
            return null
        }
        return try {
            Json.decodeFromString(ListSerializer(LinkModel.serializer()).nullable, content)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    private fun saveLinks(links: List<LinkModel>?) {
        if (LINKS_STORAGE_FILE.isBlank()) {
            return
        }
        // No content means the stored file is removed
        if (links == null) {
            deleteFile(application, LINKS_STORAGE_FILE)
            return
        }
        try {
            val content = Json.encodeToString(ListSerializer(LinkModel.serializer()), links)
            File(application.filesDir, LINKS_STORAGE_FILE).writeText(content)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private companion object {

        private const val LINKS_STORAGE_FILE = "links_storage_file"
    }
}
