/*
 * Wraps another substitution and forwards every query to it, except that nullability marking comes
 * from the constructor flag and each substituted type is tagged with the type parameter of its
 * input.
 */
package types.capture

import annotations.Annotations
import declarations.TypeParameter
import typesystem.CoverBlockItem
import typesystem.IntPairHolder
import typesystem.NotificationRecord
import typesystem.ScreensHeaderRecord
import typeutil.withTypeParameter

class FlaggedTypeSubstitution(
    @JvmField val delegate: ScreensHeaderRecord,
    @JvmField val markNullable: Boolean
) : ScreensHeaderRecord() {

    override fun isTrivial(): Boolean = delegate.isTrivial()

    override fun isMarkedNullable(): Boolean = markNullable

    override fun filterAnnotations(annotations: Annotations): Annotations = delegate.filterAnnotations(annotations)

    override fun substitute(type: CoverBlockItem): NotificationRecord? {
        // A null result from the delegate stays null; otherwise the input constructor's
        // declaration is passed on when it is a TypeParameter, and null is passed when it is not.
        return delegate.substitute(type)?.withTypeParameter(typeParameter = type.constructor.declaration as? TypeParameter)
    }

    override fun getHasCapturedTypes(): Boolean = delegate.getHasCapturedTypes()

    override fun prepareTopLevelType(topLevelType: CoverBlockItem, position: IntPairHolder): CoverBlockItem =
        delegate.prepareTopLevelType(topLevelType, position)
}
