// Stand-in for Firebase Realtime Database's @PropertyName (not served here): a marker, read by nobody.
package com.google.firebase.database

@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class PropertyName(val value: String)
