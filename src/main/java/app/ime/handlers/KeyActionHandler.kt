/*
 * Dispatches a key action to a service operation: the incoming id is cast to Number, converted to
 * Int and matched against fixed resource-id constants, and ids with no match do nothing. Branches
 * open the settings activity, cancel the current composition, switch to the number layout, show
 * the input method picker, or launch quick actions as coroutines on the service's scope. Both
 * quick actions set isQuickActionTriggered first, then run only when the input text is empty and a
 * keyboard controller exists.
 */
package app.ime.handlers

import android.content.Context
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import app.ui.binding.KeyboardController
import com.obvino.core.domain.state.TenKeyQWERTYMode
import com.obvino.custom_keyboard.layout.KeyboardDefaultLayouts
import com.obvino.markdownhelperkeyboard.ime_service.IMEService
import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Handles keyboard actions, identified by their resource id.
 */
class KeyActionHandler(
    private val holder: KeyboardController,
    private val service: IMEService
) : (Any?) -> Unit {

    override fun invoke(id: Any?) {
                                        // A null id or one that is not a Number makes this cast
                                        // throw before any branch runs.
                                        when ((id as Number).toInt()) {
                                            2131230857 -> {
                                                val intent = Intent(
                                                    service,
                                                    MainActivity::class.java
                                                ).apply {
                                                    // Android requires FLAG_ACTIVITY_NEW_TASK when an
                                                    // activity is started from a non-activity context
                                                    // such as this service.
                                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                    putExtra(
                                                        "openSettingActivity",
                                                        "setting_fragment_request"
                                                    )
                                                }
                                                service.startActivity(intent)
                                            }

                                            // Clears candidates, toggles the cancel flag and
                                            // empties the stored input, then finishes composing
                                            // before setting empty composing text, so the cleared
                                            // composition is not left pending.
                                            2131230852 -> {
                                                service.clearCandidates()
                                                val cancelFlag = service.cancelFlag
                                                // Flipping the value makes every press change it;
                                                // writing a fixed value would leave it unchanged on
                                                // a second press.
                                                cancelFlag.value = !cancelFlag.value
                                                service.inputStringRef.set("")
                                                service.finishComposingText()
                                                service.setComposingText("", 0)
                                            }

                                            2131230877 -> IMEService.openSettingsLayout(service)
                                            2131230875 -> {
                                                service.handleReturnKey()
                                            }

                                            2131230934 -> {
                                                holder.keyboardView.setKeyboard(
                                                    KeyboardDefaultLayouts.createNumberLayout()
                                                )
                                                // The mode is updated after the number layout is
                                                // set, keeping the mode state in line with what the
                                                // view shows.
                                                service.tenKeyQwertyMode.update { TenKeyQWERTYMode.Number }
                                            }

                                            2131230951 -> {
                                                val imm =
                                                    service
                                                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                                imm.showInputMethodPicker()
                                            }

                                            2131230870 -> {
                                                // The flag is set even when the input is non-empty
                                                // and nothing is launched.
                                                service.isQuickActionTriggered = true
                                                if (service.inputState.inputText.value.isEmpty()) {
                                                    // The time is captured at key press, before the
                                                    // coroutine launches, so a delayed start does not
                                                    // shift the inserted timestamp.
                                                    val currentTime = Calendar.getInstance()
                                                    // Uses the service's current keyboardController
                                                    // rather than the holder passed in; if it is null,
                                                    // nothing is launched.
                                                    service.keyboardController?.let { controller ->
                                                        service.serviceScope.launch {
                                                            TimestampInsertAction(
                                                                service = service,
                                                                currentTime = currentTime,
                                                                holder = controller
                                                            )()
                                                        }
                                                    }
                                                }
                                            }

                                            2131230861 -> {
                                                service.isQuickActionTriggered = true
                                                if (service.inputState.inputText.value.isEmpty()) {
                                                    service.keyboardController?.let { controller ->
                                                        service.serviceScope.launch {
                                                            // Same rules as the timestamp action: it runs only
                                                            // on empty input and with a non-null controller.
                                                            ImeQuickAction(service, controller)()
                                                        }
                                                    }
                                                }
                                            }

                                            2131231112 -> {
                                                service.handleExtraKeyAction()
                                            }
                                        }

    }
}
