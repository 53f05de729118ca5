/*
 * Table from FieldVisibility ordinals to switch case numbers (HIDDEN 1, OPTIONAL 2, REQUIRED 3);
 * any other slot stays 0.
 */
package app.payment2;

public abstract class FieldVisibilityMap {
    public static final int[] $SwitchMap$so$r;

    static {
        int[] map = new int[FieldVisibility.values().length];
        // A constant absent at run time raises NoSuchFieldError, caught so its slot stays 0 and
        // class loading continues.
        try {
            map[FieldVisibility.HIDDEN.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            map[FieldVisibility.OPTIONAL.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            map[FieldVisibility.REQUIRED.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        $SwitchMap$so$r = map;
    }
}
