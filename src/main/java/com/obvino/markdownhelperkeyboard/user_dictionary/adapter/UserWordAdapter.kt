package com.obvino.markdownhelperkeyboard.user_dictionary.adapter

import com.obvino.markdownhelperkeyboard.user_dictionary.database.UserWord

/** The user dictionary's rows; a tap opens the word's edit dialog. */
class UserWordAdapter(onClick: (UserWord) -> Any?) :
    WordRowAdapter<UserWord>({ it.word to it.reading }, onClick, diffKind = 9) {

    fun submitWords(words: List<UserWord>) = submitList(words)
}
