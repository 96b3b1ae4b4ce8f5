package app.ui.callbacks

import com.work.app.uiCoreCompose.components.betting.model.Mode

/**
 * Возвращает сохранённый [mode] независимо от переданного значения
 * */
class ModeHandler(val mode: Mode, val index: Int) : (Mode) -> Any? {
    /**
     * The index has no effect, and p1 is ignored. Every index yields mode.
     */
    override fun invoke(p1: Mode): Any? = when (index) {
        0 -> mode
        else -> mode
    }
}
