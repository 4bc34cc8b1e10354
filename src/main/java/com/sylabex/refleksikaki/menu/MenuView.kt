package com.sylabex.refleksikaki.menu

import com.sylabex.refleksikaki.base.BaseView

/**
 * Declares nothing of its own. MenuPresenter needs only the initView and initListener it gets
 * through BaseView.
 */
interface MenuView : BaseView
