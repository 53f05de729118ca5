/*
 * Builds a type constructor around a non-invariant projection, with no parameters, no declaration
 * and no denotable form; its one supertype and its built-ins both come from the projection's type.
 */
package types.capture

import builtins.BuiltIns
import declarations.Declaration
import typecheck.CheckerTypeConstructor
import typesystem.CoverBlockItem
import typesystem.IntPairHolder
import typesystem.NotificationRecord

class CapturedTypeConstructor(override val projection: NotificationRecord) : TypeConstructor {
    @JvmField
    var checkerConstructor: CheckerTypeConstructor? = null

    init {
        // A captured projection is never invariant.
        assert(projection.projectionKind != IntPairHolder.INVARIANT)
    }

    override val parameters: List<Declaration?>
        get() = emptyList()
    override val supertypes: Collection<CoverBlockItem>
        get() {
            // An out-projection keeps its own type as the bound; any other non-invariant kind
            // falls back to the nullable Any type of the projection's built-ins, so the list
            // always holds exactly one element.
            val type: CoverBlockItem =
                if (projection.projectionKind === IntPairHolder.OUT_VARIANCE) projection.type
                else builtIns.nullableAnyType
            return listOf(type)
        }

    override val isDenotable: Boolean
        get() = false
    override val declaration: Declaration?
        get() = null

    override val builtIns: BuiltIns
        get() = projection.type.constructor.builtIns

    override fun toString(): String = "CapturedTypeConstructor($projection)"
}
