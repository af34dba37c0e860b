/*
 * Event holding a flag, set in the constructor and read-only afterwards, that is true when the
 * language changed as opposed to other locale preferences.
 */
package com.telrenia.store.event_bus;

public class UserLocalePreferencesChanged {

    private boolean isLanguageChanged;

    public UserLocalePreferencesChanged(boolean isLanguageChanged) {
        this.isLanguageChanged = isLanguageChanged;
    }

    public boolean isLanguageChanged() {
        return isLanguageChanged;
    }
}
