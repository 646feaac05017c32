/*
 * Keeps a candidate row's binding, whose card root becomes the holder's item view, and the adapter
 * that the row's click listeners call back into.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.CandidateBinding;

public final class CandidateViewHolder extends RecyclerView.ViewHolder {
    public final CandidateAdapter adapter;
    public final CandidateBinding binding;

    public CandidateViewHolder(CandidateAdapter adapter, CandidateBinding binding) {
        super((MaterialCardView) binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }
}
