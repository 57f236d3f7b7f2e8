/*
 * Handles the buttons of the storage-permission rationale dialog shown by the gallery. Only OK
 * triggers the write-storage request, using the activity's permissionRequestCode so that its
 * onRequestPermissionsResult recognises the reply; cancel does nothing.
 */
package com.ixlerel.dev922353.app1087796;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class WritePermissionListener implements DialogInterface.OnClickListener {

    final Photogallery_1612447044_01b329fe72 activity;

    WritePermissionListener(Photogallery_1612447044_01b329fe72 activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        if(which == DialogInterface.BUTTON_POSITIVE){

            ActivityCompat.requestPermissions(activity, new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, activity.permissionRequestCode);
        }
    }
}
