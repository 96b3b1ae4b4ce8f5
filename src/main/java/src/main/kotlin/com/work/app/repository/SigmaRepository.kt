package com.work.app.repository

/**
 * Declares no members, so implementing it requires no methods.
 */
interface SigmaRepository
