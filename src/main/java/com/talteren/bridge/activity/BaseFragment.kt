package com.talteren.bridge.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A fragment whose view model and view binding come from its type arguments: the view model is
 * created for this fragment, the binding inflated through its static inflate(inflater, parent,
 * attach). Then setupViews, initListener and observeData run, in that order.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    protected lateinit var binding: VB
    protected lateinit var viewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        viewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        binding = (types[1] as Class<*>).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initListener()
        observeData()
    }

    abstract fun setupViews()

    open fun initListener() {}

    open fun observeData() {}
}
