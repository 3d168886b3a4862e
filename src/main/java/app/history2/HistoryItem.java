package app.history2;

/**
 * One entry of the scan history.
 */
public class HistoryItem {

  public String format;
  public String note;
  /**
   * DeleteItemListener passes this value to deleteScanEntry.
   */
  public String result;
  public String source;
  public String text;
  public String timestamp;
  public int icon;
}
