/*
 * A javax.inject scope annotation, kept at runtime and included in generated docs.
 */
package com.talromex.newretail.data

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Scope
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class ActivityScoped
