package app.focus;

/**
 * Ten constants. getEntries returns them in declaration order, built once at class load.
 */
public enum SignUpOptInType {
    Checkbox,
    CheckboxWithPrefilledEmail,
    CheckboxWithPrefilledEmailAndPhone,
    Implied,
    ImpliedWithPrefilledEmail,
    DefaultOptInWithAllPrefilled,
    DefaultOptInWithSomePrefilled,
    DefaultOptInWithNonePrefilled,
    SignUpOptInMobileChecked,
    SignUpOptInMobilePrechecked;

    private static final ds.a_2 $ENTRIES = a.a_2.C(values());

    public static ds.a_2 getEntries() {
        return $ENTRIES;
    }
}
