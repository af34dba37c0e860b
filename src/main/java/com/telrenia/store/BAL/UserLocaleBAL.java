/*
 * Loads the language and country lists and the current country's flag image. fetchLocaleList
 * requests the lists through Retrofit and hands a usable response to DataParsingTask, which builds
 * a priority list and a full list of countries off the main thread and then reports them with the
 * languages. fetchFlag asks for the flag path of the country held in UserPrefManager and adds a
 * host prefix to it. It then starts DownloadFlag, which fetches the image over HTTP, saves it to
 * internal storage and passes a circular version to the listener. setSelectedCountry is called
 * from the background thread; the other callbacks come from Retrofit callbacks or onPostExecute.
 */
package com.telrenia.store.BAL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.telrenia.store.AppController;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleAPIResponse;
import com.telrenia.store.NetworkLayer.Retrofit.models.UserLocaleFlagAPIResponse;
import com.telrenia.store.Util.Utilities;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserLocaleBAL {

    public UserLocaleBAL() {
    }

    public void fetchLocaleList(final CountryFetchInterface listner) {
        Call<UserLocaleAPIResponse> call = RestClient.getAdapter().getLocaleList();
        call.enqueue(new Callback<UserLocaleAPIResponse>() {
            @Override
            public void onResponse(Call<UserLocaleAPIResponse> call, Response<UserLocaleAPIResponse> response) {
                UserLocaleAPIResponse responseObj = response.body();
                // A missing body or status, or any status code other than 200, is reported through
                // onFetchLocaleListFailed.
                if (responseObj != null && responseObj.getStatus() != null) {
                    if (responseObj.getStatus().getCode() == 200) {
                        // Both lists must be non-empty; otherwise the fetch is reported as failed
                        // even when the status is 200.
                        if (responseObj.getoUTPUT().getdATA().getlANGS().size() > 0 && responseObj.getoUTPUT().getdATA().getcOUNTRIES().size() > 0) {
                            //Do data parsing in Background thread.
                            new DataParsingTask(responseObj,listner).execute();
                        } else {
                            listner.onFetchLocaleListFailed();
                        }
                    } else {
                        listner.onFetchLocaleListFailed();
                    }
                } else {
                    listner.onFetchLocaleListFailed();
                }
            }

            @Override
            public void onFailure(Call<UserLocaleAPIResponse> call, Throwable t) {
                // Every Retrofit failure, I/O or not, is reported as a network failure here,
                // unlike UserBAL, which separates the two.
                listner.onNetworkFailure();
            }
        });
    }


    /**
     * The download is given the application context from AppController rather than a caller's
     * context.
     */
    public void downloadFlag(String flagLink,final CountryFlagDownloadInterface cfdi) {
        new DownloadFlag(flagLink,AppController.getInstance().getContext(),cfdi).execute();

    }

    /**
     * The country sent is read from UserPrefManager at call time. A missing body, a non-200
     * status, missing country data and a network failure all end without calling the listener, so
     * the listener hears only of success.
     */
    public void fetchFlag(final CountryFlagDownloadInterface listener) {
        final UserPrefManager mPrefManager = UserPrefManager.getInstance();
        Call<UserLocaleFlagAPIResponse> call = RestClient.getAdapter().getLocaleListFlag(mPrefManager.getUsersCountry());
        call.enqueue(new Callback<UserLocaleFlagAPIResponse>() {
            @Override
            public void onResponse(Call<UserLocaleFlagAPIResponse> call, Response<UserLocaleFlagAPIResponse> response) {
                UserLocaleFlagAPIResponse responseObj = response.body();
                if (responseObj != null && responseObj.getsTATUS() != null) {
                    if (responseObj.getsTATUS().getcODE() == 200) {
                        if(responseObj.getoUTPUT()!=null && responseObj.getoUTPUT().getdATA()!=null&& responseObj.getoUTPUT().getdATA().getcOUNTRIES()!=null) {
                            String flag = responseObj.getoUTPUT().getdATA().getcOUNTRIES().getfLAG();
                            // Only a non-empty path gets the host prefix; null or "" is passed to
                            // downloadFlag unchanged.
                            if (flag != null && !flag.equals("")) {
                                flag = "https://m4.awokcdn.com" + flag;
                            }
                            downloadFlag(flag,listener);

                        }
                    }
 }
            }

            @Override
            public void onFailure(Call<UserLocaleFlagAPIResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Downloads and decodes the flag on a background thread and delivers the result on the main
     * thread in onPostExecute.
     */
    public static class DownloadFlag extends AsyncTask<Void,Void,Bitmap> {
        DownloadFlag(String flagLink, Context context,CountryFlagDownloadInterface listner) {
            this.flagLink = flagLink;
            mContext = new WeakReference<Context>(context);
            mListner=listner;
        }

        String flagLink;
        private final WeakReference<Context> mContext;
        CountryFlagDownloadInterface mListner;
        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bmp = null;
            HttpURLConnection connection = null;
            InputStream input = null;
            // Any failure in connecting, decoding or saving is caught and printed. bmp stays null
            // if decoding never finished, but if only the save fails, the decoded bitmap is still
            // returned.
            try {
                URL url = new URL(flagLink);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                input = connection.getInputStream();
                bmp = BitmapFactory.decodeStream(input);
                Utilities.saveBitmapToInternalStorage(bmp,"awok_images","flag.png");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed before the connection is disconnected, each only if it was
                // opened.
                if (input != null) {
                    try {
                        input.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return bmp;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Nothing is delivered after a failed download, so the listener receives no error
            // callback.
            if(bitmap!=null)
                mListner.onFlagDownloaded( Utilities.getImageInCircleShape(bitmap));
        }
    }
    /**
     * Splits the countries into two lists in response order on a background thread, so a long list
     * does not hold up the main thread.
     */
    public static  class  DataParsingTask extends  AsyncTask<Void, Void, Void>{
        final UserLocaleAPIResponse response;
        CountryFetchInterface mListener;
        final ArrayList<UserLocaleAPIResponse.Country> countries = new ArrayList<>();
        final ArrayList<UserLocaleAPIResponse.Country> priorityCountries = new ArrayList<>();

        DataParsingTask(UserLocaleAPIResponse aResponse,CountryFetchInterface listener){
            response = aResponse;
            mListener = listener;
        }
        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i <response.getoUTPUT().getdATA().getcOUNTRIES().size() ; i++) {
                UserLocaleAPIResponse.Country country = response.getoUTPUT().getdATA().getcOUNTRIES().get(i);
                // The comparison with "Y" is case-sensitive, and a priority country is added to
                // both lists. For example, [A(Y), B(N)] gives priorityCountries [A] and countries
                // [A, B].
                if (country.getpRIORITY().equals("Y")) {
                    priorityCountries.add(country);
                    countries.add(country);
                } else {
                    countries.add(country);
                }
                // Called once for each selected country in list order, and this runs on the
                // background thread before onLocaleListFetched.
                if (country.isSelected()) {
                    mListener.setSelectedCountry(country);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after the loop and passes the language list straight from
            // the response.
            mListener.onLocaleListFetched(response.getoUTPUT().getdATA().getlANGS(),priorityCountries, countries);
        }
    }

    /**
     * For each fetchLocaleList call, exactly one of onLocaleListFetched, onFetchLocaleListFailed
     * or onNetworkFailure is invoked. Before onLocaleListFetched, setSelectedCountry may be called
     * zero or more times.
     */
    public interface CountryFetchInterface {
        void onLocaleListFetched(ArrayList<UserLocaleAPIResponse.LANG> langs,ArrayList<UserLocaleAPIResponse.Country> priorityCountries, ArrayList<UserLocaleAPIResponse.Country> countries);
        void setSelectedCountry(UserLocaleAPIResponse.Country country);
        void onFetchLocaleListFailed();
        void onNetworkFailure();
    }
    public interface CountryFlagDownloadInterface {
        void  onFlagDownloaded(Bitmap bitmap);
    }
}
