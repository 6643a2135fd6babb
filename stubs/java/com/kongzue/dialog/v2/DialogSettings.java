// Small working replacement of the Kongzue dialog settings, written from the app's calls.
package com.kongzue.dialog.v2;

public class DialogSettings {

    /** Blurred background behind dialogs (kept; these plain dialogs dim instead). */
    public static boolean use_blur = false;
    /** Dialog style (kept; these dialogs use the platform AlertDialog look). */
    public static int style = 0;
    /** Theme of tip dialogs: 0 light, 1 dark. */
    public static int tip_theme = 0;
    /** Theme of select dialogs: 0 light, 1 dark. */
    public static int dialog_theme = 0;
}
