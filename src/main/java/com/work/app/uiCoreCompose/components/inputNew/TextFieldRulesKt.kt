package com.work.app.uiCoreCompose.components.inputNew
