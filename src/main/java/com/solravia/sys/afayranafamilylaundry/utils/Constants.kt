package com.solravia.sys.afayranafamilylaundry.utils

object Constants {
    const val BASE_URL = "https://shop.example/" 
    const val API_URL = "${BASE_URL}api/"
}
