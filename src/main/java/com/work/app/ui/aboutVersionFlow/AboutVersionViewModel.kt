package com.work.app.ui.aboutVersionFlow

import com.work.app.model.WebViewBundle
import com.work.app.other.impl.HtmlCacheImpl
import com.work.app.other.impl.UrlTransformerImpl
import com.work.app.repository.UserRepository
import com.work.app.repository.impl.JsCheckerRepositoryImpl
import com.work.app.storage.CommonStorage
import com.work.app.uiCoreCompose.webView.BaseComposeWebViewModel

/**
 * Adds nothing to BaseComposeWebViewModel; every argument is passed through unchanged and in
 * order, and the read-only and enabled flags keep their defaults.
 */
class AboutVersionViewModel(
    bundle: WebViewBundle,
    htmlCache: HtmlCacheImpl,
    userRepo: UserRepository,
    urlTransformer: UrlTransformerImpl,
    jsCheckerImpl: JsCheckerRepositoryImpl,
    commonStorage: CommonStorage,
) : BaseComposeWebViewModel(
    bundle,
    htmlCache,
    userRepo,
    urlTransformer,
    jsCheckerImpl,
    commonStorage,
)
