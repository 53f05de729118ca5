/*
 * Base for primitive type descriptors that owns one shared PrimitiveType per JVM primitive kind,
 * eight in all, and renders any instance through TypeFormatter.
 */
package metadata;

import jvm.PrimitiveKind;

public abstract class PrimitiveTypeBase {
    public static final PrimitiveType booleanType;
    public static final PrimitiveType charType;
    public static final PrimitiveType byteType;
    public static final PrimitiveType shortType;
    public static final PrimitiveType intType;
    public static final PrimitiveType floatType;
    public static final PrimitiveType longType;
    public static final PrimitiveType doubleType;

    static {
        // The instances are subclass objects created in this base class's static initializer.
        // Initializing PrimitiveType first initializes this class, so the constants are ready
        // whichever class is used first.
        PrimitiveType primitiveType2 = new PrimitiveType(PrimitiveKind.BOOLEAN);
        booleanType = primitiveType2;
        PrimitiveType primitiveType3 = new PrimitiveType(PrimitiveKind.CHAR);
        charType = primitiveType3;
        PrimitiveType primitiveType4 = new PrimitiveType(PrimitiveKind.BYTE);
        byteType = primitiveType4;
        PrimitiveType primitiveType5 = new PrimitiveType(PrimitiveKind.SHORT);
        shortType = primitiveType5;
        PrimitiveType primitiveType6 = new PrimitiveType(PrimitiveKind.INT);
        intType = primitiveType6;
        PrimitiveType primitiveType7 = new PrimitiveType(PrimitiveKind.FLOAT);
        floatType = primitiveType7;
        PrimitiveType primitiveType8 = new PrimitiveType(PrimitiveKind.LONG);
        longType = primitiveType8;
        PrimitiveType primitiveType9 = new PrimitiveType(PrimitiveKind.DOUBLE);
        doubleType = primitiveType9;
    }

    @Override
    public final String toString() {
        return TypeFormatter.format(this);
    }
}
