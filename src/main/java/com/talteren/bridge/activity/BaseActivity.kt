/*
 * Subclasses name their view model and binding as type arguments. onCreate finds both by
 * reflection, builds them, sets the binding's root as the content view, and then runs ten empty
 * open hooks, so a subclass overrides only the hooks it needs. mBinding and mViewModel are
 * lateinit and set there, so reading them before onCreate throws.
 */
package com.talteren.bridge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass

/**
 * Base of the app's screens: creates the view model and inflates the binding from the type
 * arguments, then calls the hooks in order (views, data, listeners, observers, requests).
 */
abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mBinding: VB
    lateinit var mViewModel: VM
    lateinit var mContext: Context

    val binding: VB
        @JvmName("binding") get() = mBinding
    val viewModel: VM
        @JvmName("viewModel") get() = mViewModel
    val context: Context
        @JvmName("context") get() = this

    fun getBinding(): VB = mBinding

    /** Starts another screen of the app, with the extras the block puts on its Intent. */
    inner class ActivityLauncher {
        fun launch(target: KClass<out Activity>, block: Intent.() -> Unit = {}) {
            startActivity(Intent(this@BaseActivity, target.java).apply(block))
        }
    }

    val mActivityLauncher = ActivityLauncher()

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        var type: Class<*>? = javaClass
        // Climbs from the runtime class to the first superclass declared with type arguments. For
        // example, MainActivity : BaseActivity<MainVM, ActivityMainBinding>() stops at once, while
        // a plain intermediate subclass is skipped. If no such superclass exists, type ends null
        // and the !! throws.
        while (type != null && type.genericSuperclass !is ParameterizedType) type = type.superclass
        val args = (type!!.genericSuperclass as ParameterizedType).actualTypeArguments
        // The first type argument must be a concrete ViewModel class, and the second a binding
        // class with a static inflate(LayoutInflater). A type variable in either place makes the
        // cast fail.
        mViewModel = ViewModelProvider(this)[args[0] as Class<VM>]
        mBinding = (args[1] as Class<VB>).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(mBinding.root)
        initImmersionBar()
        initView()
        initData()
        initListener()
        bindListeners()
        createObserver()
        observeData()
        observeViewModel()
        loadData()
        requestData()
    }

    open fun initImmersionBar() {}
    open fun initView() {}
    open fun initData() {}
    open fun initListener() {}
    open fun bindListeners() {}
    open fun createObserver() {}
    open fun observeData() {}
    open fun observeViewModel() {}
    open fun loadData() {}
    open fun requestData() {}

    fun showToast(text: String?) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
