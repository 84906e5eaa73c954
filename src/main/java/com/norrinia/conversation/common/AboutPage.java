/*
 * Builds an about screen inside the activity's about container and produces plain-text device and
 * app version summaries for it. A page is made with of, can be themed with applyTheme, and is then
 * shown. show calls appVersionInfo and deviceInfo and passes their text to the builder, then adds
 * the builder's view to the container.
 */
package com.norrinia.conversation.common;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.norrinia.conversation.ui.base.BaseActivity;
import com.norrinia.conversationchinese.R;

import app.lib.core.utils.AppUtils;
import d.e.b.g.a;

import java.text.DecimalFormat;

public class AboutPage {
    /**
     * Static, so every page shares it. applyTheme hands it to the activity, and Android expects
     * setTheme before the activity's views are created.
     */
    private static int theme = R.style.AppTheme; // default
    private BaseActivity activity;

    private AboutPage(BaseActivity activity) {
        this.activity = activity;
    }

    public static AboutPage of(BaseActivity activity) {
        return new AboutPage(activity);
    }

    /**
     * Returns three labelled lines (device name, screen size with its diagonal, OS release)
     * followed by a dashed separator and a blank line.
     */
    public String deviceInfo() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        // The diagonal in inches comes from pixels over dots per inch on each axis. Example:
        // 1080x1920 at 480 dpi on both axes gives 2.25 and 4.0 inches, and sqrt(5.0625 + 16) ≈
        // 4.589.
        double x = Math.pow(width / dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);
        // ###.## keeps at most two decimals and drops trailing zeros, so 4.589 prints as 4.59 and
        // 5.0 prints as 5.
        DecimalFormat df2 = new DecimalFormat("###.##");
        return "Device Name: " + AppUtils.getDeviceName() +
                "\n" +
                "Screen: " + width + "x" + height + " (" + df2.format(screenInches) + ")" +
                "\n" +
                "OS version: " + Build.VERSION.RELEASE +
                "\n" +
                "----------" +
                "\n\n";
    }

    /**
     * Returns an empty string when the package manager cannot find this app's own package.
     * Otherwise, for example, versionName 1.2 gives the app name followed by " - Android 1.2".
     */
    public String appVersionInfo() {
        PackageInfo pInfo;
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        return activity.getResources().getString(R.string.app_name) + " - Android " + pInfo.versionName;
    }

    /**
     * Returns this so the calls chain as of(activity).applyTheme().show().
     */
    public AboutPage applyTheme() {
        activity.setTheme(theme);
        return this;
    }

    public void show() {
        // The current layout must hold a FrameLayout with id about, or this lookup or the later
        // addView fails.
        FrameLayout parent = activity.findViewById(R.id.about);
        a builder = a.l0(activity);
        builder.U(R.mipmap.ic_launcher);
        builder.W(R.string.app_name);
        builder.f0(R.drawable.ic_photo_logo);
        builder.a0(R.drawable.profile_cover);
        builder.d0(true);
        builder.c0(13);
        builder.i0("Group Development");
        builder.e0(4);
        builder.q("http://www.appmaker.example/");
        builder.f("");
        // The lambdas run AppUtils.openFacebook or AppUtils.rateApp with this activity when
        // invoked.
        builder.i(R.mipmap.facebook, R.string.facebook, v -> AppUtils.openFacebook(activity));
        builder.d("support@appmaker.example", appVersionInfo(), deviceInfo());
        builder.b(R.mipmap.star, R.string.nav_rate_app, v -> AppUtils.rateApp(activity));
        builder.j0();
        builder.o();
        builder.T(2);
        builder.e("support@appmaker.example", appVersionInfo(), deviceInfo());
        builder.l(R.string.app_name);
        builder.k0(true);
        builder.h0(true);
        // The builder's view is built only after every setting above, and it becomes a child of
        // the about container.
        parent.addView(builder.r());
    }
}
