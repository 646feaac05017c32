/*
 * Holds the user dictionary screen's data and launches its writes. words is the repository's
 * LiveData, and posOptions holds the part-of-speech labels read from resources. Each write runs in
 * viewModelScope through a userdict.actions function that is given this view model.
 * UserWordUseCases exposes the repository's saveWord as a suspend call.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.user_dictionary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.data.UserWordRepository
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord
import kotlinx.coroutines.launch
import userdict.actions.loadWordAtIndex
import userdict.actions.saveWord
import userdict.actions.saveWordList
import userdict.actions.updateWord

/** The user dictionary screen's state: the words, the parts of speech, and the writes. */
class UserDictionaryViewModel(val repository: UserWordRepository, application: Application) : AndroidViewModel(application) {
    val useCases = UserWordUseCases(repository)

    val posOptions: List<String> = application.resources.getStringArray(R.array.pos_options).toList()

    val words: LiveData<List<UserWord>> = repository.flow

    /**
     * Each write is launched and not awaited, so callers return before the database changes; the
     * coroutines are cancelled if the view model is cleared.
     */
    fun insert(word: UserWord) {
        viewModelScope.launch { saveWord(this@UserDictionaryViewModel, word) }
    }

    fun insertAll(words: ArrayList<UserWord>) {
        viewModelScope.launch { saveWordList(this@UserDictionaryViewModel, words) }
    }

    fun update(word: UserWord) {
        viewModelScope.launch { updateWord(this@UserDictionaryViewModel, word) }
    }

    fun delete(word: UserWord) {
        // delete passes only the word's id, to loadWordAtIndex.
        viewModelScope.launch { loadWordAtIndex(this@UserDictionaryViewModel, word.id) }
    }
}

/** The user dictionary's writes, over its repository. */
class UserWordUseCases(val repository: UserWordRepository) {
    suspend fun insertWord(word: UserWord) {
        repository.saveWord(word)
    }
}
