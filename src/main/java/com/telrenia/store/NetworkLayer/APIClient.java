/*
 * Builds endpoint URLs for a shopping backend and runs each request on an AsyncTask, reporting its
 * start, result and cancellation to one AsyncCallback. Each public call method creates a fresh
 * AsyncTaskWithDialog and passes it the context, the full URL, an HTTP method name and an optional
 * body. The task sends the request through HTTPClient off the main thread and hands the response
 * string back on the main thread. The constructor writes the shared static Constants.APP_BASE_URL,
 * so every URL built afterwards, by any client, uses the country of the most recently constructed
 * client. After delivering a result, the task may parse it for a minimum app version and open the
 * update screen.
 */
package com.telrenia.store.NetworkLayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.Util.Constants;
import com.telrenia.store.activities.UpdateApp;

import org.json.JSONException;
import org.json.JSONObject;

public class APIClient {

    private Context mContext;
    private AsyncCallback mCallback;
    /**
     * Holds the task in flight; each call method sets it, and it is set back to null when the task
     * finishes or is cancelled.
     */
    private AsyncTaskWithDialog mTask;
    /**
     * When true, onPostExecute checks each response for a minimum app version; loadCartCount and
     * getFlashList set it to false, and it then stays false for the rest of this instance's calls.
     */
    private boolean update = true;

    public APIClient(Context context, AsyncCallback callback) {
        mContext = context;
        mCallback = callback;
        // The base URL depends on the user's country
        switch (UserPrefManager.getInstance().getUsersCountry().toLowerCase()) {
            // Matching runs on the lowercased country code, so "AE" also lands here.
            case "ae": {
                Constants.APP_BASE_URL = "https://ae.shop.example/";
            }
            break;

            case "sa": {
                Constants.APP_BASE_URL = "https://sa.shop.example/";
            }
            break;
            // Any country code other than ae or sa selects the global base URL.
            default: {
                Constants.APP_BASE_URL = "https://global.shop.example/";
            }
            break;
        }
    }

    // To access the API
    public static APIClient getInstance(AsyncCallback callback) {
        // Uses the application context rather than an Activity, so a triggered update screen is
        // started with FLAG_ACTIVITY_NEW_TASK and no Activity is finished.
        return new APIClient(AppController.getInstance().getApplicationContext(), callback);
    }

    public void allProductsAPICall(int pagged) {
        mTask = new AsyncTaskWithDialog();
        // The page number is appended as is; for example, page 2 requests APP_BASE_URL +
        // "api/home/?PAGED=2".
        mTask.execute(mContext, Constants.APP_BASE_URL + "api/home/?PAGED=" + pagged, "GET", null);
    }
    public void getOffersCatrgory(String catdataql) {
        mTask = new AsyncTaskWithDialog();
        // catdataql is placed after "?" without encoding, so the caller has to pass a ready-made
        // query string such as "a=1&b=2".
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/offers/?" + catdataql, "GET", null);
    }

    public void getOffersMainCatData(String mainQL) {
        mTask = new AsyncTaskWithDialog();
        // Appends the global sort setting Constants.SORT_FILTER_OFFERS to the caller's query.
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/offers/?" + mainQL + "&sort_by=" + Constants.SORT_FILTER_OFFERS,
                "GET", null);
    }


    public void userLogoutAPICall() {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/user/?mode=logout", "GET", null);
    }

    public void addressCallBack() {
        mTask = new AsyncTaskWithDialog();
        // The user id is read from SessionManager at the moment of the call, and only the first
        // page is requested.
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/addresses_v0.5" +
                "/?user_id=" + SessionManager.getInstance().getLoggedInUserID() + "&page=1", "GET", null);
    }

    public void addressCallBackCheckout() {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/addresses_v0.5" +
                "/?user_id=" + SessionManager.getInstance().getLoggedInUserID() + "&page=1" + "&ACTION=checkout", "GET", null);
    }

    public void setPrimaryAddressAPICall(String id) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/addresses_v0.5" + "/?id="
                + id + "&action=mark-primary", "PUT", null);
    }

    public void removeAddressAPICall(String addrerssID) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/addresses_v0.5" + "/?id="
                + addrerssID + "&ACTION=checkout", "DELETE", null);
    }

    public void editAddressAPICall(String addid, String addressjson) {
        mTask = new AsyncTaskWithDialog();
        // addressjson is sent as the PUT body, while the address id travels in the query string.
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/addresses_v0.5" + "/?id=" + addid,
                "PUT", addressjson);
    }
    public void editOrderAddressAPICall(String ordernu, String addressjson) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/track-order_v1" + "/?ORDER_NUM=" + ordernu,
                "PUT", addressjson);
    }

    public void addAddressAPICall(String addnewaddress) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/addresses_v0.5/", "POST", addnewaddress);
    }

    // get cart summary
    public void loadCartCount() {
        // Turns off the version check for this response and for every later response on this
        // instance.
        update = false;
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/v2/cart/summary/", "GET", null);
    }


    public void getOrderSummaryData(String orderId) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/checkout_v1.4/?ORDER_ID=" + orderId, "GET", null);
    }

    public void deleteCheckoutCard(String cardId) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/user-cards-v0.5/?id=" + cardId, "DELETE", null);
    }

    public void getUserCards() {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/user-cards-v0.5/", "GET", null);
    }

    public void getPrimaryData(String tokendata) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/user-cards-v0.5/?id=" + tokendata + "&action=makeprimary", "GET", null);
    }

    public void getCurrency(String currrnecy) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/service/currency/?currency=" + currrnecy,
                "GET", null);
    }

    public void notificationSettings(String temptoken, int offpos) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/notification/?mode=update" +
                "&userid=" + "&token=" + temptoken +
                "&promo=" + "&offer=" + offpos, "GET", null);
    }

    public void getFlashList() {
        update = false;
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "api/flash/", "GET", null);
    }

    public void flashGetToTheDeal(String phonenum, String emails, String emiratesId, String saleid, String sthash) {
        mTask = new AsyncTaskWithDialog();
        // Each user-supplied value is percent-encoded with Uri.encode, so characters such as '+'
        // or '@' in the phone number or email reach the server as literal query values.
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/flash/?phoneNum=" + Uri.encode(phonenum) + "&create_order=Y&emailAddress=" + Uri.encode(emails) + "&saleID=" + Uri.encode(saleid) +
                "&saleHash=" + Uri.encode(sthash) + "&emiratesID=" + Uri.encode(emiratesId), "GET", null);
    }

    public void getDynamicFieldsAdd(boolean forcheckout) {
        mTask = new AsyncTaskWithDialog();
        // The checkout variant adds for=checkout to the same field request.
        if (forcheckout) {
            mTask.execute(mContext, Constants.APP_BASE_URL + "/api/profile-fields_v0.1/?action=add&for=checkout", "GET", null);
        } else {
            mTask.execute(mContext, Constants.APP_BASE_URL + "/api/profile-fields_v0.1/?action=add", "GET", null);
        }
    }

    public void getDynamicFieldsEditAdd(String profid) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/profile-fields_v0.1/?action=edit&profile_id=" + profid, "GET", null);
    }
    public void getDynamicFieldsEditOrder(String ordid) {
        mTask = new AsyncTaskWithDialog();
        mTask.execute(mContext, Constants.APP_BASE_URL + "/api/profile-fields_v0.1/?action=edit&order_id=" + ordid, "GET", null);
    }


    /**
     * Runs one request: onPreExecute and onPostExecute run on the main thread and call into
     * mCallback, while doInBackground runs on a worker thread. As an inner class, it reads and
     * clears the outer client's mTask and update fields.
     */
    public class AsyncTaskWithDialog extends AsyncTask<Object, Void, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground starts, so the caller can update its
            // UI first.
            mCallback.onPreExecute();

        }

        // params: context, url, HTTP method, request body
        @Override
        protected String doInBackground(Object... params) {
            try {
                Context context = (Context) params[0];
                String url = (String) params[1];
                // Preferences are read through the passed context under Constants.PREFS_NAME and
                // handed to HTTPClient.
                SharedPreferences sharedPref = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);

                // The dotted literal is passed with its dots stripped, so "1.937.23" becomes
                // "193723".
                HTTPClient client = new HTTPClient(sharedPref, "1.937.23".replace(".", ""), "");

                // The body slot may be null, since every GET and DELETE call here passes null.
                String saveParam = (String) params[3];


                System.out.println("URL: " + url);
                // The method name selects the HTTPClient call; a name outside these five makes no
                // client call and returns the string of Constants.Success.
                if (params[2] == "POST") {
                    return client.post(url, saveParam);
                } else if (params[2] == "GET") {
                    String resp = client.get(url, saveParam);
                    Log.v("APIClient", "resp: " + resp);
                    return resp;
                } else if (params[2] == "PATCH") {
                    String resp = client.patch(url, saveParam);
                    Log.v("APIClient", "resp: " + resp);
                    return resp;
                } else if (params[2] == "PUT") {
                    return client.put(url, saveParam);
                } else if (params[2] == "DELETE") {
                    System.out.println("DELETE");
                    return client.delete(url, saveParam);
                }
                return Constants.Success.toString();

            } catch (Exception e) {
                // Any failure, including a bad cast of the params, becomes the string of
                // Constants.Exception, so the callback receives that string instead of an
                // exception.
                e.printStackTrace();
                Log.e("APIClient", "EXCEPTION: " + e.toString());
                return Constants.Exception.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Clears the finished task before reporting, so a callback that starts a new request
            // on this client sets a fresh mTask.
            mTask = null;

            // The callback gets the raw result before the version check, so it runs even when the
            // update screen is opened afterwards.
            mCallback.onTaskComplete(result);

            if (update == true) {
                // Null or empty results skip the version check.
                if (result == null) {
                    return;
                }

                if (result.equals("") || result.equalsIgnoreCase("")) {
                    return;
                }
                try {
                    // The check needs a JSON object with STATUS.CODE; missing keys or non-JSON
                    // text throw JSONException, which is caught below and ends the check without
                    // opening anything.
                    JSONObject mainObj = new JSONObject(result);
                    JSONObject statusObj = mainObj.getJSONObject("STATUS");
                    int statusCode = statusObj.getInt("CODE");
                    if (statusCode == 200) {
                        if (mainObj.has("API")) {
                            // MIN_APP_VER is read as a double and compared with the stripped
                            // version literal 193723; for example, a MIN_APP_VER of 193724 opens
                            // the update screen, while 193723 or lower does nothing.
                            JSONObject AppObj = mainObj.getJSONObject("API");
                            // Open the update screen when this app version is below the required minimum
                            if (Integer.parseInt("1.937.23".replace(".", "")) < AppObj.getDouble("MIN_APP_VER")) {
                                Intent in = new Intent(mContext, UpdateApp.class);
                                in.putExtra("appUpdate", true);
                                in.putExtra("appMaintaince", false);
                                // A non-Activity context, such as the application context from
                                // getInstance, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
                                if (!(mContext instanceof Activity)) {
                                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                mContext.startActivity(in);
                                // When the context is an Activity, that Activity is finished after
                                // the update screen is launched.
                                if (mContext instanceof Activity) {
                                    ((Activity) mContext).finish();
                                }
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        }

        @Override
        protected void onCancelled() {
            // Cancellation also clears the task, then goes to onTaskCancelled instead of
            // onTaskComplete.
            mTask = null;
            mCallback.onTaskCancelled();
        }

    }
}
