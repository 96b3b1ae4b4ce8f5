package com.work.app.util

open class UniqIncrementObject {
    companion object{
        /**
         * Starts at 0 in every process; post-increment makes the first nextId return 0.
         */
        private var counter: Int = 0

        /**
         * Функция обладает побочным эффектом для [counter].
         * @return Уникальное для каждого запуска программы число
         */
        fun nextId(): Int = counter++
    }
}
