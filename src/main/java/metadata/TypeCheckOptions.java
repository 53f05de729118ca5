/*
 * Immutable set of type-check flags plus three linked option objects; a bit mask passed to the
 * constructor selects which arguments fall back to defaults.
 */
package metadata;

public final class TypeCheckOptions {
    public final boolean isLenient;
    public final boolean isStrict;
    public final boolean skipPreRelease;
    public final boolean skipBuiltins;
    public final boolean isOptional;
    public final TypeCheckOptions fallback;
    public final boolean useDefault;
    public final TypeCheckOptions defaultValue;
    public final TypeCheckOptions alternative;
    public final boolean isFallbackEnabled;
    public static final TypeCheckOptions DEFAULT;
    static {
        // Mask 1023 has bits 0 to 9 all set, so every argument is replaced. isLenient, isStrict
        // and useDefault become true, the other booleans false, and fallback, defaultValue and
        // alternative become null.
        TypeCheckOptions fallbackOptions = new TypeCheckOptions(false, false, false, false, false, null, false, null, null, false, 1023);
        // Mask 988 sets bits 2, 3, 4, 6, 7, 8 and 9. The passed false values for isLenient and
        // isStrict therefore stay, and fallback stays fallbackOptions. defaultValue and
        // alternative are copied from it, so they also become fallbackOptions.
        DEFAULT = new TypeCheckOptions(false, false, false, false, false, fallbackOptions, false, null, null, false, 988);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public TypeCheckOptions(boolean isLenient, boolean isStrict, boolean skipPreRelease, boolean skipBuiltins, boolean isOptional, TypeCheckOptions fallback, boolean useDefault, TypeCheckOptions defaultValue, TypeCheckOptions alternative, boolean isFallbackEnabled, int defaultsMask) {
        super();
        if ((defaultsMask & 1) != 0) {
            isLenient = true;
        }

        if ((defaultsMask & 2) != 0) {
            isStrict = true;
        }

        if ((defaultsMask & 4) != 0) {
            skipPreRelease = false;
        }

        if ((defaultsMask & 8) != 0) {
            skipBuiltins = false;
        }

        if ((defaultsMask & 16) != 0) {
            isOptional = false;
        }

        if ((defaultsMask & 32) != 0) {
            fallback = null;
        }

        if ((defaultsMask & 64) != 0) {
            useDefault = true;
        }

        // Runs after the bit-32 step, so when that bit is also set, defaultValue and alternative
        // receive the already-nulled fallback, as in the 1023 options.
        if ((defaultsMask & 128) != 0) {
            defaultValue = fallback;
        }

        if ((defaultsMask & 256) != 0) {
            alternative = fallback;
        }

        if ((defaultsMask & 512) != 0) {
            isFallbackEnabled = false;
        }
        this.isLenient = isLenient;
        this.isStrict = isStrict;
        this.skipPreRelease = skipPreRelease;
        this.skipBuiltins = skipBuiltins;
        this.isOptional = isOptional;
        this.fallback = fallback;
        this.useDefault = useDefault;
        this.defaultValue = defaultValue;
        this.alternative = alternative;
        this.isFallbackEnabled = isFallbackEnabled;
    }
}
