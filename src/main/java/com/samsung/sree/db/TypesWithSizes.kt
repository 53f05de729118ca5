/*
 * Value record of a type's total size, element count and size bounds.
 */
package com.samsung.sree.db

 data class TypesWithSizes(
     val type: String,
     val totalSize: Long,
     val elements: Long,
     val minSize: Long,
     val maxSize: Long
 )
