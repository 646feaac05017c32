package app.di;

import com.obvino.markdownhelperkeyboard.setting_activity.MainActivity;

import h.q_2;

/**
 * Index 0 injects the activity's dependency. Any other index runs the appcompat delegate steps.
 */
public final class MainActivityTask
        implements c.b_2 {
    public final int index;
    public final MainActivity activity;

    public MainActivityTask(final MainActivity mainActivity, final int index) {
        this.index = index;
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
        switch (this.index) {
            case 0: {
                // Inject the activity's dependency only once
                MainActivity mainActivity = this.activity;
                if (!mainActivity.injected) {
                    // The flag is set before get() runs, so if get() throws, injection is not
                    // attempted again.
                    mainActivity.injected = true;
                    // c() must return a ViewModelRegistry, or the cast throws. The dependency
                    // comes from provider0 on its app component.
                    mainActivity.dependency = (MainActivityDependency) ((ViewModelRegistry) (MainActivityInjector) mainActivity.c()).context.provider0.get();
                }
                return;
            }
            default: {
                MainActivity mainActivity2 = this.activity;
                // Keep the order: d() on the delegate, then the "androidx:appcompat" call, then
                // f().
                q_2 delegate = mainActivity2.n();
                delegate.d();
                ((r0.m_2) mainActivity2.g.e).a("androidx:appcompat");
                delegate.f();
                return;
            }
        }
    }
}
