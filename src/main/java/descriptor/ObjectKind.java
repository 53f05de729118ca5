/*
 * Declares nine shared object kinds, from UNIT to LONG_KIND, each created once in the static
 * initializer.
 */
package descriptor;

public final class ObjectKind extends ObjectKindBase {
    public static final ObjectKind UNIT;
    public static final ObjectKind NUMBER;
    public static final ObjectKind STRING;
    public static final ObjectKind BOOLEAN_KIND;
    public static final ObjectKind CHAR_KIND;
    public static final ObjectKind BYTE_KIND;
    public static final ObjectKind SHORT_KIND;
    public static final ObjectKind INT_KIND;
    public static final ObjectKind LONG_KIND;

    public ObjectKind(int id) {
        super(id);
    }

    static {
        // Every instance gets the same id 26, so the id alone does not separate them; only the
        // instance references do.
        ObjectKind k = new ObjectKind(26);
        UNIT = k;
        ObjectKind k2 = new ObjectKind(26);
        NUMBER = k2;
        ObjectKind k3 = new ObjectKind(26);
        STRING = k3;
        ObjectKind k4 = new ObjectKind(26);
        BOOLEAN_KIND = k4;
        ObjectKind k5 = new ObjectKind(26);
        CHAR_KIND = k5;
        ObjectKind k6 = new ObjectKind(26);
        BYTE_KIND = k6;
        ObjectKind k7 = new ObjectKind(26);
        SHORT_KIND = k7;
        ObjectKind k8 = new ObjectKind(26);
        INT_KIND = k8;
        ObjectKind k9 = new ObjectKind(26);
        LONG_KIND = k9;
    }
}
