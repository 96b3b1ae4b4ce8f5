package com.work.api.ext

/**
 * Returns the binomial coefficient ("n choose k"), defined as
 * `n! / (k! * (n - k)!)` for `0 <= k <= n`.
 */
public fun combinations(k: Int, n: Int): Int {
    // A k or n of zero or below returns 1 without building the table.
    if (k <= 0 || n <= 0) return 1
    // Pascal's triangle, e.g. combinations(2, 4) reads table[4][2] = 6.
    val table = Array(n + 1) { IntArray(n + 1) }
    for (i in 0..n) {
        table[i][0] = 1
        table[i][i] = 1
    }
    for (i in 1..n) {
        for (j in 1 until i) {
            table[i][j] = table[i - 1][j - 1] + table[i - 1][j]
        }
    }
    return table[n][k]
}
