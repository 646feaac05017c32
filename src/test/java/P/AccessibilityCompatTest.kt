package P

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccessibilityCompatTest {
    @Test
    fun actionsWrapThePlatformActionAndNameIt() {
        assertEquals(AccessibilityNodeInfo.ACTION_CLICK, AccessibilityActionCompat.actionClick.id)
        assertEquals(AccessibilityActionCompat.actionClick, AccessibilityActionCompat("other label", AccessibilityNodeInfo.ACTION_CLICK))
        assertEquals("AccessibilityActionCompat: ACTION_CLICK", AccessibilityActionCompat.actionClick.toString())
        assertEquals("AccessibilityActionCompat: Zoom", AccessibilityActionCompat("Zoom", 0x7f0a0001).toString())
    }

    @Test
    fun providerWrapperForwardsToTheCompatProvider() {
        val node = AccessibilityNodeInfoCompat.obtain()
        val compat = object : AccessibilityNodeProviderCompat() {
            override fun createAccessibilityNodeInfo(virtualViewId: Int) = if (virtualViewId == 1) node else null
            override fun findFocus(focus: Int) = node
            override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?) = action == AccessibilityNodeInfo.ACTION_CLICK
        }
        val wrapper = ExtraDataNodeProviderWrapper(compat)
        assertSame(node.unwrap(), wrapper.createAccessibilityNodeInfo(1))
        assertNull(wrapper.createAccessibilityNodeInfo(2))
        assertSame(node.unwrap(), wrapper.findFocus(AccessibilityNodeInfo.FOCUS_INPUT))
        assertTrue(wrapper.performAction(1, AccessibilityNodeInfo.ACTION_CLICK, null))
        assertFalse(wrapper.performAction(1, AccessibilityNodeInfo.ACTION_LONG_CLICK, null))
    }

    @Test
    fun backCallbackIsRegisteredAtOverlayPriority() {
        val registered = mutableListOf<Pair<Int, OnBackInvokedCallback>>()
        val dispatcher = object : OnBackInvokedDispatcher {
            override fun registerOnBackInvokedCallback(priority: Int, callback: OnBackInvokedCallback) {
                registered += priority to callback
            }

            override fun unregisterOnBackInvokedCallback(callback: OnBackInvokedCallback) {}
        }
        val callback = BackInvokedCompatApi33.asCallback(OnBackInvokedCallback {})
        BackInvokedCompatApi33.registerCallback(dispatcher, callback)
        assertEquals(listOf(OnBackInvokedDispatcher.PRIORITY_OVERLAY to callback), registered)
    }
}
