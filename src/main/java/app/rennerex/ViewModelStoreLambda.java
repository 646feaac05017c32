/*
 * Supplies the two objects a ViewModelProvider is built from, for an owner reached through a Lazy:
 * the owner's ViewModelStore or its default CreationExtras. mode picks which of the two is
 * returned. Mode 2 is the exception and returns the target unchanged. The owner is fetched from
 * the Lazy on every call and is never stored in this object.
 */
package app.rennerex;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.core.Lazy;
import app.functions.ZeroArgFunction;
import app.internal.LambdaBase;
import app.viewmodel.Empty;

public final class ViewModelStoreLambda extends LambdaBase implements ZeroArgFunction {
    public final int mode;
    /**
     * A Lazy of a ViewModelStoreOwner for every mode except 2, where it can be any object.
     */
    public final Object target;

    public ViewModelStoreLambda(int mode, Object target) {
        super(0);
        this.mode = mode;
        this.target = target;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // Mode 0 and the odd modes 3 to 15 return the store. Mode 1, the even modes 4 to 14 and
        // the default return extras. Example: mode 7 gives the store, mode 8 the extras and mode
        // 20 the extras.
        switch (this.mode) {
            case 0:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 1:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    // An owner that cannot supply default extras gets the Empty instance instead
                    // of null, so the caller always receives extras.
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 2:
                // Returns the stored object as is, acting as a constant supplier. No cast is made,
                // so a target of any type passes.
                return this.target;
            case 3:
                // Modes 3 to 15 repeat the store and extras branches of modes 0 and 1 in
                // alternating order, so a change to one branch is not picked up by the others.
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 4:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    // Each extras branch casts the owner before testing it, so a Lazy holding
                    // something that is not an owner fails on the cast before the instanceof check
                    // runs.
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 5:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 6:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 7:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 8:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 9:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 10:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 11:
                // Like every store branch, this throws ClassCastException if the Lazy yields
                // something that is not a ViewModelStoreOwner.
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 12:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 13:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            case 14:
                {
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
            case 15:
                return ((ViewModelStoreOwner) ((Lazy) this.target).getValue()).getViewModelStore();
            default:
                {
                    // Catches every mode from 16 upward and all negative modes, and returns extras
                    // for them.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.target).getValue();
                    HasDefaultViewModelProviderFactory factoryOwner;
                    if (owner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                    } else {
                        factoryOwner = null;
                    }
                    // The owner's type is tested again on every call, so each request for extras
                    // repeats the check.
                    return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : Empty.INSTANCE;
                }
        }
    }
}
