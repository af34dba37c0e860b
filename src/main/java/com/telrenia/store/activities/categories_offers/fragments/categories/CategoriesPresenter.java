/*
 * Loads the category tree for a CategoriesView and reports the outcome through its callbacks.
 * fetchCategories queues a Retrofit call; on an accepted response the view receives the categories
 * first, then a background task builds one icon entry per category and delivers that list. HTTP
 * errors, a status other than 200 and non-IO failures end in onCategoriesFetchFailed; IO failures
 * end in onNetworkFailure.
 */
package com.telrenia.store.activities.categories_offers.fragments.categories;

import android.content.Context;

import com.telrenia.store.Models.CategoriesAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.R;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesPresenter {
    CategoriesView categoriesView;
    private Context mContext;

    public CategoriesPresenter(CategoriesView categoriesView, Context mContext) {
        this.categoriesView = categoriesView;
        this.mContext = mContext;
    }


    public void fetchCategories() {
        // enqueue runs the request asynchronously, and on Android Retrofit delivers the callbacks
        // on the main thread.
        Call<CategoriesAPIResponse> apiCall = RestClient.getAdapter().fetchCategories("medium");
        apiCall.enqueue(new Callback<CategoriesAPIResponse>() {

            @Override
            public void onResponse(Call<CategoriesAPIResponse> call, Response<CategoriesAPIResponse> response) {
                CategoriesAPIResponse categoriesAPIResponse = response.body();
                if (response.isSuccessful()) {
                    // A successful HTTP response is not enough; the body's STATUS.CODE must also
                    // be 200, otherwise the server's own MESSAGE is shown.
                    if (categoriesAPIResponse.STATUS.CODE == 200) {
                        categoriesView.onCategoriesFetched(categoriesAPIResponse.OUTPUT.DATA);
                        // Icons are built after the categories are handed over, so the category
                        // list can appear before the icon column.
                        new BuildCategoriesIconsArray(categoriesAPIResponse).execute();
                    } else {
                        categoriesView.onCategoriesFetchFailed(categoriesAPIResponse.STATUS.MESSAGE);
                    }
                } else {
                    categoriesView.onCategoriesFetchFailed(mContext.getString(R.string.server_error_occured));
                }
            }

            @Override
            public void onFailure(Call<CategoriesAPIResponse> call, Throwable t) {
                // An IOException counts as a connection problem; any other throwable gets the
                // generic server error text.
                if (t instanceof IOException)
                    categoriesView.onNetworkFailure();
                else
                    categoriesView.onCategoriesFetchFailed(mContext.getString(R.string.server_error_occured));
            }
        });
    }


    /**
     * Builds the icon list in doInBackground and hands it to the view in onPostExecute.
     */
    private class BuildCategoriesIconsArray extends AsyncTask<Void, Void, ArrayList<CategoriesAPIResponse
            .IMAGE>> {

        private CategoriesAPIResponse categoriesAPIResponse;

        BuildCategoriesIconsArray(CategoriesAPIResponse categoriesAPIResponse1) {
            categoriesAPIResponse = categoriesAPIResponse1;
        }

        @Override
        protected ArrayList<CategoriesAPIResponse.IMAGE> doInBackground(Void... voids) {
            ArrayList<CategoriesAPIResponse.IMAGE> arrayList = new ArrayList<>();
            // One entry per category, in the same order, so icon i matches category i: [A with
            // image, B without] gives [A's medium image, empty string], both unselected.
            for (int i = 0; i < categoriesAPIResponse.OUTPUT.DATA.size(); i++) {
                if (categoriesAPIResponse.OUTPUT.DATA.get(i).IMAGE != null)
                    arrayList.add(new CategoriesAPIResponse.IMAGE(categoriesAPIResponse.OUTPUT.DATA.get(i).IMAGE
                            .medium, false));
                else
                    arrayList.add(new CategoriesAPIResponse.IMAGE("", false));
            }
            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<CategoriesAPIResponse.IMAGE> mIconsData) {
            super.onPostExecute(mIconsData);
            categoriesView.onIconsProcessed(mIconsData);
        }
    }
}
