/*
 * Callback interface for walking annotation arguments, with one method per argument form (nested,
 * array, enum, plain value) plus visitEnd.
 */
package metadata;

import naming.ClassId;
import naming.Name;
import values.LiteralValue;

public interface MemberVisitor {
    MemberVisitor visitNested(ClassId name, Name descriptor);
    void visitEnd();

    Visitor visitArray(Name descriptor);
    void visitEnumValue(Name descriptor, LiteralValue value);
    void visitValue(Name descriptor, Object value);
    void visitEnumEntry(Name descriptor, ClassId name, Name entryName);
}
