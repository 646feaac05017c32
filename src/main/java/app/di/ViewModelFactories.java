package app.di;

/**
 * Holds one factory per view model index.
 */
public final class ViewModelFactories
        implements u3.e,
                   x3.a_2 {
    public final AppComponent component;
    public final ViewModelFactory tabOrderFactory;
    public final ViewModelFactory clipboardHistoryFactory;
    public final ViewModelFactory keyboardEditorFactory;
    public final ViewModelFactory keyboardListFactory;
    public final ViewModelFactory keyboardSelectionFactory;
    public final ViewModelFactory renneRexFactory;
    public final ViewModelFactory userDictionaryFactory;
    public final ViewModelFactory userTemplateFactory;

    public ViewModelFactories(final AppComponent appComponent, final ContextModule contextModule) {
        this.component = appComponent;
        // Each index selects the case in ViewModelFactory.get. Changing a number here makes the
        // field build a different view model, with no error.
        this.tabOrderFactory = new ViewModelFactory(appComponent, this, 0);
        this.clipboardHistoryFactory = new ViewModelFactory(appComponent, this, 1);
        this.keyboardEditorFactory = new ViewModelFactory(appComponent, this, 2);
        this.keyboardListFactory = new ViewModelFactory(appComponent, this, 3);
        this.keyboardSelectionFactory = new ViewModelFactory(appComponent, this, 4);
        this.renneRexFactory = new ViewModelFactory(appComponent, this, 5);
        this.userDictionaryFactory = new ViewModelFactory(appComponent, this, 6);
        this.userTemplateFactory = new ViewModelFactory(appComponent, this, 7);
    }
}
