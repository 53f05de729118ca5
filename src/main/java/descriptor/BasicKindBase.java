/*
 * Abstract intermediate kind type that passes its id to CommonHelpers.
 */
package descriptor;

import app.ads.CommonHelpers;

public abstract class BasicKindBase extends CommonHelpers {

    public BasicKindBase(int id) {
        super(id);
    }

}
