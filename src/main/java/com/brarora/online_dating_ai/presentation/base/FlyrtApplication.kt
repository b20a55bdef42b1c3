/*
 * Application class that inherits BaseApplication and adds nothing of its own.
 */
package com.brarora.online_dating_ai.presentation.base

import com.brarora.mvpkit.core.presentation.base.BaseApplication

class FlyrtApplication : BaseApplication()
