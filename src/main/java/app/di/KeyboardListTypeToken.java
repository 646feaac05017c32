package app.di;

import app.inputtype.ItemModel;

import java.util.List;

/**
 * Subclassing keeps List<? extends ItemModel> as the generic superclass, readable through
 * reflection.
 */
public final class KeyboardListTypeToken
        extends P1.a_2<List<? extends ItemModel>> {
}
