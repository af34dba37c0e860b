/*
 * Builds the list of three base URL variants for the picker and writes the matching AE, KSA and
 * global base URLs to user preferences. It keeps no fields; every method works through
 * UserPrefManager.
 */
package com.telrenia.store.activities.settings;

import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Models.BaseUrlVariantModel;
import com.telrenia.store.Util.Constants;

import java.util.ArrayList;

public class SettingsPresenter {

    SettingsPresenter() {
    }

    /**
     * Returns Live, Debug and Sandbox in that order. The row whose name matches the stored
     * variant, ignoring case, is marked selected; if the stored name matches none, no row is
     * marked.
     */
    public ArrayList<BaseUrlVariantModel> getBaseUrlsVariants() {
        ArrayList<BaseUrlVariantModel> baseUrlVariantModels = new ArrayList<>();

        if (UserPrefManager.getInstance().getDevCurrentBaseUrlVariant().equalsIgnoreCase("live"))
            baseUrlVariantModels.add(new BaseUrlVariantModel("Live", true));
        else
            baseUrlVariantModels.add(new BaseUrlVariantModel("Live", false));

        if (UserPrefManager.getInstance().getDevCurrentBaseUrlVariant().equalsIgnoreCase("debug"))
            baseUrlVariantModels.add(new BaseUrlVariantModel("Debug", true));
        else
            baseUrlVariantModels.add(new BaseUrlVariantModel("Debug", false));

        if (UserPrefManager.getInstance().getDevCurrentBaseUrlVariant().equalsIgnoreCase("sandbox"))
            baseUrlVariantModels.add(new BaseUrlVariantModel("Sandbox", true));
        else
            baseUrlVariantModels.add(new BaseUrlVariantModel("Sandbox", false));

        return baseUrlVariantModels;
    }

    /**
     * Writes the debug URL constants for each of the three regions.
     */
    public void saveDebugBaseUrls() {
        UserPrefManager.getInstance().saveDevAEBaseUrl(Constants.APP_BASE_URL_UAE_DEBUG);
        UserPrefManager.getInstance().saveDevKSABaseUrl(Constants.APP_BASE_URL_KSA_DEBUG);
        UserPrefManager.getInstance().saveDevGlobalBaseUrl(Constants.APP_BASE_URL_GLOBAL_DEBUG);
    }

    public void saveLiveBaseUrls() {
        UserPrefManager.getInstance().saveDevAEBaseUrl("https://ae.store.example/");
        UserPrefManager.getInstance().saveDevKSABaseUrl("https://sa.store.example/");
        UserPrefManager.getInstance().saveDevGlobalBaseUrl("https://global.store.example/");
    }

    /**
     * Points all three regions at the same sandbox host.
     */
    public void saveSandBoxBaseUrls() {
        UserPrefManager.getInstance().saveDevAEBaseUrl("http://sandbox.store.example/");
        UserPrefManager.getInstance().saveDevKSABaseUrl("http://sandbox.store.example/");
        UserPrefManager.getInstance().saveDevGlobalBaseUrl("http://sandbox.store.example/");
    }

    /**
     * Writes the given text, exactly as typed, as the base URL for all three regions.
     */
    public void saveSandBoxCustomBaseUrls(String url) {
        UserPrefManager.getInstance().saveDevAEBaseUrl(url);
        UserPrefManager.getInstance().saveDevKSABaseUrl(url);
        UserPrefManager.getInstance().saveDevGlobalBaseUrl(url);
    }

}
