package metadata;

import naming.ClassId;
import naming.Name;
import values.LiteralValue;

/**
 * Callback interface for the elements of an annotation array, with a separate method per element
 * form and visitEnd to close the array.
 */
public interface Visitor {
    void visitConstant(Object value);

    MemberVisitor visitAnnotation(ClassId classId);
    void visitVersion(LiteralValue version);
    void visitEnd();

    void visitClassLiteral(ClassId name, Name descriptor);
}
