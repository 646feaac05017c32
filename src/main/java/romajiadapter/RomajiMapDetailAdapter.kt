package romajiadapter

import app.adapter.CandidateAdapter

/** The romaji map detail screen's pair list is CandidateAdapter. */
typealias RomajiMapDetailAdapter = CandidateAdapter

/** A CandidateAdapter whose rows edit (their edit button) and delete (their delete button) a kana→romaji pair. */
fun RomajiMapDetailAdapter(
    onEditClick: (Pair<String, Pair<String, Int>>) -> Unit,
    onDeleteClick: (Pair<String, Pair<String, Int>>) -> Unit,
) = CandidateAdapter(onEditClick, onDeleteClick)
