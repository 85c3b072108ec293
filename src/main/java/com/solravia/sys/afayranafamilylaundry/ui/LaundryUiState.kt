package com.solravia.sys.afayranafamilylaundry.ui

import com.solravia.sys.afayranafamilylaundry.data.model.ApiOrder

// State untuk menyimpan data UI
data class LaundryUiState(
    val orders: List<ApiOrder> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isSuccess: Boolean = false
)
