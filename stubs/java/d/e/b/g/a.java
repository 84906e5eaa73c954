package d.e.b.g;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the about-screen builder of a library that no registry here serves. It is written
 * from the calls AboutPage makes, and builds a plain view: the cover, the photo, the name, the app
 * icon and name, and a labelled row for each link and action it is given. A tap on a row runs the
 * listener it was given, or opens its web, mail or share intent. The real library's layout
 * options (d0, c0, e0, h0, j0, k0, o, T) are taken and have no effect here.
 */
public class a {

    private final Activity activity;
    private final List<Object[]> rows = new ArrayList<>();
    private int appIcon;
    private int appName;
    private int photo;
    private int cover;
    private String name;

    private a(Activity activity) {
        this.activity = activity;
    }

    public static a l0(Activity activity) {
        return new a(activity);
    }

    public a U(int appIcon) {
        this.appIcon = appIcon;
        return this;
    }

    public a W(int appName) {
        this.appName = appName;
        return this;
    }

    public a f0(int photo) {
        this.photo = photo;
        return this;
    }

    public a a0(int cover) {
        this.cover = cover;
        return this;
    }

    public a i0(String name) {
        this.name = name;
        return this;
    }

    /** Website row. */
    public a q(String url) {
        return link("Website", url);
    }

    /** The maker's store page row, by developer id; an empty id gives no row. */
    public a f(String developerId) {
        return link("More apps", developerId.isEmpty() ? "" : "https://play.google.com/store/apps/developer?id=" + developerId);
    }

    /** An action row, such as the maker's page. */
    public a i(int icon, int label, View.OnClickListener listener) {
        rows.add(new Object[]{icon, activity.getString(label), listener});
        return this;
    }

    /** An action row, such as rating the app. */
    public a b(int icon, int label, View.OnClickListener listener) {
        return i(icon, label, listener);
    }

    /** Feedback mail row: the subject and body carry the app and device details. */
    public a d(String email, String subject, String body) {
        return mail("Send feedback", email, subject, body);
    }

    /** Problem report mail row. */
    public a e(String email, String subject, String body) {
        return mail("Report a problem", email, subject, body);
    }

    /** Share row: sends the app's name and store address. */
    public a l(int appName) {
        String text = activity.getString(appName) + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        rows.add(new Object[]{0, "Share " + activity.getString(appName), (View.OnClickListener) v -> activity.startActivity(Intent.createChooser(send, null))});
        return this;
    }

    public a d0(boolean value) {
        return this;
    }

    public a c0(int value) {
        return this;
    }

    public a e0(int value) {
        return this;
    }

    public a T(int value) {
        return this;
    }

    public a h0(boolean value) {
        return this;
    }

    public a k0(boolean value) {
        return this;
    }

    public a j0() {
        return this;
    }

    public a o() {
        return this;
    }

    private a link(String label, String url) {
        if (!url.isEmpty()) {
            rows.add(new Object[]{0, label, (View.OnClickListener) v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)))});
        }
        return this;
    }

    private a mail(String label, String email, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body);
        rows.add(new Object[]{0, label, (View.OnClickListener) v -> activity.startActivity(intent)});
        return this;
    }

    /** Builds the view. */
    public View r() {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(image(cover, 160), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(160)));
        column.addView(image(photo, 96));
        column.addView(text(name, 20));
        TextView app = text(activity.getString(appName), 16);
        app.setCompoundDrawablesWithIntrinsicBounds(appIcon, 0, 0, 0);
        column.addView(app);
        for (Object[] row : rows) {
            TextView view = text((String) row[1], 16);
            view.setCompoundDrawablesWithIntrinsicBounds((int) row[0], 0, 0, 0);
            view.setOnClickListener((View.OnClickListener) row[2]);
            column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        return scroll;
    }

    private ImageView image(int resource, int sizeDp) {
        ImageView image = new ImageView(activity);
        image.setImageResource(resource);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LinearLayout.LayoutParams(dp(sizeDp), dp(sizeDp)));
        return image;
    }

    private TextView text(String value, int sizeSp) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(Color.DKGRAY);
        view.setCompoundDrawablePadding(dp(12));
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
