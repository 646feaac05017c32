/*
 * Listener interface whose single method, onItemSelected, is passed a KeyItem.
 */
package app.callback;

import keys.KeyItem;

public interface ItemSelectionListener {
    void onItemSelected(KeyItem keyItem);
}
