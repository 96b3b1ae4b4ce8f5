package com.work.app.report

/**
 * The analytics destinations whose screens the remote settings can allow one by one.
 */
enum class AnalyticsType {
    APPSFLYER,
    CLICK_HOUSE_V1,
    CLICK_HOUSE_V2,
    FIREBASE,
}
