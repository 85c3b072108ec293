/*
 * A Hilt-injected ViewModel that receives the app repository and exposes nothing else.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.order

import androidx.lifecycle.ViewModel
import com.solravia.sys.afayranafamilylaundry.data.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OrderViewModel @Inject constructor(
    private val repository: AppRepository
) : ViewModel()
