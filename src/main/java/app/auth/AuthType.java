/*
 * Lists three auth kinds: UNKNOWN, MPE and UPGRADE_TOKEN.
 */
package app.auth;

public enum AuthType {
    UNKNOWN,
    MPE,
    UPGRADE_TOKEN
}
