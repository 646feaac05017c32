/*
 * Forwards a click to one of CandidateAdapter's two callbacks, passing the pair captured when the
 * row was bound.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import kotlin.Pair;

public final class CandidateClickListener implements View.OnClickListener {
    /**
     * 0 selects onEntryClick; every other value, including the 1 that CandidateAdapter uses for
     * the delete button, selects onDeleteClick.
     */
    public final int action;
    public final CandidateAdapter adapter;

    public final Pair item;

    public CandidateClickListener(CandidateAdapter candidateAdapter, Pair candidateItem, int i) {
        this.action = i;
        this.adapter = candidateAdapter;
        this.item = candidateItem;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                CandidateAdapter candidateAdapter = this.adapter;
                // Throws before invoking anything if the captured adapter is null.
                Intrinsics.checkNotNullParameter(candidateAdapter, "this$0");
                Pair candidateItem = this.item;
                candidateAdapter.onEntryClick.invoke(candidateItem);
                return;
            default:
                CandidateAdapter candidateAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(candidateAdapter2, "this$0");
                Pair candidateItem2 = this.item;
                candidateAdapter2.onDeleteClick.invoke(candidateItem2);
                return;
        }
    }
}
