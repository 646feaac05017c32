/*
 * Gives a fragment Hilt's component plumbing. A lazily built FragmentComponentManager provides the
 * generated component, and onAttach injects the fragment's fields through it once. The context and
 * the layout inflater are wrapped by FragmentComponentManager so that lookups reach the fragment's
 * component. The view model factory is Hilt's fragment factory over the default one.
 */
package app.di

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The Hilt base of the app's fragments (as HiltSettingFragmentBase is for SettingFragment): wraps
 * the fragment's context, injects its fields through the fragment component (ActivityComponent)
 * and gives `by viewModels()` the view models of ViewModelFactories.
 */
abstract class HiltFragmentBase : Fragment, GeneratedComponentManagerHolder {
    constructor() : super()
    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private val componentManager by lazy { FragmentComponentManager(this) }
    private var contextWrapper: ContextWrapper? = null
    /**
     * Set on the first attach, so a fragment attached again is not injected a second time.
     */
    private var injected = false

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getContext(): Context? {
        // Before attach or after detach there is no base context, so no wrapper is built and null
        // is returned.
        if (super.getContext() == null) return null
        initContext()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityComponent).inject(this)
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater in the wrapper context lets inflated views reach the fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun initContext() {
        // Built once and then reused, so the wrapper keeps the base context it was first given.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
        }
    }
}
