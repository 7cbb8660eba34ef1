package com.welbera.startup.common.manager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.welbera.cicada.R;
import com.welbera.startup.common.domain.VersionUpdate;

/**
 * Offers a newer version: a dialog with the version and what it brings; "update" opens the
 * download address in the browser. An optional update can be put off, a forced one (updateType 2)
 * can't be dismissed.
 */
public class AppUpdateManager {
    private static final int UPDATE_FORCE = 2;

    private final Context context;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    /** Does nothing when there is no update (null or updateType 0). */
    public void openUpdateDialog(final VersionUpdate versionUpdate) {
        if (versionUpdate == null || versionUpdate.getUpdateType() == 0) {
            return;
        }
        boolean force = versionUpdate.getUpdateType() == UPDATE_FORCE;
        String title = context.getString(R.string.app_update_title);
        if (!TextUtils.isEmpty(versionUpdate.getVersionName())) {
            title += " " + versionUpdate.getVersionName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(versionUpdate.getUpdateDesc())
                .setCancelable(!force)
                .setPositiveButton(R.string.app_update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(versionUpdate.getDownloadUrl());
                    }
                });
        if (!force) {
            builder.setNegativeButton(R.string.app_update_later, null);
        }
        AlertDialog dialog = builder.show();
        if (force) {
            // A forced update keeps the dialog up after the tap, so the app stays blocked.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(versionUpdate.getDownloadUrl());
                }
            });
        }
    }

    private void download(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
