package app.di;

import app.inputtype.CandidateTab;

import java.util.List;

/**
 * Subclassing keeps List<? extends CandidateTab> as the generic superclass, readable through
 * reflection.
 */
public final class FeatureListTypeToken
        extends P1.a_2<List<? extends CandidateTab>> {
}
