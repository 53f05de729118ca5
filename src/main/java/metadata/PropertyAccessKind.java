/*
 * Three ways to reach a property: the property itself, its backing field, or its delegate field.
 */
package metadata;

public enum PropertyAccessKind {
    PROPERTY,
    BACKING_FIELD,
    DELEGATE_FIELD
}
