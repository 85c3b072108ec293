/*
 * A Hilt ViewModel with no dependencies, state or methods.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.home

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor() : ViewModel()
