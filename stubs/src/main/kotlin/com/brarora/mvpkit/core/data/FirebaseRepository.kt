// Stand-in for the maker's library com.brarora.mvpkit (not served): repositories on the Firebase Realtime Database.
package com.brarora.mvpkit.core.data

import com.brarora.mvpkit.core.domain.model.Item
import com.brarora.mvpkit.core.domain.repository.BaseRepository
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.ParameterizedType

/**
 * Keeps the items under firebasePath, each at firebasePath/<uuid>. The DTO class is read from the
 * subclass's type arguments.
 */
abstract class FirebaseRepository<D : DTO, M : Item>(
    firebasePath: String,
    private val mapper: DTOMapper<D, M>
) : BaseRepository<M> {
    private val reference = FirebaseDatabase.getInstance().getReference(firebasePath)

    @Suppress("UNCHECKED_CAST")
    private val dtoClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<D>

    override fun getAll(): Observable<List<M>> = Observable.create { emitter ->
        val listener = reference.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                emitter.onNext(snapshot.children.mapNotNull { it.getValue(dtoClass) }.map(mapper::toDomain))
            }

            override fun onCancelled(error: DatabaseError) {
                emitter.onError(error.toException())
            }
        })
        emitter.setCancellable { reference.removeEventListener(listener) }
    }

    override fun insertAll(items: List<M>): Completable = Completable.fromAction {
        items.forEach { reference.child(it.uuid).setValue(mapper.toDTO(it)) }
    }

    companion object {
        fun userData(userUuid: String, path: String) = "userData/$userUuid/$path"
    }
}

/** Reads the value at path once; fails when there is none. */
class RawValueFirebaseRepository<T>(path: String) {
    private val reference = FirebaseDatabase.getInstance().getReference(path)

    @Suppress("UNCHECKED_CAST")
    fun get(): Single<T> = Single.create { emitter ->
        reference.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) emitter.onSuccess(snapshot.value as T)
                else emitter.onError(NoSuchElementException("No value at ${reference.key}"))
            }

            override fun onCancelled(error: DatabaseError) {
                emitter.onError(error.toException())
            }
        })
    }
}

/** Sets the value at a path; null removes it. */
class SimpleWriteFirebaseRepository {
    fun write(path: String, value: Any?) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value)
    }
}
