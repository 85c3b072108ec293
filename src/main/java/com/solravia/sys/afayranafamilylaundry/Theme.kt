/*
 * Wraps content in a Material 3 light color scheme whose only override is a green primary. Every
 * other color keeps the library default.
 */
package com.solravia.sys.afayranafamilylaundry

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The laundry's green, as the cashier screens draw their top bars.
@Composable
fun AfayranaFamilyLaundryTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = Color(0xFF2E7D32)), content = content)
}
