/*
 * Outcome of a print: Success, or Error carrying a user-facing message.
 */
package com.solravia.sys.afayranafamilylaundry.utils

sealed class PrintResult {
    object Success : PrintResult()
    data class Error(val message: String) : PrintResult()
}
