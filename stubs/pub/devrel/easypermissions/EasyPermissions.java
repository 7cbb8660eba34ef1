// Stand-in for pub.devrel.easypermissions.EasyPermissions (googlesamples' easypermissions; the
// served 3.0.0 takes androidx types, and the app passes support-library ones).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permission helper over the platform calls: checks permissions, asks for them (showing
 * the rationale first when the system says the user should see one), and turns the system's
 * answer into onPermissionsGranted / onPermissionsDenied calls on the caller.
 */
public class EasyPermissions {

    /** Implemented by the screens that ask; called from onRequestPermissionsResult. */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /** true when every one of the permissions is held. */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the activity's user for the permissions. The answer comes back through the
     * activity's onRequestPermissionsResult, which passes it to onRequestPermissionsResult here.
     */
    public static void requestPermissions(final Activity activity, String rationale,
                                          final int requestCode, final String... perms) {
        if (hasPermissions(activity, perms)) {
            notifyAlreadyHasPermissions(activity, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        Runnable request = new Runnable() {
            @Override
            public void run() {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }
        };
        if (showRationale) {
            showRationale(activity, rationale, request, activity, requestCode, perms);
        } else {
            request.run();
        }
    }

    /** Same as the activity form; the answer comes back through the fragment. */
    public static void requestPermissions(final Fragment fragment, String rationale,
                                          final int requestCode, final String... perms) {
        if (hasPermissions(fragment.getContext(), perms)) {
            notifyAlreadyHasPermissions(fragment, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = new Runnable() {
            @Override
            public void run() {
                fragment.requestPermissions(perms, requestCode);
            }
        };
        if (showRationale) {
            showRationale(fragment.getActivity(), rationale, request, fragment, requestCode, perms);
        } else {
            request.run();
        }
    }

    /**
     * Rationale dialog: OK goes on to the system request, Cancel counts as a denial of all the
     * permissions.
     */
    private static void showRationale(Activity activity, String rationale, final Runnable request,
                                      final Object host, final int requestCode,
                                      final String[] perms) {
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.run();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode,
                                    new ArrayList<>(Arrays.asList(perms)));
                        }
                    }
                })
                .show();
    }

    private static void notifyAlreadyHasPermissions(Object host, int requestCode, String[] perms) {
        int[] grantResults = new int[perms.length];
        Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
        onRequestPermissionsResult(requestCode, perms, grantResults, host);
    }

    /**
     * Splits the system's answer into granted and denied permissions and calls
     * onPermissionsGranted and/or onPermissionsDenied (each only with a non-empty list) on every
     * receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
                if (!granted.isEmpty()) {
                    callbacks.onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    callbacks.onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * true when one of the denied permissions was refused with "don't ask again": the system
     * no longer offers a rationale for it, so only the settings screen can grant it. Meant for
     * onPermissionsDenied, after a request.
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /** Same as the activity form, asking through the fragment. */
    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }
}
