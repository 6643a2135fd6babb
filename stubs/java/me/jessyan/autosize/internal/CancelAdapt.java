// Small working replacement of AndroidAutoSize's CancelAdapt marker, written from the app's calls:
// an activity implementing it keeps the system density (no scaling is done here at all).
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
