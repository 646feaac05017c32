/*
 * A coroutine body that asks the InputMethodManager for the enabled input methods and checks
 * whether any of them belongs to the fragment's own package. It finishes in one step without
 * suspending. It returns Boolean true or false, or null when the system service or its list is
 * unavailable. invoke builds a fresh instance through create for the given continuation and runs
 * it.
 */
package app.settings;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.obvino.markdownhelperkeyboard.setting_activity.ui.setting.SettingFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Tells whether this app is among the enabled input methods, or null without an input method list. */
public final class ImeEnabledCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SettingFragment fragment;

   public ImeEnabledCheck(SettingFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ImeEnabledCheck(this.fragment, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((ImeEnabledCheck) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed earlier result is rethrown here before any work. This body never suspends, so the
      // suspended marker is never returned.
      ResultKt.throwOnFailure(result);
      SettingFragment fragment = this.fragment;
      // requireContext throws IllegalStateException if the fragment is no longer attached when
      // this runs.
      InputMethodManager manager = fragment.requireContext().getSystemService(InputMethodManager.class);
      if (manager != null) {
         List<InputMethodInfo> enabledList = manager.getEnabledInputMethodList();
         if (enabledList != null) {
            boolean empty = enabledList.isEmpty();
            boolean enabled = false;
            if (!empty) {
               Iterator<InputMethodInfo> iterator = enabledList.iterator();

               while(iterator.hasNext()) {
                  InputMethodInfo info = iterator.next();
                  // Matching is by package name only, so any enabled input method from this app
                  // counts, and the loop stops at the first match. An empty list gives false.
                  if (Intrinsics.areEqual(info.getPackageName(), fragment.requireContext().getPackageName())) {
                     enabled = true;
                     break;
                  }
               }
            }

            return enabled;
         }
      }

      return null;
   }
}
