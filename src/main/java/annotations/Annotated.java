/*
 * Lets a type expose its set of annotations through one getter.
 */
package annotations;

public interface Annotated {
    Annotations getAnnotations();
}
