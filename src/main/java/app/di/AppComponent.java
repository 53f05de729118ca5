package app.di;

import app.util.ImmutableMaps;

/**
 * Root component: holds the module and 61 bindings, binding0 to binding60. Each binding is made
 * with an index equal to its field number.
 */
public final class AppComponent implements CoverBoxContent, app.common.CommonEntryPoint, app.data.DataEntryPoint, app.art.binding2.ArtEntryPoint, app.shared.SharedEntryPoint, app.sync4.SyncEntryPoint, mr.a_2, pr.d, pr.k, sr.a_2 {
  public final tr.i binding0;
  public final tr.i binding1;
  public final tr.i binding2;
  public final tr.i binding3;
  public final tr.i binding4;
  public final tr.i binding5;
  public final tr.i binding6;
  public final tr.i binding7;
  public final tr.i binding8;
  public final tr.i binding9;
  public final tr.i binding10;
  public final tr.i binding11;
  public final tr.i binding12;
  public final tr.i binding13;
  public final tr.i binding14;
  public final tr.i binding15;
  public final tr.i binding16;
  public final tr.i binding17;
  public final tr.i binding18;
  public final tr.i binding19;
  public final tr.i binding20;
  public final tr.i binding21;
  public final tr.i binding22;
  public final tr.i binding23;
  public final tr.i binding24;
  public final tr.i binding25;
  public final tr.i binding26;
  public final tr.i binding27;
  public final tr.i binding28;
  public final tr.i binding29;
  public final tr.i binding30;
  public final tr.i binding31;
  public final tr.i binding32;
  public final tr.i binding33;
  public final tr.i binding34;
  public final tr.i binding35;
  public final tr.i binding36;
  public final tr.i binding37;
  public final tr.i binding38;
  public final tr.i binding39;
  public final tr.i binding40;
  public final tr.i binding41;
  public final tr.i binding42;
  public final tr.i binding43;
  public final tr.i binding44;
  public final tr.i binding45;
  public final tr.i binding46;
  public final tr.i binding47;
  public final tr.i binding48;
  public final tr.i binding49;
  public final tr.i binding50;
  public final tr.i binding51;
  public final tr.i binding52;
  public final tr.i binding53;
  public final tr.i binding54;
  public final tr.i binding55;
  public final tr.i binding56;
  public final tr.i binding57;
  public final tr.i binding58;
  public final tr.i binding59;
  public final tr.i binding60;
  public final app.di.AppComponent self = this;
  public final fo.b_2 module;

  public AppComponent(final fo.b_2 module) {
    super();
    this.module = module;
    // Every binding field is final, so each must be assigned exactly once before the constructor
    // returns. Each provider receives this before construction ends, and a field it reads is set
    // only if its own line has already run.
    this.binding0 = tr.c.c(new app.di.DependencyProvider(this, 0));
    this.binding1 = tr.c.c(new app.di.DependencyProvider(this, 1));
    // The ImmutableMaps.provider bindings also receive the index of the field they are stored in.
    this.binding3 = ImmutableMaps.provider(this, 3);
    this.binding4 = ImmutableMaps.provider(this, 4);
    this.binding5 = ImmutableMaps.provider(this, 5);
    this.binding2 = tr.c.c(new app.di.DependencyProvider(this, 2));
    this.binding7 = ImmutableMaps.provider(this, 7);
    this.binding6 = tr.c.c(new app.di.DependencyProvider(this, 6));
    this.binding8 = tr.c.c(new app.di.DependencyProvider(this, 8));
    this.binding11 = ImmutableMaps.provider(this, 11);
    this.binding12 = ImmutableMaps.provider(this, 12);
    this.binding13 = ImmutableMaps.provider(this, 13);
    this.binding14 = ImmutableMaps.provider(this, 14);
    this.binding10 = tr.c.c(new app.di.DependencyProvider(this, 10));
    // Assignments are not in numeric order. Each worker binding (9, 15, 20, 24, 27, 30) is set
    // after the bindings its worker reads in WorkerFactory. For example, binding9 follows
    // binding10 and binding12, and binding15 follows binding16.
    this.binding9 = tr.l.a(new app.di.DependencyProvider(this, 9));
    this.binding18 = ImmutableMaps.provider(this, 18);
    this.binding17 = ImmutableMaps.provider(this, 17);
    this.binding19 = ImmutableMaps.provider(this, 19);
    this.binding16 = tr.c.c(new app.di.DependencyProvider(this, 16));
    // Only the six bindings that BaseApplication puts in the worker map are built with tr.l.a. All
    // others use tr.c.c or ImmutableMaps.provider.
    this.binding15 = tr.l.a(new app.di.DependencyProvider(this, 15));
    this.binding22 = tr.c.c(new app.di.DependencyProvider(this, 22));
    this.binding23 = tr.c.c(new app.di.DependencyProvider(this, 23));
    this.binding21 = tr.c.c(new app.di.DependencyProvider(this, 21));
    this.binding20 = tr.l.a(new app.di.DependencyProvider(this, 20));
    this.binding26 = tr.c.c(new app.di.DependencyProvider(this, 26));
    this.binding25 = tr.c.c(new app.di.DependencyProvider(this, 25));
    this.binding24 = tr.l.a(new app.di.DependencyProvider(this, 24));
    this.binding29 = tr.c.c(new app.di.DependencyProvider(this, 29));
    this.binding28 = tr.c.c(new app.di.DependencyProvider(this, 28));
    this.binding27 = tr.l.a(new app.di.DependencyProvider(this, 27));
    this.binding30 = tr.l.a(new app.di.DependencyProvider(this, 30));
    this.binding32 = tr.c.c(new app.di.DependencyProvider(this, 32));
    this.binding31 = tr.c.c(new app.di.DependencyProvider(this, 31));
    this.binding34 = tr.c.c(new app.di.DependencyProvider(this, 34));
    this.binding33 = tr.c.c(new app.di.DependencyProvider(this, 33));
    this.binding36 = tr.c.c(new app.di.DependencyProvider(this, 36));
    this.binding35 = tr.c.c(new app.di.DependencyProvider(this, 35));
    this.binding38 = ImmutableMaps.provider(this, 38);
    this.binding37 = tr.c.c(new app.di.DependencyProvider(this, 37));
    this.binding40 = ImmutableMaps.provider(this, 40);
    this.binding39 = tr.c.c(new app.di.DependencyProvider(this, 39));
    this.binding42 = ImmutableMaps.provider(this, 42);
    this.binding43 = ImmutableMaps.provider(this, 43);
    this.binding41 = tr.c.c(new app.di.DependencyProvider(this, 41));
    this.binding45 = ImmutableMaps.provider(this, 45);
    this.binding44 = tr.c.c(new app.di.DependencyProvider(this, 44));
    this.binding46 = tr.c.c(new app.di.DependencyProvider(this, 46));
    this.binding48 = ImmutableMaps.provider(this, 48);
    this.binding47 = ImmutableMaps.provider(this, 47);
    this.binding49 = tr.c.c(new app.di.DependencyProvider(this, 49));
    this.binding51 = ImmutableMaps.provider(this, 51);
    this.binding50 = tr.c.c(new app.di.DependencyProvider(this, 50));
    this.binding52 = ImmutableMaps.provider(this, 52);
    this.binding54 = ImmutableMaps.provider(this, 54);
    this.binding55 = ImmutableMaps.provider(this, 55);
    this.binding56 = ImmutableMaps.provider(this, 56);
    this.binding53 = tr.c.c(new app.di.DependencyProvider(this, 53));
    this.binding58 = ImmutableMaps.provider(this, 58);
    this.binding57 = tr.c.c(new app.di.DependencyProvider(this, 57));
    this.binding60 = ImmutableMaps.provider(this, 60);
    this.binding59 = tr.c.c(new app.di.DependencyProvider(this, 59));
    return;
  }
}
