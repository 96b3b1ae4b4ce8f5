package com.work.app.repository

/**
 * Declares no members; implementers take on no obligations through it.
 */
interface JsCheckerRepository
