/*
 * Listener interface whose single method is passed a ClipboardItem.
 */
package app.callback;

import com.obvino.core.data.clipboard.ClipboardItem;

public interface ClipboardItemListener {

    void onClipboardItem(ClipboardItem item);

}
