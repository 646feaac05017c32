/*
 * Gson type token that keeps the List element type of CandidateTab subtypes at runtime.
 */
package app.di;

import app.inputtype.CandidateTab;

import java.util.List;

public final class FeatureListTypeToken
        extends com.google.gson.reflect.TypeToken<List<? extends CandidateTab>> {
}
