// Stand-in for the maker's library com.brarora.mvpkit (not served): data types and mappers.
package com.brarora.mvpkit.core.data

/** Marker for the classes stored in the database. */
interface DTO

interface DTOMapper<D : DTO, M> {
    fun toDomain(dto: D): M
    fun toDTO(domain: M): D
}
