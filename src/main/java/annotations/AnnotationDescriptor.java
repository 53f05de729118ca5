/*
 * Read-only view of one annotation: its fully qualified name, raw argument map, source and type.
 */
package annotations;

import java.util.Map;

import names.ClientConfig2;

import sources.WidgetTextSemantics;

import types.CoverBlockItem;

public interface AnnotationDescriptor {
    Map getValueArguments();

    ClientConfig2 getFqName();

    WidgetTextSemantics getSource();

    CoverBlockItem getType();
}
