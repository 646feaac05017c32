/*
 * Lets the user resize and position a preview keyboard container for two tabs, and stores each
 * tab's height, width percentage, bottom margin and pin side in AppPreference. Tab index 0 reads
 * and writes the "available" preference fields and index 1 the "god" ones, and every load and save
 * branches on keyboardViewPager.currentItem. onViewCreated loads the stored values, wires the
 * tabs, toggles and drag handles, and applies the layout. Selecting a page reruns the update
 * helpers, which reapply layout params and a ConstraintSet. Drags resize leftContainer live and
 * persist on ACTION_UP through the companion save functions, which need a fragment whose view
 * still exists.
 */
package com.obvino.markdownhelperkeyboard.setting_activity.ui.keyboard_size_setting

import adapter.KeyboardPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.window.layout.WindowMetricsCalculator
import com.obvino.markdownhelperkeyboard.R
import dagger.hilt.android.AndroidEntryPoint
import keyboard.KeyboardSizeClickListener
import app.ui.binding.KeyboardSettingBinding
import app.di.AppPreference
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Hilt injects fields when the fragment is attached, so appPreference is ready by the time
 * onViewCreated reads it.
 */
@AndroidEntryPoint
class KeyboardSettingFragment : KeyboardSettingFragmentBase() {
    @Inject
    lateinit var appPreference: AppPreference
    /**
     * The setter keeps the base class field in step, so both become null together in
     * onDestroyView.
     */
    private var _binding: KeyboardSettingBinding? = null
        // The keyboard/*.java listeners read the binding from the base class's field.
        set(value) { field = value; (this as KeyboardSettingFragmentBase).binding = value }
    /**
     * Throws if read outside the onCreateView to onDestroyView window, for example when a save
     * function runs after the view is destroyed.
     */
    private val binding get() = _binding!!
    /**
     * isCustomMode is a delegated property over this field, so the two names share one value and
     * updateTitleText reads whatever the field holds.
     */
    @JvmField var settingToggled = false
    private var isCustomMode by this::settingToggled

    /**
     * Defaults to true, but updateKeyboardLayout overwrites it with the pin side stored for
     * whichever tab is shown.
     */
    @JvmField var positionToggled = true
    private var isPinnedLeft by this::positionToggled
    /**
     * When true, updateControlVisibility shows the description, toggle, submit button and tabs.
     */
    private var controlsVisible = true

    // サイズの制約
    private val minWidthDp = 100
    /**
     * These dp limits bound the height drags; at density 2.75 they become 275 to 1155 px.
     */
    private val maxWidthDp = 420
    /**
     * Percent of the window width used as the lower bound for width drags; a 1080 px window gives
     * 345.6 px.
     */
    private val marginPercent = 32

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is inflated without attaching, because the fragment manager adds the returned
        // root itself.
        _binding = KeyboardSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hides the up arrow that onViewCreated enabled, then drops the binding so the destroyed view
     * is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Bound to viewLifecycleOwner, so the provider is removed with the view; only the home
        // item is handled and it is routed to the back dispatcher.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    if (menuItem.itemId == android.R.id.home) {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        true
                    } else {
                        false
                    }
            },
            viewLifecycleOwner,
        )

        // Seeds the pin side before the first updateKeyboardLayout and updateConstraints calls.
        isPinnedLeft = appPreference.isPinnedLeft

        // カスタムモードかどうかを読み込む
        isCustomMode = appPreference.getIsCustomLayoutMode()

        // ViewPagerをセットアップ
        val adapter = KeyboardPagerAdapter()
        binding.keyboardViewPager.adapter = adapter
        // Swiping is turned off, so pages change only through the two tab buttons.
        binding.keyboardViewPager.isUserInputEnabled = false

        // ページ変更のコールバックを登録
        binding.keyboardViewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // updateKeyboardLayout must run before updateConstraints: it loads the new tab's
                // pin side, and updateConstraints then writes isPinnedLeft back under that tab's
                // key; the reverse order would store the previous tab's side in the new tab.
                override fun onPageSelected(position: Int) {
                    updateTabColors(position)
                    updateTitleText()
                    updateKeyboardLayout()
                    updateConstraints()
                    updateControlVisibility()
                }
            },
        )

        // タブのクリックリスナーを設定
        binding.leftTab.setOnClickListener { binding.keyboardViewPager.currentItem = 0 }
        binding.rightTab.setOnClickListener { binding.keyboardViewPager.currentItem = 1 }

        // 初期状態のタブの色を設定
        updateTabColors(binding.keyboardViewPager.currentItem)

        // Shows the title only on tab 0; updateControlVisibility at the end applies the same rule.
        binding.switchTitle.visibility =
            if (binding.keyboardViewPager.currentItem == 0) View.VISIBLE else View.GONE

        // 現在の状態に応じてレイアウトを更新
        updateKeyboardLayout()

        binding.keyboardSizeSubmit.setOnClickListener {
            // Stores the container's current height in dp for the tab that is shown.
            saveHeightSetting(this@KeyboardSettingFragment, resources.displayMetrics.density)
        }

        binding.layoutToggle.setOnClickListener { toggleLayouts() }
        // Both listeners receive this fragment and an int argument.
        binding.switchTitle.setOnClickListener(KeyboardSizeClickListener(this, 4))
        binding.keyboardSizeReset.setOnClickListener(KeyboardSizeClickListener(this, 0))

        // Also writes the pin side just loaded back to the current tab's preference.
        updateConstraints() // 初期化時にも呼び出す
        updateTitleText() // ★ 初期化時にタイトルを設定

        // サイズ変更のための変数
        var startY = 0f
        // Start values are captured on ACTION_DOWN and shared by the top and bottom handles, and
        // likewise by the left and right handles below.
        var startHeight = 0

        var startX = 0f
        var startWidth = 0

        val density = this.resources.displayMetrics.density

        // ウィンドウ全体の横幅を取得する
        val keyboardSettingWidth =
            WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(requireActivity())
                .bounds
                .width()

        // Used as the clamp range for height drags.
        val minWidthPx = minWidthDp * density
        val maxWidthPx = maxWidthDp * density
        // Lower bound for width drags; the upper bound is the full window width.
        val windowMarginPx = (keyboardSettingWidth * (marginPercent / 100f))

        // Dragging up lowers rawY and grows the height: start 600 px with a 50 px upward drag
        // gives 650 px, then it is clamped to minWidthPx..maxWidthPx.
        binding.dragHandleTop.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    startHeight = binding.leftContainer.height
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val newHeight =
                        (startHeight - (event.rawY - startY)).coerceIn(minWidthPx, maxWidthPx)
                    binding.leftContainer.layoutParams =
                        binding.leftContainer.layoutParams.apply { height = newHeight.toInt() }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Only ACTION_UP saves; ACTION_CANCEL falls to the else branch and leaves the
                    // resized height unsaved.
                    saveHeightSetting(this@KeyboardSettingFragment, density)
                    true
                }

                else -> false
            }
        }
        // Same as the top handle with the sign reversed, so dragging down grows the height.
        binding.dragHandleBottom.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    startHeight = binding.leftContainer.height
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val newHeight =
                        (startHeight + (event.rawY - startY)).coerceIn(minWidthPx, maxWidthPx)
                    binding.leftContainer.layoutParams =
                        binding.leftContainer.layoutParams.apply { height = newHeight.toInt() }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    saveHeightSetting(this@KeyboardSettingFragment, density)
                    true
                }

                else -> false
            }
        }

        // Dragging left lowers rawX and grows the width; in a 1080 px window the result stays
        // within 345.6 to 1080 px.
        binding.dragHandleLeft.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startWidth = binding.leftContainer.width
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val newWidth =
                        (startWidth - (event.rawX - startX))
                            .coerceIn(windowMarginPx, keyboardSettingWidth.toFloat())
                    binding.leftContainer.layoutParams =
                        binding.leftContainer.layoutParams.apply { width = newWidth.toInt() }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Saves the new width as a percentage of the window width rather than in
                    // pixels.
                    saveWidthSetting(this@KeyboardSettingFragment)
                    true
                }

                else -> false
            }
        }

        // Mirror of the left handle, so dragging right grows the width.
        binding.dragHandleRight.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startWidth = binding.leftContainer.width
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val newWidth =
                        (startWidth + (event.rawX - startX))
                            .coerceIn(windowMarginPx, keyboardSettingWidth.toFloat())
                    binding.leftContainer.layoutParams =
                        binding.leftContainer.layoutParams.apply { width = newWidth.toInt() }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    saveWidthSetting(this@KeyboardSettingFragment)
                    true
                }

                else -> false
            }
        }

        // dragHandleCenterのタッチリスナーを設定
        var initialTouchY = 0f
        // Captured on ACTION_DOWN for the center handle, which moves the container vertically
        // rather than resizing it.
        var initialBottomMargin = 0

        // params is the live LayoutParams object, so it is changed in place and then reassigned to
        // request a layout pass.
        binding.dragHandleCenter.setOnTouchListener { _, event ->
            val params = binding.leftContainer.layoutParams as ConstraintLayout.LayoutParams
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchY = event.rawY
                    initialBottomMargin = params.bottomMargin
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moving the finger up raises the margin: initial 40 px with a 30 px upward
                    // drag gives 70 px, and it never goes below 0.
                    params.bottomMargin =
                        (initialBottomMargin - (event.rawY - initialTouchY)).toInt().coerceAtLeast(0)
                    binding.leftContainer.layoutParams = params
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Stored in dp; 70 px at density 2.0 becomes 35 for the current tab.
                    val marginDp = (params.bottomMargin / density).roundToInt()
                    if (binding.keyboardViewPager.currentItem == 0) {
                        appPreference.availableKeyboardVerticalMargin = marginDp
                    } else {
                        appPreference.godKeyboardVerticalMargin = marginDp
                    }
                    true
                }

                else -> false
            }
        }

        // Runs last so the controls match the initial tab.
        updateControlVisibility()
    }

    /**
     * Applies controlsVisible to the main controls; switchTitle additionally needs tab 0.
     */
    private fun updateControlVisibility() {
        val visibility = if (controlsVisible) View.VISIBLE else View.GONE
        binding.descriptionText.visibility = visibility
        binding.layoutToggle.visibility = visibility
        binding.keyboardSizeSubmit.visibility = visibility
        binding.leftTab.visibility = visibility
        binding.rightTab.visibility = visibility

        // タイトルはソフトキーボードのタブでのみ表示する
        if (controlsVisible && binding.keyboardViewPager.currentItem == 0) {
            binding.switchTitle.visibility = View.VISIBLE
            return
        }
        binding.switchTitle.visibility = View.GONE
    }

    /**
     * タブの色を更新するヘルパー関数
     * @param selectedPosition 現在選択されているタブのインデックス (0 or 1)
     */
    private fun updateTabColors(selectedPosition: Int) {
        // The selected tab gets black and the other gets red.
        val activeColor = requireContext().getColor(R.color.black)
        val inactiveColor =
            requireContext().getColor(
                R.color.red,
            )

        val leftColor = if (selectedPosition == 0) activeColor else inactiveColor
        binding.leftTab.setBackgroundColor(leftColor)

        val rightColor = if (selectedPosition == 1) activeColor else inactiveColor
        binding.rightTab.setBackgroundColor(rightColor)
    }


    /**
     * Reads the stored dp height, width percent and bottom margin for the current tab, converts
     * them to px and applies them to leftContainer. It also reloads isPinnedLeft but does not
     * apply constraints; updateConstraints must follow.
     */
    private fun updateKeyboardLayout() {
        val currentTabPosition = binding.keyboardViewPager.currentItem
        val isAvailableMode = currentTabPosition == 0

        // タブに応じて保存済みの値を取得
        val savedHeight: Int
        val widthPercent: Int
        val keyboardBottomMargin: Int
        if (isAvailableMode) {
            savedHeight = appPreference.availableKeyboardHeight
            widthPercent = appPreference.availableKeyboardWidth
            keyboardBottomMargin = appPreference.availableKeyboardVerticalMargin
            isPinnedLeft = appPreference.isPinnedLeft
        } else {
            savedHeight = appPreference.godKeyboardHeight
            widthPercent = appPreference.godKeyboardWidth
            keyboardBottomMargin = appPreference.godKeyboardVerticalMargin
            isPinnedLeft = appPreference.isPinnedLeft2
        }

        val density = this.resources.displayMetrics.density
        val heightPx = (savedHeight * density).toInt()
        val bottomMarginPx = (keyboardBottomMargin * density).toInt()

        // 画面全体の幅から横幅を計算
        val screenWidth =
            WindowMetricsCalculator.getOrCreate()
                .computeCurrentWindowMetrics(requireActivity())
                .bounds
                .width()
        val widthPx =
            if (widthPercent >= 98) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                (screenWidth * (widthPercent / 100f)).toInt()
            }

        (binding.leftContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
            height = heightPx
            width = widthPx
            bottomMargin = bottomMarginPx
        }.also {
            // Reassigning the params is needed for the view to re-measure with the new values.
            binding.leftContainer.layoutParams = it
        }
    }

    private fun updateTitleText() {
        val titleText =
            if (isCustomMode) {
                // The title string resource is chosen by isCustomMode.
                getString(2131951896)
            } else {
                getString(2131951895)
            }
        binding.switchTitle.text = titleText

        val activeColor: Int =
            requireContext().getColor(
                R.color.black,
            )

        val inActiveColor: Int =
            requireContext().getColor(
                R.color.red,
            )

        // Black marks custom mode and red the other mode, the same pair of colors used for the
        // tabs.
        val color = if (isCustomMode) activeColor else inActiveColor
        binding.switchTitle.setBackgroundColor(color)
    }

    /**
     * Flips the side, then updateConstraints persists it for the current tab and reapplies it.
     */
    private fun toggleLayouts() {
        isPinnedLeft = !isPinnedLeft
        updateConstraints()
    }

    /**
     * Persists isPinnedLeft under the current tab's key, then rebuilds the container's horizontal
     * constraint and updates the toggle's color and text.
     */
    private fun updateConstraints() {
        val currentTabIndex = binding.keyboardViewPager.currentItem
        if (currentTabIndex == 0) {
            appPreference.isPinnedLeft = isPinnedLeft
        } else {
            appPreference.isPinnedLeft2 = isPinnedLeft
        }

        val leftContainerContentLayout: ConstraintLayout = binding.leftContainerContent
        val constraintSet = ConstraintSet()
        // Cloning keeps every other constraint in the layout, so only the edges below change.
        constraintSet.clone(leftContainerContentLayout)

        if (isPinnedLeft) {
            // 右端に寄せる
            constraintSet.connect(
                binding.leftContainer.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )
            // The opposite edge is cleared, because a view constrained on both sides is centered
            // between them.
            constraintSet.clear(binding.leftContainer.id, ConstraintSet.START)
            binding.layoutToggle.setBackgroundColor(requireContext().getColor(R.color.black))
            binding.layoutToggle.text = getString(R.string.layout_is_right)
        } else {
            // 左端に寄せる
            constraintSet.connect(
                binding.leftContainer.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
            constraintSet.clear(binding.leftContainer.id, ConstraintSet.END)
            binding.layoutToggle.setBackgroundColor(requireContext().getColor(R.color.red))
            binding.layoutToggle.text = getString(R.string.layout_is_left)
        }
        // Nothing changes on screen until the set is applied.
        constraintSet.applyTo(leftContainerContentLayout)
    }

    // The names the keyboard/*.java listeners call these steps by.
    fun loadSettings() = updateKeyboardLayout()

    fun updatePreview() = updateConstraints()

    fun updateToggleUi() = updateTitleText()

    companion object {
        // @JvmStatic lets callers use these functions without the companion instance; both read
        // state through the fragment passed in.
        @JvmStatic
        fun saveWidthSetting(fragment: KeyboardSettingFragment) {
            fragment.apply {
                // This inner width is only a guard: before layout it is 0, and the return leaves
                // saveWidthSetting itself (apply is inline) without saving or logging.
                val screenWidth =
                    binding.leftContainerContent.width - binding.leftContainerContent.paddingLeft -
                        binding.leftContainerContent.paddingRight
                if (screenWidth <= 0) return
                // Width is saved as a percentage of the window width. For example, 540
                // / 1080 * 100 = 50. Values of 98 or more are stored as 100.
                val newWidthPercent = (binding.leftContainer.width.toFloat() / WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(requireActivity()).bounds.width() * 100).roundToInt()
                // Snaps near-full widths to 100 so updateKeyboardLayout turns them into
                // MATCH_PARENT.
                val constrainedPercent =
                    if (newWidthPercent >= 98) {
                        100
                    } else {
                        newWidthPercent
                    }
                // The width goes to the preference of the tab that is currently shown.
                val currentTabIndex = binding.keyboardViewPager.currentItem
                if (currentTabIndex == 0) {
                    appPreference.availableKeyboardWidth = constrainedPercent
                } else {
                    appPreference.godKeyboardWidth = constrainedPercent
                }
            }

            // Logged only when a width was actually saved.
            Timber.d("Keyboard width saved")
        }

        @JvmStatic
        fun saveHeightSetting(fragment: KeyboardSettingFragment, density: Float) {
            fragment.apply {
                val newHeight =
                    (binding.leftContainer.height / density).roundToInt()
                val currentTabIndex = binding.keyboardViewPager.currentItem
                if (currentTabIndex == 0) {
                    appPreference.availableKeyboardHeight = newHeight
                } else {
                    appPreference.godKeyboardHeight = newHeight
                }
            }

            // Logged after the height is stored.
            Timber.d("Keyboard height saved")
        }
    }
}
