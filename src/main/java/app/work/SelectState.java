/*
 * Holds five named CodecInfo constants that mark select states, the absence of a result and a
 * parameter clause. Each one is created once as a static shared instance.
 */
package app.work;

import app.debug.CodecInfo;

public abstract class SelectState {
    public static final CodecInfo STATE_REGISTERED = new CodecInfo("STATE_REG", 1);

    public static final CodecInfo STATE_COMPLETED = new CodecInfo("STATE_COMPLETED", 1);

    public static final CodecInfo STATE_CANCELLED = new CodecInfo("STATE_CANCELLED", 1);

    public static final CodecInfo NO_RESULT = new CodecInfo("NO_RESULT", 1);

    public static final CodecInfo PARAM_CLAUSE = new CodecInfo("PARAM_CLAUSE_0", 1);
}
