package com.sylabex.refleksikaki.base

/**
 * What a presenter calls on its screen, in this order: initView, then initListener.
 */
interface BaseView {
    fun initView()
    fun initListener()
}
