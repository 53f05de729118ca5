/*
 * Holds one shared AnnotationHolderValue, created once when this class is first loaded.
 */
package annotations;

public final class AnnotationHolder {
    public static final AnnotationHolderValue instance = new AnnotationHolderValue();
}
