package com.work.app.storage

interface ChannelStorage {
    var channel: String
}
