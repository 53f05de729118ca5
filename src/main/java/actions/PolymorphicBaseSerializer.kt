/*
 * Serializer for an open polymorphic base class whose descriptor has a string "type" element and a
 * contextual "value" element, and carries the class annotations given at construction. The
 * descriptor is built lazily from classAnnotations, so the annotations must be set before its
 * first read.
 */
package actions

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlin.reflect.KClass

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class PolymorphicBaseSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    var classAnnotations: List<Annotation> = emptyList()

    constructor(baseClass: KClass<T>, annotations: Array<Annotation>) : this(baseClass) {
        // Runs after the primary constructor, so the annotations are in place before the
        // descriptor can be read.
        classAnnotations = annotations.asList()
    }

    // The descriptor is built once, on first access
    val lazyDescriptor: Lazy<SerialDescriptor> = lazy(LazyThreadSafetyMode.PUBLICATION) {
        buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN) {
            element("type", String.serializer().descriptor)
            element("value", buildSerialDescriptor("kotlin.Polymorphic", SerialKind.CONTEXTUAL))
            annotations = classAnnotations
        }
    }
    /**
     * Reads through lazyDescriptor, so changes to classAnnotations after the first read never
     * reach the descriptor.
     */
    override val descriptor: SerialDescriptor by lazyDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
