package com.work.app.koin

import com.work.app.repository.JsCheckerRepository

/**
 * It adds no members, so it compiles only while JsCheckerRepository has no abstract members.
 */
internal class PreviewJsCheckerRepository : JsCheckerRepository
