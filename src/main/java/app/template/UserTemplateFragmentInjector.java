package app.template;

/** The injector of the UserTemplateFragment; that screen injects no fields. */
public interface UserTemplateFragmentInjector {
}
