package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

public class d {
    public static void setComponentEnabled(Context context, Class cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger.get().debug("PackageManagerHelper", String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger.get().debug("PackageManagerHelper", String.format("%s could not be %s", cls.getName(), enabled ? "enabled" : "disabled"), e);
        }
    }
}
