/*
 * Maps the ordinals of three pd.b_2 constants, NUMBER, STRING and BOOLEAN, to case numbers 1 to 3;
 * any other ordinal stays 0.
 */
package json.adapters;

public abstract class TokenTypeSwitchMap {
    public static final int[] $SwitchMap$pd$b_2 = new int[pd.b_2.values().length];

    static {
        try {
            $SwitchMap$pd$b_2[pd.b_2.NUMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pd$b_2[pd.b_2.STRING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pd$b_2[pd.b_2.BOOLEAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
