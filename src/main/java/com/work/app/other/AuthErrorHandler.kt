package com.work.app.other

import com.work.app.model.AuthAttempt

/**
 * Интерфейс обработки ошибок авторизации.
 */
interface AuthErrorHandler {
    /**
     * Проверяет, необходимо ли пользователю повторно авторизоваться.
     * @return `true`, если требуется повторный вход, иначе `false`.
     */
    fun needsReauth(attempt: AuthAttempt) : Boolean
}
