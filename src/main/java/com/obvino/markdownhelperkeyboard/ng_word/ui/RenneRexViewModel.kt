package com.obvino.markdownhelperkeyboard.ng_word.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.RenneRexRepository
import com.obvino.markdownhelperkeyboard.ng_word.database.RenneRex

/** The NG word screen's state: the list, and the writes its listeners and jobs launch. */
class RenneRexViewModel(val repository: RenneRexRepository) : ViewModel() {
    @JvmField
    val renneRexList: LiveData<List<RenneRex>> = repository.renneRexList

    suspend fun add(yomi: String, tango: String) = repository.add(yomi, tango)

    suspend fun addAll(words: List<RenneRex>) = repository.addAll(words)

    suspend fun delete(renneRex: RenneRex) = repository.remove(renneRex)

    suspend fun deleteAll() = repository.removeAll()
}
