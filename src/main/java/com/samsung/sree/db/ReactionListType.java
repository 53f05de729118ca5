/*
 * Captures List<Reaction> at runtime for Gson in fromJsonReactions.
 */
package com.samsung.sree.db;

import com.samsung.sree.reactions.domain.model.Reaction;

import java.util.List;

class ReactionListType extends com.google.gson.reflect.TypeToken<List<Reaction>> {
    public ReactionListType() {}
}
