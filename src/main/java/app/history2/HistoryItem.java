package app.history2;

/**
 * One entry of the scan history.
 */
public class HistoryItem {

  public String format;
  public String field2;
  /**
   * DeleteItemListener passes this value to deleteScanEntry.
   */
  public String date;
  public String field3;
  public String text;
  public String field1;
  public int icon;
}
