package com.work.app.ui.authorization.flows.recovery

/**
 * Функция возврата на предыдущую страницу flow.
 */
object PopBackStackFunction : (List<Any?>) -> List<Any?> {
    override fun invoke(stack: List<Any?>): List<Any?> {
        // The last page is never dropped: [A, B] gives [A], while [A] and [] stay unchanged.
        return if (stack.size > 1) stack.dropLast(1) else stack
    }
}
