/*
 * Adapts a one-argument function to a LiveData Observer by forwarding each value passed to
 * onChanged to the function's invoke. The mode field picks which of four function types the stored
 * function is cast to: 0, 1 and 2 are chosen explicitly, and every other value falls to the last
 * type. equals and hashCode both go through the same function, so two adapters holding equal
 * functions compare equal and hash alike.
 */
package app.rennerex;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import app.keyboard.KeyboardFunction;
import app.usertemplate.UserTemplateFunction;
import userdict.actions.WordEditLambda;

/**
 * mode must match the function's real type. A mismatch shows up as a ClassCastException on the
 * first call to any method below, not in the constructor.
 */
public final class FunctionObserverAdapter implements Observer, FunctionAdapter {
    public final int mode;
    public final Function1 function;

    public FunctionObserverAdapter(Function1 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    /**
     * Exposes the wrapped function for equality checks; equals reads this value from the other
     * adapter.
     */
    @Override // app.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        switch (this.mode) {
            case 0:
                return (RenneRexListFunction) this.function;
            case 1:
                return (KeyboardFunction) this.function;
            case 2:
                return (WordEditLambda) this.function;
            default:
                return (UserTemplateFunction) this.function;
        }
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast only checks the type, and invoke receives the value unchanged, null included.
        switch (this.mode) {
            case 0:
                RenneRexListFunction renneRexListFunction = (RenneRexListFunction) this.function;
                renneRexListFunction.invoke(obj);
                return;
            case 1:
                KeyboardFunction keyboardFunction = (KeyboardFunction) this.function;
                keyboardFunction.invoke(obj);
                return;
            case 2:
                WordEditLambda wordEditLambda = (WordEditLambda) this.function;
                wordEditLambda.invoke(obj);
                return;
            default:
                UserTemplateFunction userTemplateFunction = (UserTemplateFunction) this.function;
                userTemplateFunction.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object object) {
        boolean isEqual;
        // Another object is equal only if it is both an Observer and a FunctionAdapter and its
        // delegate equals this function; anything else, null included, gives false. Example: new
        // FunctionObserverAdapter(f, 1) equals a second new FunctionObserverAdapter(f, 1), as long
        // as f's own equals is reflexive.
        switch (this.mode) {
            case 0:
                isEqual = false;
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    isEqual = ((RenneRexListFunction) this.function).equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                break;
            case 1:
                isEqual = false;
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    isEqual = ((KeyboardFunction) this.function).equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                break;
            case 2:
                isEqual = false;
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    isEqual = ((WordEditLambda) this.function).equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                break;
            default:
                isEqual = false;
                if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
                    isEqual = ((UserTemplateFunction) this.function).equals(((FunctionAdapter) object).getFunctionDelegate());
                }
                break;
        }
        return isEqual;
    }

    @Override
    public final int hashCode() {
        // Hashes the function alone, matching equals, which also ignores mode.
        switch (this.mode) {
            case 0:
                return ((RenneRexListFunction) this.function).hashCode();
            case 1:
                return ((KeyboardFunction) this.function).hashCode();
            case 2:
                return ((WordEditLambda) this.function).hashCode();
            default:
                return ((UserTemplateFunction) this.function).hashCode();
        }
    }
}
