/*
 * Two shared scalar kinds, ANY and NOTHING, both created with id 26, so only the instance tells
 * them apart.
 */
package descriptor;

public final class ScalarKind extends KindBase {
    public static final ScalarKind ANY;
    public static final ScalarKind NOTHING;

    public ScalarKind(int id) {
        super(id);
    }

    static {
        ScalarKind k = new ScalarKind(26);
        ANY = k;
        ScalarKind k2 = new ScalarKind(26);
        NOTHING = k2;
    }
}
