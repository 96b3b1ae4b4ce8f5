package com.work.app.uiCoreCompose.components.flexible

/**
 * 傳給各 item 的 callback 所實作的標記介面
 */
interface FlexibleCallback
