/*
 * Gives activities a fixed startup order. onCreate runs preInit, then the subclass's initView,
 * then initStatusBar, then initData, so initData can rely on views already being built.
 */
package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.LiveStudioColors
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity: AppCompatActivity() {
    val viewCache = mutableMapOf<Int, View>()

    /**
     * 初始化状态栏
     */
    open fun initStatusBar(){
        // The default is dark status-bar text on a white bar with fitsSystemWindows; subclasses
        // override initStatusBar to change it.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(LiveStudioColors.color_white)
            .fitsSystemWindows(true)
            .init()
    }

    fun preInit() {

    }

    /**
     * 初始化views
     */
    abstract fun initView()



    /**
     * 初始化数据
     */
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preInit()
        initView()
        initStatusBar()
        initData()
    }
}
