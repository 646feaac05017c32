/*
 * Listener interface whose single method, onItemChanged, is passed a KeyItem.
 */
package app.callback;

import keys.KeyItem;

public interface ItemChangeListener {
    void onItemChanged(KeyItem keyItem);
}
