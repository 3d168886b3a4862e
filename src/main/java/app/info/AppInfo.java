package app.info;

public class AppInfo {
    /**
     * These static fields are public and not final, so any class can reassign them at runtime.
     */
    public static int buildCode = 239;
    public static String APP_NAME = "QRBarcode Scanner";

    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String POLICY_URL = "https://privacy-policy.example/";
    // Folder name for saved codes (under external storage), the same as the app name.
    public static String DIRECTORY_NAME = APP_NAME;
    public static String FOLDER_NAME = APP_NAME;
}
