/*
 * Singleton argument that selects the empty-state mapping in MainMatchesContentMapper.mapEmpty.
 */
package com.work.app.ui.mainMatchesFlow.mapper

internal data object EmptyParams
