/*
 * Dismiss listener whose constructor and onDismiss do nothing, so closing the image dialog runs no
 * extra code.
 */
package app.history;

import android.content.DialogInterface;

public class EmptyDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    public EmptyDismissListener(HistoryAdapter historyadapter)
    {
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
    }
}
