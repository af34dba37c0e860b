/*
 * Keeps per-user records of clearance products in the Firestore collection "clearance_products".
 * Each record carries the product, the user, the email and an "ordered" flag. The methods get the
 * instance through getReference, which also sets the shared static database and collection
 * references. addToCartItem writes a record only when the user has no unordered one for that
 * product. markAllProductsAsOrdered turns matching unordered records into order records and
 * deletes the others. removeClearanceItem deletes the unordered ones. All work runs asynchronously
 * in completion listeners, and a failed query does nothing.
 */
package com.telrenia.store;

import android.support.annotation.NonNull;

import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.NetworkLayer.Retrofit.models.CheckoutResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FireBaseDatabaseHelper {

    /**
     * Field names shared by every query and write below; renaming one separates new documents from
     * those already stored.
     */
    static final String PRODUCT_ID = "product_id";
    static final String PRODUCT_NAME = "product_name";
    static final String USER_ID = "user_id";
    static final String EMAIL_ID = "email";
    static final String IS_ORDERED = "ordered";
    static final String QUANTITY = "quantity";
    static final String ORDER_DATE = "order_date";
    static final String ADD_TO_CART_DATE = "add_to_cart_date";
    static final String ORDER_NUMBER = "order_number";

    static FireBaseDatabaseHelper helper;
    static FirebaseFirestore database;
    static CollectionReference clearanceProductsReference;

    private FireBaseDatabaseHelper() {
    }

    /**
     * The first call builds the instance together with the static Firestore and collection
     * references that all methods use.
     */
    public static FireBaseDatabaseHelper getReference() {
        if (helper == null) {
            helper = new FireBaseDatabaseHelper();
            database = FirebaseFirestore.getInstance();
            clearanceProductsReference = FirebaseFirestore.getInstance().collection("clearance_products");
        }
        return helper;
    }

    /**
     * Looks for an unordered record for this product and the logged-in user, and creates one only
     * if none is found. Repeated adds therefore leave one open record.
     */
    public void addToCartItem(final int id , final String name){

        clearanceProductsReference
                .whereEqualTo(PRODUCT_ID,id)
                .whereEqualTo(USER_ID, SessionManager.getInstance().getLoggedInUserID())
                .whereEqualTo(IS_ORDERED, false)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            List<QueryDocumentSnapshot> productList = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                productList.add(document);
                            }
                            if (productList.size() == 0) {
                                Map<String, Object> data = new HashMap<>();
                                data.put(PRODUCT_ID,id);
                                data.put(PRODUCT_NAME,name);
                                data.put(USER_ID, SessionManager.getInstance().getLoggedInUserID());
                                data.put(EMAIL_ID, SessionManager.getInstance().getLoggedInUserEmail());
                                data.put(IS_ORDERED, false);
                                // The timestamp is the device's Date at write time.
                                data.put(ADD_TO_CART_DATE, new Date());
                                clearanceProductsReference.document().set(data);
                            }
                        }
                    }
                });
    }

    /**
     * Closes all of the user's open records against a basket keyed by product id as a string. With
     * basket keys "101" and "205" and open records for 101 and 333, record 101 is merged with
     * ordered=true, quantity, date and order number, and record 333 is deleted.
     */
    public void markAllProductsAsOrdered(final String orderNumber, final HashMap<String, CheckoutResponse.Data.BasketItem> basketItemHashMap) {
        clearanceProductsReference
                .whereEqualTo(USER_ID, SessionManager.getInstance().getLoggedInUserID())
                .whereEqualTo(IS_ORDERED,false).get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().getDocuments().size() > 0){
                            for (QueryDocumentSnapshot productDocument : task.getResult()) {
                                // The stored id goes through its string form, since Firestore
                                // returns whole numbers as Long, and becomes the basket key, e.g.
                                // 101L gives "101".
                                int productDocumentID = Integer.parseInt(productDocument.getData().get(PRODUCT_ID).toString());
                                String productKey = String.valueOf(productDocumentID);
                                if (basketItemHashMap.containsKey(productKey)) {
                                    Map<String, Object> updates = new HashMap<>();
                                    updates.put(IS_ORDERED, true);
                                    updates.put(QUANTITY, basketItemHashMap.get(productKey).quantity);
                                    updates.put(ORDER_DATE, new Date());
                                    updates.put(ORDER_NUMBER, orderNumber);
                                    // Merge keeps the product, user, email and add-date fields and
                                    // adds the order fields.
                                    clearanceProductsReference.document(productDocument.getId()).set(updates, SetOptions.merge());
                                } else {
                                    // Open records for products that are not in the basket are
                                    // removed.
                                    productDocument.getReference().delete();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Deletes every unordered record of this product for the logged-in user; ordered records are
     * left as they are.
     */
    public void removeClearanceItem(final int productId) {
        clearanceProductsReference
                .whereEqualTo(PRODUCT_ID,productId)
                .whereEqualTo(USER_ID, SessionManager.getInstance().getLoggedInUserID())
                .whereEqualTo(IS_ORDERED, false)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful() && task.getResult() != null) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                document.getReference().delete();
                            }
                        }
                    }
                });
    }
}
