/*
 * Singleton argument that selects the loading-state mapping in
 * MainMatchesContentMapper.mapLoading.
 */
package com.work.app.ui.mainMatchesFlow.mapper

internal data object LoadingParams
