/*
 * Reads the user's credit count from a database path built from the user UUID and caches it in
 * shared preferences. The read starts once, when the view model is created. The subscription is
 * kept in a composite disposable that onCleared clears, so a pending load is dropped when the view
 * model is discarded.
 */
package com.brarora.online_dating_ai.presentation.main

import androidx.lifecycle.ViewModel
import com.brarora.mvpkit.core.data.RawValueFirebaseRepository
import com.brarora.mvpkit.core.util.sharedprefs.SharedPrefsManager
import com.brarora.mvpkit.core.util.tools.RxUtils
import com.brarora.online_dating_ai.constants.CREDITS_SHARED_PREF_PATH
import com.brarora.online_dating_ai.util.getUserUuid
import io.reactivex.disposables.CompositeDisposable

class MainActivityViewModel(
    creditsRepo: RawValueFirebaseRepository<Long> =
        RawValueFirebaseRepository("userData/${getUserUuid()}/credits"),
    private val sharedPrefsManager: SharedPrefsManager = SharedPrefsManager()
) : ViewModel() {
    private val disposable = CompositeDisposable()

    init {
        // Cache the credit count locally; -1 marks a failed load
        disposable.add(RxUtils.defaultSchedulers(creditsRepo.get()).subscribe({
            // toInt keeps only the low 32 bits of the Long, so counts outside the Int range wrap.
            sharedPrefsManager.putInt(CREDITS_SHARED_PREF_PATH, it.toInt())
        }, {
            sharedPrefsManager.putInt(CREDITS_SHARED_PREF_PATH, -1)
        }))
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }
}
