/*
 * Part of the phone stand-in (stubs/phone): the phone's shared storage is mounted, as on a phone,
 * so the app keeps its folders under Robolectric's external storage directory.
 */
package com.selnetec.bainian;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

@Implements(Environment.class)
public class PhoneStorage extends ShadowEnvironment {
    @Implementation
    protected static String getExternalStorageState() {
        return Environment.MEDIA_MOUNTED;
    }
}
