/*
 * Coroutine body that writes stored values back into the view model's sink, but only while
 * showState holds a ShowEvent. With restoreOriginal true it writes initialValues; otherwise it
 * writes editedValues, which AutocompleteValuesSaver records only when the values differed from
 * the originals.
 */
package app.payment2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.form2.MutableSink;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class ShowEventSaver extends SuspendLambda implements Function2 {
    public final ToggleViewModel viewModel;
    public final boolean restoreOriginal;

    public ShowEventSaver(ToggleViewModel toggleViewModel, boolean restoreOriginal, Continuation continuation) {
        super(2, continuation);
        this.viewModel = toggleViewModel;
        this.restoreOriginal = restoreOriginal;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies carry the view model and the flag; the scope argument is not kept.
        return new ShowEventSaver(this.viewModel, this.restoreOriginal, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowEventSaver)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Any other show state leaves the sink untouched.
        if(this.viewModel.showState.getValue() instanceof ShowEvent) {
            // Either push the original values back, or the values edited since
            if(this.restoreOriginal) {
                ToggleViewModel currentViewModel = this.viewModel;
                LinkedHashMap initialValues = currentViewModel.initialValues;
                // With no initial values recorded, restoring writes nothing.
                if(initialValues != null) {
                    ((MutableSink)currentViewModel.holder.sink).setValues(initialValues);
                }
            }
            else {
                ToggleViewModel currentViewModel = this.viewModel;
                Map editedValues = currentViewModel.editedValues;
                // When no edit was recorded, an empty map is written rather than skipping the
                // write, so applying still sets the sink.
                if(editedValues == null) {
                    editedValues = MapsKt.emptyMap();
                }
                ((MutableSink)currentViewModel.holder.sink).setValues(editedValues);
            }
        }
        return Unit.INSTANCE;
    }
}
