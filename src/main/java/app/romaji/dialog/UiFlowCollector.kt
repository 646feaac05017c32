@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.romaji.dialog

import kotlinx.coroutines.channels.ClosedSendChannelException
import com.obvino.markdownhelperkeyboard.clipboard_history.ui.ClipboardHistoryFragment
import com.obvino.markdownhelperkeyboard.custom_romaji.ui.RomajiMapFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.candidate_tab_order.ui.CandidateTabOrderFragment
import com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_selection.KeyboardSelectionFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.data.ListConsumer
import app.data.CandidateTabOrderState
import app.data.KeyboardSelectionState

/**
 * Flow collector shared by several unrelated collection sites; [kind] selects what is done
 * with each emitted value and what [target] is.
 */
internal class UiFlowCollector(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    /**
     * Each value goes to the channel through send, which suspends while the channel is full, so
     * the upstream flow is held back.
     */
    constructor(channel: SendChannel<Any?>) : this(RESULT_EMIT, channel)

    /**
     * A kind paired with the wrong target or value type fails with ClassCastException on the first
     * emission.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 7 falls through to the ListConsumer branch.
        when (kind) {
            // Observer that updates the custom romaji map list on the RecyclerView.
            ROMAJI_LIST_ADAPTER -> (target as RomajiMapFragment)
                .romajiMapAdapter.submitList(value as List<Nothing>)
            // Observer that updates the candidate-tab editor on the RecyclerView.
            CANDIDATE_TAB_COLLECT -> {
                val state = value as CandidateTabOrderState
                val fragment = target as CandidateTabOrderFragment
                fragment.candidateTabOrderAdapter.submitList(state.items)
                // submitList diffs only the items, so a flipped checkbox flag needs a full rebind,
                // done only on change.
                if (fragment.candidateTabOrderAdapter.showCheckbox != state.showCheckbox) {
                    fragment.candidateTabOrderAdapter.showCheckbox = state.showCheckbox
                    fragment.candidateTabOrderAdapter.notifyDataSetChanged()
                }
                // Rebuilt on every emission so the options menu follows the latest state.
                fragment.requireActivity().invalidateOptionsMenu()
            }
            // Keeps the first value and stops the collection.
            FIRST_VALUE -> {
                (target as Ref.ObjectRef<Any?>).element = value
                // Passing this as owner lets the catching site tell its own abort from one thrown
                // by a nested collector.
                throw AbortFlowException(this)
            }
            // Observer that updates the per-keyboard visibility list on the RecyclerView.
            KEYBOARD_SELECTION_COLLECT -> {
                val state = value as KeyboardSelectionState
                val fragment = target as KeyboardSelectionFragment
                fragment.keyboardSelectionAdapter.submitList(state.items)
                if (fragment.keyboardSelectionAdapter.showCheckbox != state.showCheckbox) {
                    fragment.keyboardSelectionAdapter.showCheckbox = state.showCheckbox
                    fragment.keyboardSelectionAdapter.notifyDataSetChanged()
                }
                fragment.requireActivity().invalidateOptionsMenu()
            }
            // Observer that updates the clipboard history RecyclerView.
            CLIPBOARD_COLLECT -> (target as ClipboardHistoryFragment).adapter
                .submitList(value as List<Nothing>)
            // Sends each value to the channel.
            RESULT_EMIT -> (target as SendChannel<Any?>).send(value)
            // Forwards each value to the holder's channel; a closed channel is ignored.
            CHANNEL_FORWARD -> try {
                (target as SendChannel<Any?>).send(value)
            } catch (e: ClosedSendChannelException) {
            }
            // Relay into the signal channel.
            SIGNAL_COLLECT -> (target as SendChannel<Unit>).send(value as Unit)
            // Passes the list to the consumer.
            else -> (target as ListConsumer).accept(value as List<Nothing>)
        }
    }

    private companion object {
        /**
         * Callers pass these values as kind; renumbering changes which branch runs.
         */
        const val ROMAJI_LIST_ADAPTER = 0
        const val CANDIDATE_TAB_COLLECT = 1
        const val FIRST_VALUE = 2
        const val KEYBOARD_SELECTION_COLLECT = 3
        const val CLIPBOARD_COLLECT = 4
        const val RESULT_EMIT = 5
        const val CHANNEL_FORWARD = 6
        const val SIGNAL_COLLECT = 7
    }
}
