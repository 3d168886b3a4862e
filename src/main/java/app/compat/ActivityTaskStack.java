package app.compat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.NavUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Collects the intents of an activity and its chain of parent activities.
 */
public final class ActivityTaskStack implements Iterable<Intent> {
    private static final String TAG = "TaskStackBuilder";

    public final ArrayList<Intent> intents = new ArrayList<>();

    public final Context context;

    /**
     * Adds the parent intent of <code>sourceActivity</code>, preceded by all of its ancestors'
     * intents, to the stack. Nothing is added when no parent intent is found.
     *
     * @param sourceActivity Source activity
     * @return This ActivityTaskStack for method chaining
     */
    public ActivityTaskStack addParentStack(Activity sourceActivity) {
        // A parent supplied by the activity itself wins; the helper lookup is used only when that
        // returns null.
        Intent parent = null;
        if (sourceActivity instanceof ParentIntentProvider) {
            parent = ((ParentIntentProvider) sourceActivity).getSupportParentActivityIntent();
        }
        if (parent == null) {
            parent = NavUtils.getParentActivityIntent(sourceActivity);
        }
        if (parent != null) {
            ComponentName target = parent.getComponent();
            // Implicit parent intents carry no component, so the package manager resolves one.
            if (target == null) {
                target = parent.resolveActivity(context.getPackageManager());
            }
            // Collect the full chain
            int insertAt = intents.size();
            try {
                Intent ancestorIntent = NavUtils.getParentActivityIntent(context, target);
                while (ancestorIntent != null) {
                    // Each older ancestor is inserted at the same index, ahead of those found
                    // earlier, so the chain reads root first. With parents P, then G, then R, the
                    // list becomes [R, G], then [R, G, P] once the direct parent is appended.
                    intents.add(insertAt, ancestorIntent);
                    ancestorIntent = NavUtils.getParentActivityIntent(context, ancestorIntent.getComponent());
                }
            } catch (PackageManager.NameNotFoundException e){
                Log.e(TAG, "Bad ComponentName while traversing activity parent metadata");
                // Any unresolvable component aborts the call. Ancestors already inserted stay in
                // the list.
                throw new IllegalArgumentException(e);
            }
            // The direct parent always goes last, after its ancestors.
            intents.add(parent);
        }
        return this;
    }

    public ActivityTaskStack(Context context) {
        this.context = context;
    }

    @Override
    @Deprecated
    public Iterator<Intent> iterator() {
        // Returns the live list's iterator, so remove() changes the stack itself.
        return intents.iterator();
    }

    /**
     * Implemented by activities that supply their own parent intent.
     */
    public interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }
}
