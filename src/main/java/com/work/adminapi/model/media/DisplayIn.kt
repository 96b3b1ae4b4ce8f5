package com.work.adminapi.model.media

/** Where promo media is shown; sent lower-cased as the display id. */
enum class DisplayIn {
    MAIN, PROMO
}
