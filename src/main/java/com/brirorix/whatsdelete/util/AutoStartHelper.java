/*
 * Decides whether to prompt the user about a manufacturer's auto-start setting, and opens that
 * setting screen. needsAutoStartPermission returns true only when PreferenceStore reports
 * auto-start as not enabled, the static autoStartChecked flag is not yet set, and the device is
 * detected by isMiuiRom or by one of three Build.MANUFACTURER names. The first call that passes
 * the preference and flag checks sets the flag, so later calls return false while it stays set.
 * openAutoStartSettings picks a settings component by manufacturer and starts it only if the
 * package manager resolves it.
 */
package com.brirorix.whatsdelete.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.brirorix.whatsdelete.helper.PreferenceStore;

import java.lang.reflect.Method;
import java.util.List;

public class AutoStartHelper {

    private Activity activity;
    /**
     * Shared by all instances; once true, needsAutoStartPermission returns false without looking
     * at the device.
     */
    public static boolean autoStartChecked;

    public AutoStartHelper(Activity activity){
        this.activity = activity;
    }

    public boolean needsAutoStartPermission(){
        if(!PreferenceStore.isAutoStartEnabled() && !autoStartChecked) {
            // Set before the device checks, so a device that matches none of them still counts as
            // checked.
            autoStartChecked = true;
            // Manufacturer names are compared ignoring case, so any capitalisation of the listed
            // names matches.
            String manufacturer = Build.MANUFACTURER;
            if (isMiuiRom()) {
                return true;
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                return true;
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                return true;
            } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                return true;
            }
        }
        return  false;
    }

    /**
     * Only an empty MIUI version code counts as a non-MIUI ROM; a failed lookup counts as MIUI.
     */
    private boolean isMiuiRom() {
        try
        {
            Class c=Class.forName("android.os.SystemProperties");

            Log.i("AutoStartHelper", "isMIUIExists: ClassName : "+c);

            // SystemProperties is not public API, so it is reached by reflection: its static
            // get(String) is looked up and then invoked with the property name.
            Method get=c.getMethod("get",String.class);
            Log.i("AutoStartHelper", "isMIUIExists: Method : "+get);
            String result = (String) get.invoke("null", "ro.miui.ui.version.code");
            Log.i("AutoStartHelper", "isMIUIExists: Result : "+result);

            if(result.equals(""))
                return false;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Open Auto-start settings
     */
    public void openAutoStartSettings() {
        try {
            // When no manufacturer matches, the intent has neither a component nor an action; the
            // resolve check below decides whether anything is started.
            Intent intent = new Intent();
            String manufacturer = android.os.Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
            } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            }
            // The activity is started only if the query finds a match, so a component missing on
            // this device is skipped rather than launched; any other failure is printed and
            // swallowed.
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                // NEW_TASK opens the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
