package app.menu

import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.profileinstaller.ProfileInstallReceiver
import c4.T_2
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList
import app.menu.F_2
import app.menu.k_2
import app.menu.m_2
import app.menu.y_2
import n.W0_2
import n.X_2
import n.l_2
import n0.G0_2
import n0.a1_2
import n0.f1_2
import n0.i1_2
import n0.k1_2
import n0.o0_2

/**
 * Each callback casts target to the type it needs, so target must match the interface in use or a
 * ClassCastException is thrown.
 */
class MenuCallbackAdapter : y_2, k_2, X_2, c4.f_2, n0.x_2, p0.d_2, t1.g_2 {
    @JvmField
    var target: Any? = null
    constructor()
    constructor(target: Any?) {
        this.target = target
    }

    constructor(dummy: Int) {
        // Any dummy other than 14 builds a B.j_2 around this adapter.
        target = when (dummy) {
            14 -> I1.m_2()
            else -> B.j_2(this)
        }
    }

    override fun a(menu: m_2, closeAllMenus: Boolean) {
        if (menu is F_2) {
            menu.z.k().c(false)
        }
        (target as l_2).g?.a(menu, closeAllMenus)
    }

    override fun b(menu: m_2, item: MenuItem): Boolean {
        val actionMenuPresenter = (target as ActionMenuView).B
        if (actionMenuPresenter != null) {
            // Stops at the first provider that handles the item; the copy-on-write list lets
            // providers change during iteration.
            val providers = (actionMenuPresenter as W0_2).c.I.e as CopyOnWriteArrayList<O.n_2>
            for (callback in providers) {
                if (callback.c(item)) {
                    return true
                }
            }
        }
        return false
    }

    override fun c(i: Int) {

    }

    override fun d(subMenuBuilder: m_2): Boolean {
        // Returning early for e leaves A unchanged; any other submenu must be an F_2 or the cast
        // throws.
        if (subMenuBuilder === (target as l_2).e) return false
        (target as l_2).A = (subMenuBuilder as F_2).A.a
        val callback = (target as l_2).g
        return callback?.d(subMenuBuilder) ?: false
    }

    override suspend fun e(collector: c4.g_2) {
        (target as T_2).e(c4.y_2(collector, 1))
    }

    override fun f(responseCode: Int, args: Serializable?) {
        // Unnamed codes such as 9 log an empty message but still set the result code.
        val msg = when (responseCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, so args must then be a Throwable or null.
        if (responseCode == 6 || responseCode == 7 || responseCode == 8) {
            Log.e(
                "ProfileInstaller",
                msg,
                args as Throwable?
            )
        } else {
            Log.d("ProfileInstaller", msg)
        }
        (target as ProfileInstallReceiver).setResultCode(responseCode)
    }

    override fun g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun h(progress: Int) {

    }

    override fun i(progress: Int, isUpdating: Float) {

    }

    override fun k(event: k1_2) {
        (target as o0_2).let {
            val iEvent = event as? i1_2
            (it.e.target as B.j_2).q(iEvent, Y3.s_2(3, event))
        }
    }

    override fun l(m: m_2) {
        (target as ActionMenuView).w?.l(m)
    }

suspend fun G0_2.awaitAndRethrow() {
    try {
        Z3.v_2.e(f1_2(this@MenuCallbackAdapter, this, null))
    } catch (e: a1_2) {
        // Only swallow the abort raised on behalf of this adapter
        if (e.c !== this@MenuCallbackAdapter) throw e
    }
}
    fun parseJsonToMap(json: String): Map<String, Any?> {
        return (target as I1.m_2).b(json, z2.a_2().b)
    }
}
