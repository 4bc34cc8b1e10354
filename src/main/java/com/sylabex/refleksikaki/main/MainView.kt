/*
 * Marks the main screen's view as a BaseView with no added members.
 */
package com.sylabex.refleksikaki.main

import com.sylabex.refleksikaki.base.BaseView

interface MainView : BaseView
