/*
 * Backs an editing screen for the custom URL entries stored for one ApiUrl. Every edit reads the
 * current CustomApiUrl from storage, saves a changed copy and then resets the matching provider in
 * apiScope. The items flow rebuilds UI items from the storage flow, so saved changes reach the
 * screen without the view model holding the list. Text field contracts are cached per entry id, so
 * each entry gets one field and one debounced save job.
 */
package com.work.app.ui.customApiUrlFlow.impl

import com.work.app.model.ApiUrl
import com.work.app.model.CustomApiUrl
import com.work.app.model.getCustomApiUrl
import com.work.app.model.toCustomApiUrl
import com.work.app.network.ApiScope
import com.work.app.storage.CustomApiUrlsStorage
import com.work.app.ui.customApiUrlFlow.CustomApiUrlContract
import com.work.app.ui.customApiUrlFlow.mapper.CustomApiUrlContentMapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CustomApiUrlViewModel(
  val apiUrl: ApiUrl,
  val apiScope: ApiScope,
  val storage: CustomApiUrlsStorage,
  val contentMapper: CustomApiUrlContentMapper,
) : BaseComposeViewModel(), CustomApiUrlContract {

  val contracts = HashMap<Long, TextFieldContract>()

  /**
   * initialValue is built synchronously from storage, so the screen has items before the first
   * emission; WhileSubscribed stops the upstream while nothing collects.
   */
  val items: StateFlow<List<FlexibleComposeItem>> = storage.customApiUrlsFlow
    .map { urls -> urls.toCustomApiUrl(apiUrl).let(contentMapper::buildItems) }
    .stateIn(
      scope = this@CustomApiUrlViewModel,
      started = SharingStarted.WhileSubscribed(),
      initialValue = storage.getCustomApiUrl(apiUrl).let(contentMapper::buildItems)
    )

  override fun createTextField(entry: CustomApiUrl.Entry): TextFieldContract {
    // Returns the cached contract when there is one; otherwise it creates one, starts its save job
    // and caches it, so repeated calls do not start extra collectors.
    return contracts[entry.id] ?: TextFieldContractImpl(
      entry.url,
      this,
    ) { null }.apply {
      setError(null)
      // Only a value left unchanged for 750 ms is saved; each keystroke restarts the wait.
      uiState.map { it.value }
        .debounce(750)
        .onEach { value ->
          setError(null)
          // Storage is reread at save time and only the url of the entry with this id is replaced,
          // so changes saved to other entries in the meantime are kept.
          storage.getCustomApiUrl(apiUrl)
            .run {
              copy(
                entries = entries.map {
                  if (it.id == entry.id) it.copy(url = value) else it
                }
              )
            }
            .let { storage.saveCustomApiUrl(it) }
          resetProvider()
        }
        .launchIn(this@CustomApiUrlViewModel)
      contracts[entry.id] = this
    }
  }

  override fun onAddEntry() {
    val domains = storage.getCustomApiUrl(apiUrl)
    val entry = CustomApiUrl.Entry(
      id = System.currentTimeMillis(),
      isEnabled = false,
      url = ""
    )
    domains.copy(
      entries = domains.entries
        .toMutableList()
        .apply { add(entry) }
    ).let { storage.saveCustomApiUrl(it) }
    resetProvider()
    // After 300 ms, the field for the new entry is created or taken from the cache, then focused.
    launch {
      delay(300)
      (createTextField(entry) as TextFieldContractImpl).sendFocusEvent(0L)
    }
  }

  /**
   * Resets the provider whose id equals apiUrl.id; does nothing if no provider matches.
   */
  fun resetProvider() {
    apiScope.allProviders
      .firstOrNull { it.id == apiUrl.id }
      ?.reset()
  }

  override fun deleteEntry(entry: CustomApiUrl.Entry) {
    val domains = storage.getCustomApiUrl(apiUrl)
    // An id that is not in storage returns without saving or resetting.
    val deleteEntry = domains.entries.firstOrNull { it.id == entry.id } ?: return
    domains.copy(
      entries = domains.entries
        .toMutableList()
        .apply { remove(deleteEntry) }
    ).let { storage.saveCustomApiUrl(it) }
    resetProvider()
  }

  override fun setEntryEnabled(
    entry: CustomApiUrl.Entry,
    to: Boolean,
  ) {
    val domains = storage.getCustomApiUrl(apiUrl)
    // Enabling one entry disables every other one, so at most one is enabled; passing false
    // disables them all.
    domains.copy(
      entries = domains.entries.map {
        if (it.id == entry.id) {
          it.copy(isEnabled = to)
        } else {
          it.copy(isEnabled = false)
        }
      }
    ).let { storage.saveCustomApiUrl(it) }
    resetProvider()
  }

}
