/*
 * Concrete mapper that adds nothing and passes the language settings to the base.
 */
package com.work.app.ui.bonusInfoDialogFlow.impl

import com.work.app.storage.LanguageSettings

class BonusInfoDialogContentMapperImpl(
    languageSettings: LanguageSettings
) : BaseBonusInfoDialogContentMapperImpl(languageSettings)
