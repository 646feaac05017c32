package com.obvino.markdownhelperkeyboard.custom_keyboard.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.di.HiltActivityBase
import com.obvino.markdownhelperkeyboard.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Edits the layout whose id comes under "KEYBOARD_KEY_ID" (0 for a new one) in KeyboardEditorFragment,
 * and KeyEditorFragment for one key. Once the layout is saved it finishes with the saved row under
 * "KEYBOARD_KEY".
 */
class KeyboardEditorActivity : HiltActivityBase() {

    private val viewModel: KeyboardEditorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_keyboard_editor)
        setTitle(R.string.keyboard_editor_title)
        viewModel.load(intent.getLongExtra("KEYBOARD_KEY_ID", 0L))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.keyboard_editor_container, KeyboardEditorFragment())
                .commit()
        }
        lifecycleScope.launch {
            val name = viewModel.state.first { it.isSaveCompleted }.name
            val id = viewModel.keyboardId ?: viewModel.repository.findLayoutId(name) ?: 0L
            setResult(Activity.RESULT_OK, Intent().putExtra("KEYBOARD_KEY", CandidateItem(id, name)))
            finish()
        }
    }
}
