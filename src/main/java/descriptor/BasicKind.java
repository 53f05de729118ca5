/*
 * Four shared kind singletons. All four are built with the same id 26, so they differ only as
 * separate object instances.
 */
package descriptor;

public final class BasicKind extends BasicKindBase {
    public static final BasicKind BASIC_A;
    public static final BasicKind BASIC_B;
    public static final BasicKind BASIC_C;
    public static final BasicKind BASIC_D;

    public BasicKind(int id) {
        super(id);
    }

    static {
        BasicKind k = new BasicKind(26);
        BASIC_A = k;
        BasicKind k2 = new BasicKind(26);
        BASIC_B = k2;
        BasicKind k3 = new BasicKind(26);
        BASIC_C = k3;
        BasicKind k4 = new BasicKind(26);
        BASIC_D = k4;
    }
}
