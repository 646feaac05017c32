/*
 * Gson type token that keeps the List element type of ItemModel subtypes at runtime.
 */
package app.di;

import app.inputtype.ItemModel;

import java.util.List;

public final class KeyboardListTypeToken
        extends com.google.gson.reflect.TypeToken<List<? extends ItemModel>> {
}
