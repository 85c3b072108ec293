package com.solravia.sys.afayranafamilylaundry.utils

object Constants {
    // The system property laundry.base.url points the app at another server (the stub API).
    val BASE_URL: String = System.getProperty("laundry.base.url", "https://shop.example/")
    val API_URL = "${BASE_URL}api/"
}
