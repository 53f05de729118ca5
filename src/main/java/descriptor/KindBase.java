/*
 * Abstract kind base that hands its id to CommonHelpers.
 */
package descriptor;

import app.ads.CommonHelpers;

public abstract class KindBase extends CommonHelpers {

    public KindBase(int id) {
        super(id);
    }

}
