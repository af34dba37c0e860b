/*
 * Writes an advertising-id record to Firebase Realtime Database and reads a recommendation value
 * back from it. Every method uses one static FirebaseDatabase instance created in the static
 * initializer, and static fields keep the last user details and the last recommendation value
 * read. fetchKeyFromFirebase calls logAdvertisingId and then sets a flag under the same id's node.
 * fetchRecomdationValue reads once and reports each value through the MainView callback.
 */
package com.telrenia.store.Util;

import android.content.Context;
import android.util.Log;

import com.telrenia.store.activities.main.MainView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AWOKRealTimeDatabase {
    private static FirebaseDatabase fireBaseDatabase;
    private static String userName, userEmail, device, currentDate, mobileNumber, recomValue;
    private static String anonymousUIdFirebase = "98693f1e-7d6a-4d12-8b70-b77ffba287dc";
    private static String anonymousUIDFirebaseTesting = "10d151bf-1133-4bc1-8038-c264975766bd";
    private static MainView mainView;
    static {
        fireBaseDatabase = FirebaseDatabase.getInstance();
    }

    /**
     * Reads the user's email and profile name from SharedPreferenceManager, then replaces the node
     * keyed by the advertising id under the fixed root path with a record of id, email, platform,
     * date and name. A null id writes nothing.
     */
    public static void logAdvertisingId(String AdID, boolean enabled) {
        DatabaseReference database = AWOKRealTimeDatabase.fireBaseDatabase.getReference("awok-39bf8-1aa20");
        userEmail = SharedPreferenceManager.getStringValue(Constants.USER_EMAIL_PREFS);
        userName = SharedPreferenceManager.getStringValue(Constants.USER_PROFILE_NAME);
        device = "android";
        Date c = new Date();
        // SimpleDateFormat uses the device's default locale and time zone, so the stored value is
        // the local calendar day, not a UTC day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c);
        String advertisingId = AdID;
        if (advertisingId != null) {
            database.child(advertisingId).setValue(new AwokAd(advertisingId, userEmail, device, formattedDate, userName));
        }
    }

    public static void fetchKeyFromFirebase(Context context, String AdID) {
        // With a null AdID the path ends in the text null; logAdvertisingId then writes nothing,
        // while the flag below is still set under that node.
        DatabaseReference database = fireBaseDatabase.getReference("awok-39bf8-1aa20/" + AdID);
        fireBaseDatabase.getReference("recommandation");

        // Order matters here. logAdvertisingId's setValue replaces all of the node's children, so
        // the flag is written after it.
        AWOKRealTimeDatabase.logAdvertisingId(AdID, false);
        database.child(anonymousUIDFirebaseTesting).setValue(true);

    }

    public static String fetchRecomdationValue(Context context, MainView callback) {
        FirebaseDatabase.getInstance().getReference();
        DatabaseReference mdbRef = FirebaseDatabase.getInstance().getReference("recommandation");
        // addListenerForSingleValueEvent reads the config node once and then detaches, so later
        // changes in the database never reach the callback.
        mdbRef.child("config").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                //get the values here
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    String name = snapshot.getValue().toString();
                    recomValue = name;
                    callback.onRecomendationDBValueReceived(recomValue);
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.d("TAG", String.valueOf(error));
            }
        });

        // The listener runs asynchronously, so this returns whatever an earlier read stored in
        // recomValue, or null before any read completes; the fresh value arrives only through the
        // callback.
        return recomValue;
    }

}
