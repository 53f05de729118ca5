/*
 * Coroutine body that receives a map of form values wrapped in ValueWrapper and reports whether
 * they match the view model's initial values. It acts only while showState already holds a
 * ShowEvent: it unwraps the values, records them as editedValues when they differ, and publishes a
 * new ShowEvent whose flag is true when nothing changed. ShowEventSaver later writes editedValues
 * or initialValues back.
 */
package app.payment2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import app.values.ValueWrapper;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class AutocompleteValuesSaver extends SuspendLambda implements Function2 {
    public final ToggleViewModel viewModel;
    public Object values;

    public AutocompleteValuesSaver(ToggleViewModel toggleViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = toggleViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AutocompleteValuesSaver saver = new AutocompleteValuesSaver(this.viewModel, continuation);
        saver.values = value;
        return saver;
    }

    @Override
    public final Object invoke(Object valueMap, Object continuation) {
        return ((AutocompleteValuesSaver)this.create(((Map)valueMap), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Map valueMap = (Map)this.values;
        ToggleViewModel currentViewModel = this.viewModel;
        // In any other show state the incoming map is ignored.
        if(currentViewModel.showState.getValue() instanceof ShowEvent) {
            // Sized with mapCapacity so all entries fit without rehashing; insertion order follows
            // the incoming map.
            LinkedHashMap unwrapped = new LinkedHashMap(MapsKt.mapCapacity(valueMap.size()));
            for(Object entry: valueMap.entrySet()) {
                // Each value must be a ValueWrapper; any other type throws ClassCastException.
                unwrapped.put(((Map.Entry)entry).getKey(), ((ValueWrapper)((Map.Entry)entry).getValue()).value);
            }
            // Keep the edited values only when they differ from the original ones
            boolean unchanged = unwrapped.equals(currentViewModel.initialValues);
            if(!unchanged) {
                currentViewModel.editedValues = unwrapped;
            }
            // Example: initial {city=Oslo} and incoming {city=wrapped Oslo} give ShowEvent(true)
            // with editedValues untouched; if initialValues is null, equals is false, so the
            // values are stored and the flag is false.
            ShowEvent showEvent = new ShowEvent(unchanged);
            MutableStateFlow showState = currentViewModel.showState;
            showState.getClass();
            // StateFlow skips a value equal to the current one, and ShowEvent compares only its
            // flag, so repeating the same flag notifies no collector.
            showState.setValue(showEvent);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
