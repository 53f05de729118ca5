/*
 * Groups shared identifier constants for the argument names message, replaceWith, level,
 * expression and imports, each built once through Identifier.of.
 */
package annotations;

import names.Identifier;

public abstract class DeprecatedAnnotationNames {
    public static final Identifier MESSAGE = Identifier.of("message");
    public static final Identifier REPLACE_WITH = Identifier.of("replaceWith");
    public static final Identifier LEVEL = Identifier.of("level");
    public static final Identifier EXPRESSION = Identifier.of("expression");
    public static final Identifier IMPORTS = Identifier.of("imports");
}
