/*
 * Gives a plain platform Activity a LifecycleRegistry so it can act as a LifecycleOwner. It also
 * routes key events through KeyEventDispatcher. Lifecycle events reach the registry through the
 * ReportFragment injected in onCreate. Key events go to the decor view's pre-hierarchy listeners
 * first, and then back into this activity through superDispatchKeyEvent.
 */
package app.compat;

import androidx.lifecycle.ReportFragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.core.view.KeyEventDispatcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.Component {

    /**
     * Created in the constructor and returned by getLifecycle, so observers always see this one
     * registry.
     */
    public LifecycleRegistry lifecycleRegistry;

    public LifecycleActivity() {
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        View decorView = getWindow().getDecorView();
        // A true result from the pre-hierarchy listeners consumes the event, and normal dispatch
        // is skipped.
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, ev)) {
            return true;
        }
        // KeyEventDispatcher calls back into superDispatchKeyEvent on this Component.
        return KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, ev);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent ev) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && KeyEventDispatcher.dispatchBeforeHierarchy(decorView, ev)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(ev);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state is lowered to CREATED before the superclass saves state.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean superDispatchKeyEvent(KeyEvent ev) {
        // Calls the Activity implementation directly, so the dispatcher's callback does not
        // re-enter the overriding dispatchKeyEvent.
        return super.dispatchKeyEvent(ev);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment that reports this activity's lifecycle events.
        ReportFragment.injectIfNeededIn(this);
    }
}
