package app.metadata;

import app.members.ComponentEntry;
import app.members.MemberEntry;
import app.names.MemberName;

import java.util.Collection;
import java.util.Set;

/**
 * Lookup of entries, members and components by MemberName, along with the set of known names for
 * each of the three kinds.
 */
public interface ClassMemberProvider {
  Collection findEntries(MemberName name);

  MemberEntry findMember(MemberName name);

  ComponentEntry findComponent(MemberName name);

  Set getEntryNames();

  Set getMemberNames();

  Set getComponentNames();
}
