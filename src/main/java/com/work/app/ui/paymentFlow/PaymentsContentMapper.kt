/*
 * Declares an empty interface that has no members to implement.
 */
package com.work.app.ui.paymentFlow

interface PaymentsContentMapper
