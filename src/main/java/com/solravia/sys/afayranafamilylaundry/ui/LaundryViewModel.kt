/*
 * Holds the order screen's state and runs the three server operations in viewModelScope. Each
 * operation sets isLoading, calls the repository, and then writes the result or an error message
 * into one LaundryUiState. Every change replaces the whole state through copy(), which lets
 * Compose observe it. A status update triggers a full refetch instead of editing the list locally.
 */
package com.solravia.sys.afayranafamilylaundry.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solravia.sys.afayranafamilylaundry.data.model.OrderRequest
import com.solravia.sys.afayranafamilylaundry.data.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LaundryViewModel @Inject constructor(
    private val repository: AppRepository
) : ViewModel() {

    /**
     * The mutable backing state stays private, and the UI gets a read-only State.
     */
    private val _uiState = mutableStateOf(LaundryUiState())
    val uiState: State<LaundryUiState> = _uiState

    fun fetchOrders() {
        viewModelScope.launch {
            // Clearing errorMessage stops an earlier failure from showing during the new load.
            // copy() keeps the current orders visible while loading.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            try {
                val response = repository.getOrders()
                if (response.isSuccessful) {
                    // An empty successful body becomes an empty list, so orders is never null.
                    _uiState.value = _uiState.value.copy(
                        orders = response.body() ?: emptyList(),
                        isLoading = false
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = "Gagal mengambil data dari server"
                    )
                }
            } catch (e: Exception) {
                // Thrown failures, such as network errors, end up here, unlike HTTP error codes,
                // which take the else branch above.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Gagal terhubung ke server Cemara"
                )
            }
        }
    }

    fun createNewOrder(name: String, service: String, wa: String) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
            try {
                val orderRequest = OrderRequest(name, service, wa)
                val response = repository.createOrder(orderRequest)
                // Success needs both a 2xx HTTP code and a body whose status field is "success". A
                // 200 response carrying another status counts as a failure.
                if (response.isSuccessful && response.body()?.status == "success") {
                    _uiState.value = _uiState.value.copy(isLoading = false, isSuccess = true)
                } else {
                    // Uses the server's message when the body has one, otherwise a fixed text.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = response.body()?.message ?: "Gagal membuat pesanan"
                    )
                }
            } catch (e: Exception) {
                // Unlike fetchOrders, this branch shows the exception's own message when it has
                // one.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "Terjadi kesalahan koneksi"
                )
            }
        }
    }

    // Fungsi Update Status Pesanan
    fun updateOrderStatus(orderId: String, newStatus: String) {
        // This path never sets isLoading, so the UI shows no progress during the update.
        viewModelScope.launch {
            try {
                val response = repository.updateOrderStatus(orderId, newStatus)
                // A non-success response leaves the state unchanged, and only a thrown exception
                // sets an error.
                if (response.isSuccessful && response.body()?.status == "success") {
                    // Refresh data setelah berhasil update agar UI terbarui otomatis
                    fetchOrders()
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(errorMessage = "Gagal update status")
            }
        }
    }

    /**
     * Clears the one-shot outcome flags so a later read of uiState does not see the previous
     * result again.
     */
    fun resetStatus() {
        _uiState.value = _uiState.value.copy(isSuccess = false, errorMessage = null)
    }
}
