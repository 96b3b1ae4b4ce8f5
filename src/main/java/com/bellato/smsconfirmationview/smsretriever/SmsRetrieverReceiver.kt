/*
 * Passes successful SMS retrieval broadcasts to subclasses. When the action matches and the status
 * code is 0, the consent intent from the extras goes to onConsentIntentReceived; any other
 * broadcast is dropped.
 */
package com.bellato.smsconfirmationview.smsretriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.Status

abstract class SmsRetrieverReceiver : BroadcastReceiver() {
    /**
     * Marked final so subclasses can't skip these checks; missing extras, or an extra that isn't a
     * Status, makes status null and ends the call.
     */
    final override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.google.android.gms.auth.api.phone.SMS_RETRIEVED") return

        val extras = intent.extras

        val status = extras?.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as? Status
        // Status code 0 means the retrieval succeeded
        if (status?.statusCode == 0) {
            val consentIntent = extras
                ?.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
            if (consentIntent != null) onConsentIntentReceived(consentIntent)
        }
    }

    /**
     * Called at most once per broadcast, and only with a non-null consent intent.
     */
    abstract fun onConsentIntentReceived(consentIntent: Intent)
}
