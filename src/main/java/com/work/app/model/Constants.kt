package com.work.app.model

/**
 * True only in QA builds, which show extra messages and use shorter cache lifetimes. This is the
 * production build ("prod" flavour), so it is false.
 */
val IS_QA: Boolean = false

/**
 * The error id when no Sentry event was sent: Sentry's empty event id, which captureException
 * also gives while Sentry is off.
 */
val DEFAULT_SENTRY_ID: String = io.sentry.protocol.SentryId.EMPTY_ID.toString()

/**
 * Build switch: when on, a match's second championship comment replaces the first where it is
 * not blank. Off in this build, so the first comment is shown.
 */
val CHAMP_COMMENT_2_ALLOWED: Boolean = false
