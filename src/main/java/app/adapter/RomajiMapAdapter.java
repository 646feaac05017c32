/*
 * Lists RomajiMapEntity rows as cards that show a name, reflect whether the entry is deletable and
 * active, and offer tap, activate, edit and delete actions. onCreateViewHolder inflates the row
 * layout, requires six child views found in a fixed order and wraps them with the root card in a
 * RomajiBinding held by a RomajiViewHolder. onBindViewHolder sets text, visibility and card color
 * from the entity, then attaches four EntityClickListener objects that hand the entity to the
 * matching constructor callback. Rows are diffed with ItemDiffCallback kind 0, so entries with the
 * same id keep their row.
 */
package app.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;

import bindings.RomajiBinding;
import util.CloseableUtils;

public final class RomajiMapAdapter extends ListAdapter {

    /**
     * Invoked with the entity when the card itself is tapped (listener action 0); onActivateClick
     * serves the activate button (action 1).
     */
    public final Function1<RomajiMapEntity, Unit> onItemClick;
    public final Function1<RomajiMapEntity, Unit> onActivateClick;

    /**
     * onEditClick serves the edit button (action 2), and onDeleteClick serves the delete button
     * (action 3).
     */
    public final Function1<RomajiMapEntity, Unit> onEditClick;
    public final Function1<RomajiMapEntity, Unit> onDeleteClick;

    /**
     * Arguments map in order to item tap, activate, edit and delete.
     */
    public RomajiMapAdapter(Function1<RomajiMapEntity, Unit> actionHandler, Function1<RomajiMapEntity, Unit> actionHandler2, Function1<RomajiMapEntity, Unit> actionHandler3, Function1<RomajiMapEntity, Unit> actionHandler4) {
        super(new ItemDiffCallback(0));
        this.onItemClick = actionHandler;
        this.onActivateClick = actionHandler2;
        this.onEditClick = actionHandler3;
        this.onDeleteClick = actionHandler4;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RomajiViewHolder holder = (RomajiViewHolder)viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        RomajiMapEntity entity = (RomajiMapEntity)item;
        RomajiBinding binding = holder.binding;
        ((TextView)binding.nameText).setText(entity.getName());
        // 0 is View.VISIBLE and 8 is View.GONE: a non-deletable entry shows the built-in label and
        // hides edit and delete, while a deletable one does the reverse, so a row never shows the
        // label together with those buttons.
        int i2 = entity.isDeletable() ? 8 : 0;
        binding.builtInLabel.setVisibility(i2);
        MaterialButton materialButton2 = (MaterialButton)binding.editButton;
        materialButton2.setVisibility(entity.isDeletable() ? 0 : 8);
        ImageButton imageButton = (ImageButton)binding.deleteButton;
        imageButton.setVisibility(entity.isDeletable() ? 0 : 8);
        ImageView imageView = (ImageView)binding.activeIcon;
        MaterialButton materialButton3 = (MaterialButton)binding.activateButton;
        MaterialCardView materialCardView = (MaterialCardView)binding.card;
        // Both branches set the card color, the icon and the activate button, so a reused holder
        // keeps no state from its previous entity; an active entry shows the icon and hides the
        // activate button, while an inactive one shows the button instead.
        if (entity.isActive()) {
            Context context = materialCardView.getContext();
            materialCardView.setCardBackgroundColor(context.getColor(2131099759));
            imageView.setVisibility(0);
            materialButton3.setVisibility(8);
        } else {
            Context context2 = materialCardView.getContext();
            materialCardView.setCardBackgroundColor(context2.getColor(2131099758));
            imageView.setVisibility(8);
            materialButton3.setVisibility(0);
        }
        // New listeners on every bind capture the current entity; holder.adapter is this adapter,
        // whose callbacks they invoke.
        EntityClickListener EntityClickListener2 = new EntityClickListener(holder.adapter, entity, 0);
        materialCardView.setOnClickListener(EntityClickListener2);
        EntityClickListener EntityClickListener3 = new EntityClickListener(holder.adapter, entity, 1);
        materialButton3.setOnClickListener(EntityClickListener3);
        EntityClickListener EntityClickListener4 = new EntityClickListener(holder.adapter, entity, 2);
        materialButton2.setOnClickListener(EntityClickListener4);
        EntityClickListener EntityClickListener5 = new EntityClickListener(holder.adapter, entity, 3);
        imageButton.setOnClickListener(EntityClickListener5);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = layoutInflaterFrom.inflate(2131492966, parent, false);
        // viewId is set before each lookup, so on failure it names the first missing view.
        int viewId = 2131296362;

        MaterialButton button = (MaterialButton) CloseableUtils.findChildViewById(2131296362, view);
        if (button != null) {
            viewId = 2131296363;
            ImageView imageView = (ImageView) CloseableUtils.findChildViewById(2131296363, view);
            if (imageView != null) {
                viewId = 2131296511;
                TextView textView = (TextView) CloseableUtils.findChildViewById(2131296511, view);
                if (textView != null) {
                    viewId = 2131296512;
                    ImageButton imageButton = (ImageButton) CloseableUtils.findChildViewById(2131296512, view);
                    if (imageButton != null) {
                        viewId = 2131296550;
                        MaterialButton button2 = (MaterialButton) CloseableUtils.findChildViewById(2131296550, view);
                        if (button2 != null) {
                            viewId = 2131296822;
                            TextView textView2 = (TextView) CloseableUtils.findChildViewById(2131296822, view);
                            if (textView2 != null) {
                                // The root is cast to MaterialCardView, so the layout's root must
                                // be a card.
                                RomajiBinding romajiBinding = new RomajiBinding((MaterialCardView) view, button, imageView, textView, imageButton, button2, textView2);
                                return new RomajiViewHolder(this, romajiBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; the resource name of viewId goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
