/*
 * Iterable collection of annotations that can be checked for emptiness or searched by fully
 * qualified name.
 */
package annotations;

import markers.CollectionMarker;

import names.ClientConfig2;

public interface Annotations extends Iterable, CollectionMarker {
    AnnotationDescriptor findAnnotation(ClientConfig2 fqName);

    boolean isEmpty();
    boolean hasAnnotation(ClientConfig2 fqName);
}
