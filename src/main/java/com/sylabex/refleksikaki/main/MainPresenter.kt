/*
 * Starting the presenter makes its view set up views, then listeners.
 */
package com.sylabex.refleksikaki.main

import android.content.Context

class MainPresenter(private val mView: MainView) {

    fun onCreate(context: Context) {
        mView.initView()
        mView.initListener()
    }
}
