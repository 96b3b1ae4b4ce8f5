package com.work.app.model

/**
 * True only in QA builds, which show extra messages and use shorter cache lifetimes. This is the
 * production build ("prod" flavour), so it is false.
 */
val IS_QA: Boolean = false
