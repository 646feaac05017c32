/*
 * Keeps a romaji map row's binding, whose card root becomes the holder's item view, and the
 * adapter whose callbacks the row's click listeners invoke.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import bindings.RomajiBinding;

public final class RomajiViewHolder extends RecyclerView.ViewHolder {
    public final RomajiMapAdapter adapter;
    public final RomajiBinding binding;

    public RomajiViewHolder(RomajiMapAdapter adapter, RomajiBinding binding) {

        super((MaterialCardView) binding.card);
        this.adapter = adapter;
        this.binding = binding;
    }
}
