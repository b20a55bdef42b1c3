/*
 * Abstract activity base that passes its layout resource straight through to BaseActivity.
 */
package com.brarora.online_dating_ai.presentation.base

import androidx.annotation.LayoutRes
import com.brarora.mvpkit.core.presentation.base.BaseActivity

abstract class FlyrtActivity(@LayoutRes layout: Int) : BaseActivity(layout) {
}
