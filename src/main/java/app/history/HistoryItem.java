/*
 * Plain data holder with public fields and no checks. Being Serializable lets it travel as an
 * intent extra. date is also the value DeleteItemListener passes to deleteByDate.
 */
package app.history;

import java.io.Serializable;

/**
 * One row of the created-codes history (table CreateQR); travels between screens in an intent.
 */
public class HistoryItem implements Serializable {
    public String text;
    public String type;
    public String data;
    public byte[] image;
    public String date;
    public int order;

    public HistoryItem() {
    }

    public HistoryItem(String text, String type, String data, byte[] image, String date, int order) {
        this.text = text;
        this.type = type;
        this.data = data;
        this.image = image;
        this.date = date;
        this.order = order;
    }
}
