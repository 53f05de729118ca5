package update;

/** A screen that never shows the forced-update dialog (AppBaseActivity checks for it on resume). */
public interface ForceUpdateExempt {
}
