// Stand-in for pub.devrel.easypermissions.AppSettingsDialog (googlesamples' easypermissions; the
// served 3.0.0 takes androidx types, and the app passes support-library ones).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

/**
 * Dialog telling the user that a permission was refused for good and offering to open the app's
 * page in the system settings. The settings screen is started for a result with
 * DEFAULT_SETTINGS_REQ_CODE, so the activity's or fragment's onActivityResult sees the return.
 */
public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String title;
    private final String rationale;

    private AppSettingsDialog(Activity activity, Fragment fragment, String title,
                              String rationale) {
        this.activity = activity;
        this.fragment = fragment;
        this.title = title;
        this.rationale = rationale;
    }

    /** Shows the dialog; OK opens the settings screen, Cancel closes the dialog. */
    public void show() {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        new AlertDialog.Builder(host)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openSettings() {
        Activity host = fragment != null ? fragment.getActivity() : activity;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", host.getPackageName(), null));
        if (fragment != null) {
            fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String title;
        private String rationale;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity, fragment, title, rationale);
        }
    }
}
