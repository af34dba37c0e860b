/*
 * Checks and requests the runtime permissions for camera and for reading and writing external
 * storage. checkAndRequestPickingPermissions returns true when none are missing. Otherwise it
 * requests only the missing ones under code 101 and returns false, so the caller must wait for
 * onRequestPermissionsResult and pass its grantResults to onPickImagePermissionResponse.
 */
package com.telrenia.store.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionHelper {

    /**
     * Up to API 22, permissions are granted at install time, so every permission counts as
     * granted; from API 23, checkSelfPermission decides.
     */
    private static boolean hasPermission(String permission, Context context){
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1){
            return true;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            int result = context.checkSelfPermission(permission);
            if (result == PackageManager.PERMISSION_GRANTED){
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
    public static boolean checkAndRequestPickingPermissions(Activity activity){
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> requestPermissionList = new ArrayList<>();
            if(hasPermission(Manifest.permission.CAMERA, activity)){
            }else{
                requestPermissionList.add(Manifest.permission.CAMERA);
            }

            if(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity)){
            }else{
                requestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if(hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity)){
            }else{
                requestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if(requestPermissionList.size() > 0) {
                // This code must match the value the activity checks in
                // onRequestPermissionsResult.
                final int REQUEST_CODE = 101;
                String[] permissionList = new String[requestPermissionList.size()];

                // Copies the list into a plain array, because requestPermissions takes a String[].
                for (int i = 0; i < permissionList.length; i++) {
                    permissionList[i] = requestPermissionList.get(i);
                }

                activity.requestPermissions(permissionList, REQUEST_CODE);
                return false;
            }else{
                // all permissions already granted
                return true;
            }
        }else{
            /*below api 23 permissions are granted at install time*/
            return true;
        }
    }

    /**
     * Returns false if any entry is denied and true otherwise, including for an empty array, which
     * Android delivers when the request is interrupted.
     */
    public static boolean onPickImagePermissionResponse(int[] grantResults, Activity context){
        for ( int permissionResult : grantResults) {
            if(permissionResult == PackageManager.PERMISSION_DENIED){
                return false;
            }
        }
        return true;
    }

}
