// Stand-in for the maker's library com.brarora.mvpkit (not served): repository contract.
package com.brarora.mvpkit.core.domain.repository

import io.reactivex.Completable
import io.reactivex.Observable

interface BaseRepository<T> {
    fun getAll(): Observable<List<T>>
    fun insertAll(items: List<T>): Completable
}
