package com.solravia.sys.afayranafamilylaundry.utils

import java.text.NumberFormat
import java.util.Locale

/**
 * Indonesian rupiah without decimals, for example Rp6.000, whatever the device locale is.
 */
fun formatRupiah(value: Double): String =
    NumberFormat.getCurrencyInstance(Locale("id", "ID")).apply { maximumFractionDigits = 0 }.format(value)
