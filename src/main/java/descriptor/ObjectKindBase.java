/*
 * Abstract base for ObjectKind that hands its id to CommonHelpers.
 */
package descriptor;

import app.ads.CommonHelpers;

public abstract class ObjectKindBase extends CommonHelpers {

    public ObjectKindBase(int id) {
        super(id);
    }

}
