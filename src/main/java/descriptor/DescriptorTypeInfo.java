/*
 * Describes a type for descriptors: its name, kind, and indexed children with their names and
 * annotations. The defaults report a non-nullable, non-inline type with no annotations.
 */
package descriptor;

import java.util.List;

import app.ads.CommonHelpers;
import kotlin.collections.EmptyList;

public interface DescriptorTypeInfo {
    default boolean isNullableType() {
        return false;
    }

    int indexOfName(String name);
    int getCount();
    String getNameAt(int index);

    List getAnnotationsAt(int index);
    DescriptorTypeInfo getChild(int index);

    default List getAnnotations() {
        return EmptyList.INSTANCE;
    }

    CommonHelpers getKind();
    String getFqName();
    boolean isAnnotated(int index);

    default boolean isInline() {
        return false;
    }
}
