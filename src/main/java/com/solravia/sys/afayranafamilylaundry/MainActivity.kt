/*
 * Hosts the Compose UI: after the Hilt-enabled superclass setup, it turns on edge-to-edge drawing
 * and sets MainScreen as the content, wrapped in the app theme.
 */
package com.solravia.sys.afayranafamilylaundry

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            AfayranaFamilyLaundryTheme {
                MainScreen()
            }
        }
    }
}
