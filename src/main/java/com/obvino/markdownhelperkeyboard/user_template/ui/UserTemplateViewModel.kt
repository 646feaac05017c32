/*
 * Backs the template screen. templates is the repository's LiveData, and posOptions holds the
 * part-of-speech labels. Each write runs its DAO call inside a Room transaction on the DAO's
 * database.
 */
package com.obvino.markdownhelperkeyboard.user_template.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.data.UserTemplateRepository
import com.obvino.markdownhelperkeyboard.R
import com.obvino.markdownhelperkeyboard.user_template.database.UserTemplate
import kotlinx.coroutines.launch

/** The template screen's state: the templates, the parts of speech, and the writes. */
class UserTemplateViewModel(val repository: UserTemplateRepository, application: Application) : AndroidViewModel(application) {
    val posOptions: List<String> = application.resources.getStringArray(R.array.pos_options).toList()

    val templates: LiveData<List<UserTemplate>> = repository.flow

    fun insert(template: UserTemplate) {
        // insert and updateUserTemplate are launched in viewModelScope and return at once;
        // deleteAll suspends instead, so its caller awaits the deletion.
        viewModelScope.launch { repository.dao.db.withTransaction { repository.dao.insert(template) } }
    }

    fun updateUserTemplate(template: UserTemplate) {
        viewModelScope.launch { repository.dao.db.withTransaction { repository.dao.update(template) } }
    }

    suspend fun deleteAll() {
        repository.dao.db.withTransaction { repository.dao.deleteAll() }
    }
}
