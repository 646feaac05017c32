package keyboard

/** Minimal stand-in (helper A) with the member DispatchLambda reads; the KEYBOARDS branch's version replaces it. */
class SettingItem(@JvmField val id: String)
