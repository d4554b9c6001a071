package androidx.work.impl.utils;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.Logger;

public class d {
    public static void a(Context context, Class cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger.get().debug("PackageManagerHelper", String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger.get().debug("PackageManagerHelper", String.format("%s could not be %s", cls.getName(), enabled ? "enabled" : "disabled"), e);
        }
    }
}
