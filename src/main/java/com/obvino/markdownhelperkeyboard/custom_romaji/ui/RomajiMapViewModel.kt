package com.obvino.markdownhelperkeyboard.custom_romaji.ui

import androidx.lifecycle.ViewModel
import app.data.RomajiRepository
import com.obvino.markdownhelperkeyboard.custom_romaji.database.RomajiMapEntity
import kotlinx.coroutines.flow.Flow

/** The romaji map list screen's view of the maps, for export and import. */
class RomajiMapViewModel(private val repository: RomajiRepository) : ViewModel() {
    fun observeRomajiMaps(): Flow<List<RomajiMapEntity>> = repository.getAllMapsFlow()

    suspend fun replaceAll(maps: List<RomajiMapEntity>) = repository.replaceAll(maps)
}
