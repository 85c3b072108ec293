/*
 * Marks the application class as the Hilt dependency-injection root for the app.
 */
package com.solravia.sys.afayranafamilylaundry

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class AfayranaApplication : Hilt_AfayranaApplication()
