/*
 * Restart lambda that reruns ProgressForms.progressFormContent with the seven values captured in
 * its constructor and the Composer from invoke's first argument. Its second argument is ignored,
 * and it returns kotlin.Unit.INSTANCE.
 */
package app.focus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import app.form2.SignUpParams;
import app.signup.InputStep;

public final class ProgressFormContent implements kotlin.jvm.functions.Function2 {
    public final boolean filter;
    public final FocusRequester emit;
    public final InputStep enabled;
    public final kotlin.jvm.functions.Function2 event;
    public final int index;
    public final SignUpParams invoke;
    public final boolean loading;
    public final int title;
    public final int defaultFlags;
    public ProgressFormContent(boolean filter, SignUpParams invoke, InputStep enabled, int index, FocusRequester emit, boolean loading, kotlin.jvm.functions.Function2 event, int title, int defaultFlags) {
        super();
        this.filter = filter;
        this.invoke = invoke;
        this.enabled = enabled;
        this.index = index;
        this.emit = emit;
        this.loading = loading;
        this.event = event;
        this.title = title;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // title is the changed-flags word here. Its lowest bit is set before updateChangedFlags,
        // so 4 becomes 5, while defaultFlags is passed on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(title | 1);
        ProgressForms.progressFormContent(filter, invoke, enabled, index, emit, loading, event, composer, updateChangedFlags, defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
