package app.compat;

import app.collection.ContainerHelpers;
import app.lifecycle.ActivityInitializer;
import app.lifecycle.Lifecycle;
import app.lifecycle.LifecycleOwner;
import app.lifecycle.LifecycleRegistry;
import app.view.KeyEventDispatcher;
import app.view.ViewCompatHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class LifecycleActivity extends Activity implements LifecycleOwner, KeyEventDispatcher.KeyEventDispatcherOwner {

    public LifecycleRegistry fragmentController;

    /**
     * The registry is created in the constructor, so it exists before onCreate or any lifecycle
     * callback.
     */
    public LifecycleActivity() {
        int[] emptyInts = ContainerHelpers.EMPTY_INTS;
        Object[] emptyObjects = ContainerHelpers.EMPTY_OBJECTS;
        this.fragmentController = new LifecycleRegistry(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {
        View decorView = getWindow().getDecorView();
        // The decor view gets the first chance at the key event; if it consumes it, the activity's
        // own handling is skipped.
        if (decorView != null && ViewCompatHelper.dispatchKeyEvent(decorView, ev)) {
            return true;
        }
        // Otherwise dispatch goes through KeyEventDispatcher with this activity as owner.
        return KeyEventDispatcher.dispatch(this, decorView, this, ev);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent ev) {
        View decorView = getWindow().getDecorView();
        if (decorView != null && ViewCompatHelper.dispatchKeyEvent(decorView, ev)) {
            return true;
        }
        return super.dispatchKeyShortcutEvent(ev);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lifecycle drops to CREATED before the platform saves state.
        fragmentController.setCurrentState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean dispatchKeyEventSuper(KeyEvent ev) {
        // Reaches the platform's dispatch directly, bypassing the override above so the dispatcher
        // does not loop back into it.
        return super.dispatchKeyEvent(ev);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialization runs only after the platform onCreate has completed.
        ActivityInitializer.init(this);
    }
}
