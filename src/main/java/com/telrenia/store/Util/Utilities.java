package com.telrenia.store.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telrenia.store.AppController;
import com.telrenia.store.BAL.SessionManager;
import com.telrenia.store.BAL.UserPrefManager;
import com.telrenia.store.NetworkLayer.Retrofit.RestClient;
import com.telrenia.store.NetworkLayer.Retrofit.models.Complaint_CountryInformationResponse;
import com.telrenia.store.activities.AppIntroActivity;
import com.telrenia.store.activities.main.MainACt;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers shared by the screens: network state, keyboard, screen sizes, locale handling
 * (Arabic is laid out right to left and its pagers are reversed), images on internal storage and
 * session shortcuts.
 */
public class Utilities {

    /* Shared preference key set once the first launch has been seen. */
    private static final String FIRST_LAUNCH_DONE = "first_launch_done";
    /* Flag files: UserLocaleBAL keeps the downloaded flag in one folder, UserPrefManager the flag
     of the chosen country in the other. */
    private static final String[] FLAG_DIRS = {"store_images", "awok_images"};
    private static final String FLAG_FILE = "flag.png";
    /* Largest side, in pixels, of an image after compressImage. */
    private static final int MAX_IMAGE_SIDE = 1280;

    private static Boolean firstInstall;
    private static volatile boolean fetchingAdId;

    private static Context appContext() {
        return AppController.getInstance().getContext();
    }

    private static boolean isArabic() {
        return "ar".equalsIgnoreCase(UserPrefManager.getInstance().getUsersLanguage());
    }

    /**
     * True when the active network is connected.
     */
    public static boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) appContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Hides the soft keyboard of the activity's window. A null activity (a detached fragment) is
     * ignored.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Density-independent pixels to pixels, rounded. Example: 10 dp at density 3.0 gives 30.
     */
    public static Integer dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A device counts as a tablet from 600 dp on its smallest side, or with a large screen layout.
     */
    public static boolean isTablet(Context context) {
        Configuration config = context.getResources().getConfiguration();
        int size = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return config.smallestScreenWidthDp >= 600 || size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * The "size_custom" value for listing images, as "WIDTHxHEIGHT" in pixels, square. A list row
     * shows its image on a third of the screen width; a grid cell uses the whole column (two
     * columns, three on tablets).
     */
    public static String getListingImageSize(boolean isListRow) {
        Context context = appContext();
        int columns = isListRow ? 3 : (isTablet(context) ? 3 : 2);
        int side = getScreenWidth(context) / columns;
        return String.format(Locale.ENGLISH, "%dx%d", side, side);
    }

    /**
     * Writes the digits of the number as Arabic-Indic digits. Example: 125 gives "١٢٥", -3 gives
     * "-٣".
     */
    public static String convertToArabic(int value) {
        String digits = String.valueOf(value);
        StringBuilder builder = new StringBuilder(digits.length());
        for (int i = 0; i < digits.length(); i++) {
            char c = digits.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append((char) ('\u0660' + (c - '0')));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Remaining time as "mm:ss", or "HH:mm:ss" from one hour on. Example: 599000 ms gives "09:59".
     * A negative time gives "00:00".
     */
    public static String getFormattedTimerTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    /**
     * Date and time in the device time zone as "yyyy-MM-dd HH:mm:ss", with Latin digits.
     */
    public static String getFormattedDateAndTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * True only on the first launch after a fresh install (not after an update). The answer is
     * worked out once per process, so every caller in the same run gets the same value.
     */
    public static synchronized boolean isFirstInstall(Context context) {
        if (firstInstall == null) {
            SharedPreferences prefs = context.getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs.getBoolean(FIRST_LAUNCH_DONE, false)) {
                firstInstall = false;
            } else {
                prefs.edit().putBoolean(FIRST_LAUNCH_DONE, true).apply();
                boolean neverUpdated = true;
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    neverUpdated = info.firstInstallTime == info.lastUpdateTime;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                firstInstall = neverUpdated;
            }
        }
        return firstInstall;
    }

    /**
     * The advertising id kept by SessionManager. Until it has been read from Google Play services
     * (on a worker thread, since that call may not run on the main thread) the Android id of the
     * device is returned instead.
     */
    public static String fetchAdvertisingId() {
        String saved = SessionManager.getInstance().getAdId();
        if (!saved.isEmpty()) {
            return saved;
        }
        final Context context = appContext();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            String id = readAdvertisingId(context);
            if (id != null) {
                SessionManager.getInstance().saveAdId(id);
                return id;
            }
            return getAndroidId(context);
        }
        if (!fetchingAdId) {
            fetchingAdId = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String id = readAdvertisingId(context);
                    if (id != null) {
                        SessionManager.getInstance().saveAdId(id);
                    }
                    fetchingAdId = false;
                }
            }).start();
        }
        return getAndroidId(context);
    }

    /**
     * Reads the id through Google Play services' AdvertisingIdClient when that library is in the
     * build, and returns null when it is missing or the user limited ad tracking.
     */
    private static String readAdvertisingId(Context context) {
        try {
            Class<?> client = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
            Object info = client.getMethod("getAdvertisingIdInfo", Context.class).invoke(null, context);
            if (info == null) {
                return null;
            }
            Method limited = info.getClass().getMethod("isLimitAdTrackingEnabled");
            if (Boolean.TRUE.equals(limited.invoke(info))) {
                return null;
            }
            Object id = info.getClass().getMethod("getId").invoke(info);
            return id != null && !id.toString().isEmpty() ? id.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /**
     * Lays the view out right to left for Arabic and left to right otherwise.
     */
    public static void setViewForLocalChange(View view) {
        if (view == null) {
            return;
        }
        ViewCompat.setLayoutDirection(view, isArabic() ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
    }

    /**
     * For Arabic, FragmentViewPagerAdapter holds the pages in reverse order, so the pager starts on
     * its last page (the first one in reading order). The pager is kept left to right so that
     * swiping follows the reversed order.
     */
    public static void setLocaleForViewPager(PagerAdapter adapter, ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        ViewCompat.setLayoutDirection(viewPager, ViewCompat.LAYOUT_DIRECTION_LTR);
        if (isArabic() && adapter != null && adapter.getCount() > 0) {
            viewPager.setCurrentItem(adapter.getCount() - 1, false);
        }
    }

    /**
     * Keeps the tabs left to right, so that the reversed Arabic pages and their tabs stay in the
     * same order and the first tab in reading order is the rightmost one.
     */
    public static void setLocaleForTabLayout(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        ViewCompat.setLayoutDirection(tabLayout, ViewCompat.LAYOUT_DIRECTION_LTR);
    }

    /**
     * The areas of one city. areas maps a city id to its areas, either as a list of {"ID","NAME"}
     * objects or as an object of id to name (or id to {"NAME"}). An unknown city gives an empty
     * list.
     */
    public static ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> processAreas(JsonObject areas, String cityId) {
        ArrayList<Complaint_CountryInformationResponse.CITY_AREA_INFO> result = new ArrayList<>();
        if (areas == null || cityId == null || !areas.has(cityId) || areas.get(cityId).isJsonNull()) {
            return result;
        }
        JsonElement cityAreas = areas.get(cityId);
        if (cityAreas.isJsonArray()) {
            JsonArray array = cityAreas.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement area = array.get(i);
                if (area.isJsonObject()) {
                    JsonObject object = area.getAsJsonObject();
                    result.add(new Complaint_CountryInformationResponse.CITY_AREA_INFO(
                            stringOf(object, "ID"), stringOf(object, "NAME")));
                } else if (area.isJsonPrimitive()) {
                    result.add(new Complaint_CountryInformationResponse.CITY_AREA_INFO(String.valueOf(i), area.getAsString()));
                }
            }
        } else if (cityAreas.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : cityAreas.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive()) {
                    result.add(new Complaint_CountryInformationResponse.CITY_AREA_INFO(entry.getKey(), value.getAsString()));
                } else if (value.isJsonObject()) {
                    String id = stringOf(value.getAsJsonObject(), "ID");
                    result.add(new Complaint_CountryInformationResponse.CITY_AREA_INFO(
                            id != null ? id : entry.getKey(), stringOf(value.getAsJsonObject(), "NAME")));
                }
            }
        }
        return result;
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /**
     * Geocodes the address on a worker thread and posts the first match to the handler: what 1
     * with "latitude" and "longitude" strings in the data bundle, or what 0 when nothing was found.
     */
    public static void getLocationFromAddress(final Context context, final String address, final Handler handler) {
        if (address == null || address.isEmpty() || !Geocoder.isPresent()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain(handler);
                message.what = 0;
                try {
                    List<Address> addresses = new Geocoder(appContext, Locale.getDefault()).getFromLocationName(address, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("latitude", String.valueOf(addresses.get(0).getLatitude()));
                        bundle.putString("longitude", String.valueOf(addresses.get(0).getLongitude()));
                        message.setData(bundle);
                        message.what = 1;
                    }
                } catch (IOException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                message.sendToTarget();
            }
        }).start();
    }

    /**
     * Writes the bitmap as PNG to the app's private folder dirName, replacing fileName there, and
     * returns its path. A null bitmap deletes that file instead and returns null.
     */
    public static String saveBitmapToInternalStorage(Bitmap bitmap, String dirName, String fileName) {
        File file = new File(appContext().getDir(dirName, Context.MODE_PRIVATE), fileName);
        if (bitmap == null) {
            file.delete();
            return null;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The most recently saved country flag, cropped to a circle, or null when none is stored.
     */
    public static Bitmap loadFlagImage(Context context) {
        File newest = null;
        for (String dir : FLAG_DIRS) {
            File file = new File(context.getApplicationContext().getDir(dir, Context.MODE_PRIVATE), FLAG_FILE);
            if (file.exists() && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        if (newest == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(newest.getAbsolutePath());
        return bitmap == null ? null : getImageInCircleShape(bitmap);
    }

    /**
     * Crops the centre square of the bitmap to a circle with a transparent outside.
     */
    public static Bitmap getImageInCircleShape(Bitmap bitmap) {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(side / 2f, side / 2f, side / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - side) / 2;
        int top = (bitmap.getHeight() - side) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + side, top + side), new Rect(0, 0, side, side), paint);
        return output;
    }

    /**
     * Scales the image at imagePath down to at most 1280 px on its longer side, turns it upright
     * from its EXIF orientation and saves it as JPEG (quality 80) in the cache folder under
     * newName. If the image cannot be read or written the original file is returned.
     */
    public static File compressImage(String imagePath, String newName) {
        File source = new File(imagePath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_IMAGE_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return source;
        }
        Matrix matrix = new Matrix();
        float scale = (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        matrix.postRotate(exifRotation(imagePath));
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        String name = newName.replaceAll("[^A-Za-z0-9_\\-]", "_") + ".jpg";
        File target = new File(appContext().getCacheDir(), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            return source;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static int exifRotation(String imagePath) {
        try {
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Ends the session: clears the stored user (SessionManager also signs out of Google and
     * Facebook), resets the wish list count and drops the HTTP clients so that later requests are
     * built without the old user's headers.
     */
    public static void logout(Context context) {
        SessionManager.getInstance().logout(context);
        SessionManager.getInstance().setWishListCount(0);
        RestClient.dumpHttpClient();
    }

    /**
     * Logs out and restarts the app on its start screen (the main screen) in a fresh task, so Back
     * cannot return to screens of the old session. With showIntro the app intro is shown on top.
     */
    public static void logoutAndShowSplashScreen(Activity activity, boolean showIntro) {
        logout(activity);
        Constants.CALL_OFFERS = false;
        Intent intent = new Intent(activity, MainACt.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        if (showIntro) {
            activity.startActivity(new Intent(activity, AppIntroActivity.class));
        }
    }
}
