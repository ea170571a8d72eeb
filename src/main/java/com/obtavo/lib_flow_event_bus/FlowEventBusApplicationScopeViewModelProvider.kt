package com.obtavo.lib_flow_event_bus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** View models that live as long as the application, such as the flow event bus. */
object FlowEventBusApplicationScopeViewModelProvider {
    private val store = ViewModelStore()
    private val provider = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())

    @JvmStatic
    fun <T : ViewModel> getViewModel(clazz: Class<T>): T = provider[clazz]

    @JvmStatic
    fun <T : ViewModel> get(clazz: Class<T>): T = getViewModel(clazz)

    @JvmStatic
    fun <T : ViewModel> getApplicationScopeViewModel(clazz: Class<T>): T = getViewModel(clazz)

    val instance get() = this
}
