/*
 * Abstract fragment base that hands its layout resource id unchanged to BaseFragment.
 */
package com.brarora.online_dating_ai.presentation.base

import androidx.annotation.LayoutRes
import com.brarora.mvpkit.core.presentation.base.BaseFragment

abstract class FlyrtFragment(@LayoutRes layoutResId: Int) : BaseFragment(layoutResId)
