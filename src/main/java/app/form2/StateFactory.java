/*
 * Deferred factory for FormState. It captures the form's maps, options, key set, country
 * controller, three updaters, context and flag, and builds a new FormState on each invoke.
 */
package app.form2;

import com.stripe.android.uicore.elements.IdentifierSpec;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
  public final Object cache;
  public final boolean flag;
  public final HomeWidgetUpdater loader;
  public final Map map;
  public final FormOptions options;
  public final FormContext extra;
  public final HomeWidgetUpdater resolver;
  public final HomeWidgetUpdater saver;
  public final CountryController registry;
  public final MutableSink source;
  public final Set keys;
  public StateFactory(MutableSink source, Map map, FormOptions options, Set keys, CountryController registry, HomeWidgetUpdater loader, HomeWidgetUpdater saver, HomeWidgetUpdater resolver, FormContext extra, Map cache, boolean flag) {
    this.source = source;
    this.map = map;
    this.options = options;
    this.keys = keys;
    this.registry = registry;
    this.loader = loader;
    this.saver = saver;
    this.resolver = resolver;
    this.extra = extra;
    // cache is stored as Object but is only ever assigned from the Map parameter, so the cast back
    // to Map in invoke holds.
    this.cache = cache;
    this.flag = flag;
  }

  @Override
  public final Object invoke() {
    // The identifier is read from the sink when invoke runs, not when the factory is built. Two
    // invocations can therefore see different identifiers.
    IdentifierSpec identifier = this.source.identifier;
    Map map = this.map;
    Set keys = this.keys;
    CountryController registry = this.registry;
    HomeWidgetUpdater loader = this.loader;
    HomeWidgetUpdater saver = this.saver;
    HomeWidgetUpdater resolver = this.resolver;
    Object cache = this.cache;
    boolean flag = this.flag;
    // Every call returns a new FormState; nothing is cached between calls.
    return new FormState(identifier, map, options, keys, registry, loader, saver, resolver, extra, (Map) cache, flag);
  }
}
