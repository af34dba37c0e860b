// Local stand-in for the MoEngage SDK (push / analytics), written from the app's callers.
package com.moengage.core.model;

/** Whether the app was newly installed or updated. */
public enum AppStatus {
    INSTALL,
    UPDATE
}
