/*
 * Enumerates three app destinations, each carrying the label text and Material icon shown for it.
 */
package com.solravia.sys.afayranafamilylaundry

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.ui.graphics.vector.ImageVector

enum class AppDestinations(
    val label: String,
    val icon: ImageVector,
) {
    /**
     * Declaration order fixes the ordinals, so HOME is 0 and PROFILE is 2.
     */
    HOME("Home", Icons.Default.Home),
    ORDER("Order", Icons.Default.ShoppingCart),
    PROFILE("Profile", Icons.Default.AccountBox),
}
