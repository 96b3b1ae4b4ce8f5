/*
 * Fixed-message Throwable signalling that the special offers have changed.
 */
package com.work.app.model.exception

class SpecialOffersChangedException : Throwable("Special offers changed")
