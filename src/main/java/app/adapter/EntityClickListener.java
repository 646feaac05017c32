/*
 * Routes a click on a romaji map row to one of RomajiMapAdapter's four callbacks, passing the
 * entity captured when the row was bound. RomajiMapAdapter creates one instance per clickable view
 * on every bind: action 0 for the card, 1 for the activate button, 2 for the edit button and 3 for
 * the delete button.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity;

public final class EntityClickListener implements View.OnClickListener {
    public final int action;
    public final RomajiMapAdapter adapter;

    /**
     * Fixed at construction; a rebind replaces the whole listener rather than updating this field.
     */
    public final RomajiMapEntity entity;

    public EntityClickListener(RomajiMapAdapter romajiMapAdapter, RomajiMapEntity romajiMapEntity, int i) {
        this.action = i;
        this.adapter = romajiMapAdapter;
        this.entity = romajiMapEntity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                RomajiMapAdapter romajiMapAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(romajiMapAdapter, "this$0");
                RomajiMapEntity romajiMapEntity = this.entity;
                romajiMapAdapter.onItemClick.invoke(romajiMapEntity);
                return;
            case 1:
                RomajiMapAdapter romajiMapAdapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(romajiMapAdapter2, "this$0");
                RomajiMapEntity romajiMapEntity2 = this.entity;
                romajiMapAdapter2.onActivateClick.invoke(romajiMapEntity2);
                return;
            case 2:
                RomajiMapAdapter romajiMapAdapter3 = this.adapter;
                Intrinsics.checkNotNullParameter(romajiMapAdapter3, "this$0");
                RomajiMapEntity romajiMapEntity3 = this.entity;
                romajiMapAdapter3.onEditClick.invoke(romajiMapEntity3);
                return;
            // Handles 3 and any value outside 0 to 2, so an unexpected action ends in
            // onDeleteClick.
            default:
                RomajiMapAdapter romajiMapAdapter4 = this.adapter;
                Intrinsics.checkNotNullParameter(romajiMapAdapter4, "this$0");
                RomajiMapEntity romajiMapEntity4 = this.entity;
                romajiMapAdapter4.onDeleteClick.invoke(romajiMapEntity4);
                return;
        }
    }
}
