/*
 * Builds a table once, when the class loads, that maps PushNotificationType ordinals to the case
 * numbers 1 and 2 used by switch statements. Any other ordinal stays 0.
 */
package app.notify;

public abstract class PushTypeSwitchMap {
    public static final int[] $SwitchMap$app$notify$PushNotificationType;

    static {
        int[] iArr = new int[PushNotificationType.values().length];
        // Each catch lets initialization continue if that constant is absent at run time.
        try {
            iArr[PushNotificationType.FCM.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PushNotificationType.EVENT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$notify$PushNotificationType = iArr;
    }
}
