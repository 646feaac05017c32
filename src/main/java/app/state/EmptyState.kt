package app.state

/** The state that stands for "no super state" (androidx.customview's AbsSavedState.EMPTY_STATE). */
class EmptyState : BaseSavedState()
