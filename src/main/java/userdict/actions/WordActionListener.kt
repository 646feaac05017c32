package userdict.actions

import android.content.DialogInterface
import com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary.UserDictionaryFragment
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/** The edit dialog's delete button: mode 0 (the only one) deletes the word. */
class WordActionListener(
    private val fragment: UserDictionaryFragment,
    private val word: UserWord,
    mode: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = fragment.viewModel.delete(word)
}
