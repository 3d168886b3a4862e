/*
 * Opens a borderless dialog showing the stored image of the tapped history row, looked up by the
 * position tag that onBindViewHolder sets on the icon.
 */
package app.history;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ShowImageClickListener implements View.OnClickListener
{

    public final HistoryAdapter adapter;

    @Override
    public void onClick(View view)
    {
        // The tag must be an Integer position still inside items; the cast and get would throw
        // otherwise.
        int position = (Integer) view.getTag();
        HistoryItem historyitem = adapter.items.get(position);
        Dialog dialog = new Dialog(adapter.context);
        // No title and a transparent background, so only the image shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new EmptyDismissListener(adapter));
        ImageView imageview = new ImageView(adapter.context);
        // A row with no image bytes still opens the dialog, just with an empty ImageView.
        if(historyitem.image != null)
        {
            byte imageBytes[] = historyitem.image;
            // decodeByteArray returns null for bytes it cannot decode, which also leaves the view
            // empty.
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            imageview.setImageBitmap(bitmap);
        }
        dialog.addContentView(imageview, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public ShowImageClickListener(HistoryAdapter historyadapter)
    {
        adapter = historyadapter;
    }
}
