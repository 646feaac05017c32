package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

/**
 * Index 0 injects the activity's dependency. Any other index runs the appcompat delegate steps.
 */
public final class MainActivityTask
        implements OnContextAvailableListener {
    public final int index;
    public final MainActivity activity;

    public MainActivityTask(final MainActivity mainActivity, final int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (this.index) {
            case 0: {
                // Inject the activity's dependency only once
                MainActivity mainActivity = this.activity;
                if (!mainActivity.injected) {
                    // The flag is set before get() runs, so if get() throws, injection is not
                    // attempted again.
                    mainActivity.injected = true;
                    // generatedComponent() must return a ViewModelRegistry, or the cast throws. The dependency
                    // comes from provider0 on its app component.
                    mainActivity.dependency = (AppPreference) ((ViewModelRegistry) mainActivity.generatedComponent()).context.provider0.get();
                }
                return;
            }
            default: {
                MainActivity mainActivity2 = this.activity;
                // Keep the order: installViewFactory() on the delegate, then the "androidx:appcompat"
                // call, then onCreate().
                AppCompatDelegate delegate = mainActivity2.getDelegate();
                delegate.installViewFactory();
                mainActivity2.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(null);
                return;
            }
        }
    }
}
