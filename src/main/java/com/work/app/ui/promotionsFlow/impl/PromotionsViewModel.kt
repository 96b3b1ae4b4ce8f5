package com.work.app.ui.promotionsFlow.impl

import com.work.app.report.event.promo.PromoScreen

/**
 * Screen value used when reporting promo events from the promotions flow.
 */
val promotionsScreen = PromoScreen.Promotions
