/*
 * Shows pairs of a title string and an inner pair, whose first element is a subtitle string, as
 * card rows with entry and delete buttons. onCreateViewHolder inflates the row, finds its required
 * child views and wraps them in a CandidateBinding inside a CandidateViewHolder. onBindViewHolder
 * fills the title and subtitle, then attaches CandidateClickListener objects that hand the whole
 * pair to one of the two constructor callbacks.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function1;
import app.ui.binding.CandidateBinding;
import kotlin.Pair;
import util.CloseableUtils;

public final class CandidateAdapter extends ListAdapter<Pair<String, Pair<String, Integer>>, RecyclerView.ViewHolder> {

    /**
     * Receives the row's pair when its entry button is clicked; onDeleteClick below receives it
     * when the delete button is clicked.
     */
    public final Function1 onEntryClick;
    public final Function1 onDeleteClick;

    public CandidateAdapter(Function1 candidateCallbacks, Function1 candidateCallbacks2) {
        // Kind 1 treats two rows as the same item when their title strings are equal, and rebinds
        // them when the whole pairs differ.
        super(new ItemDiffCallback(1));
        this.onEntryClick = candidateCallbacks;
        this.onDeleteClick = candidateCallbacks2;
    }

    /**
     * Listeners are created anew on every bind, so each captures the item now at this position and
     * a recycled holder keeps no listener from its previous item.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CandidateViewHolder holder = (CandidateViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        Pair item2 = (Pair)item;
        CandidateBinding binding = holder.binding;
        TextView textView = (TextView)binding.titleText;
        CharSequence str = (CharSequence) item2.getFirst();
        textView.setText(str);
        // Casts the second element to Pair, so an item whose second element is any other type
        // throws ClassCastException here.
        CharSequence str2 = (CharSequence) ((Pair) item2.getSecond()).getFirst();
        TextView textView2 = (TextView) binding.subtitleText;
        textView2.setText(str2);
        ((MaterialTextView)binding.entryButton).setOnClickListener(new CandidateClickListener(holder.adapter, item2, 0));
        ((ImageButton)binding.deleteButton).setOnClickListener(new CandidateClickListener(holder.adapter, item2, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = layoutInflaterFrom.inflate(2131492967, parent, false);
        // viewId is set before each lookup, so the failure path can name the first view that was
        // missing.
        int viewId = 2131296388;
        TextView textView = (TextView) CloseableUtils.findChildViewById(2131296388, view);
        if (textView != null) {
            viewId = 2131296512;
            ImageButton imageButton = (ImageButton) CloseableUtils.findChildViewById(2131296512, view);
            if (imageButton != null) {
                viewId = 2131296550;
                MaterialTextView materialTextView = (MaterialTextView) CloseableUtils.findChildViewById(2131296550, view);
                if (materialTextView != null) {
                    viewId = 2131296671;
                    TextView textView2 = (TextView) CloseableUtils.findChildViewById(2131296671, view);
                    if (textView2 != null) {
                        viewId = 2131297012;
                        TextView textView3 = (TextView) CloseableUtils.findChildViewById(2131297012, view);
                        if (textView3 != null) {
                            CandidateBinding candidateBinding = new CandidateBinding((MaterialCardView) view, imageButton, materialTextView, textView2, textView3);
                            return new CandidateViewHolder(this, candidateBinding);
                        }
                    }
                }
            }
        }
        // Reached when a lookup returns null; if the first two views exist but the third does not,
        // viewId holds the third id, and its resource name goes into the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
