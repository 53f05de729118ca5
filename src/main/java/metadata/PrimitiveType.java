/*
 * A primitive type descriptor that records which PrimitiveKind it stands for.
 */
package metadata;

import jvm.PrimitiveKind;

public final class PrimitiveType extends PrimitiveTypeBase {
    public final PrimitiveKind primitiveType;

    public PrimitiveType(PrimitiveKind primitiveType) {
        this.primitiveType = primitiveType;
    }
}
