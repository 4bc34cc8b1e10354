package com.sylabex.refleksikaki.menu

import android.content.Context

class MenuPresenter(private val mView: MenuView) {

    /**
     * initView fills the adapter before initListener sets its click listener.
     */
    fun onCreate(context: Context) {
        mView.initView()
        mView.initListener()
    }
}
