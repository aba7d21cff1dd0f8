/*
 * Stateless static helpers of four kinds: argument and state checks that throw on failure, numeric
 * clamps, copying an ancestor's hint into editor attributes, and a permission check that also
 * consults the matching app op. No method depends on another or on shared state, so each can be
 * called on its own.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

public class CompatHelpers {

    /**
     * Appends the short name of the class of o, as returned by
     * Class.getSimpleName() or Class.getName(), followed by '{' and
     * the hex identity hash of o to the given StringBuilder.
     */
    public static void appendSimpleName(Object o, StringBuilder ownerString) {
        // A null object appends only "null", with no brace and no hash.
        if (o == null) { ownerString.append("null"); return; }
        String simpler = o.getClass().getSimpleName();
        int idx;
        if (simpler.length() <= 0) {
            simpler = o.getClass().getName();
            idx = simpler.lastIndexOf('.');
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot. For example, "a.b.Foo$1" becomes "Foo$1". A name without a dot (idx -1) is kept
            // whole.
            if (idx > 0) simpler = simpler.substring(idx + 1);
        }
        ownerString.append(simpler).append('{').append(Integer.toHexString(System.identityHashCode(o)));
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgument(boolean b, Object errorMessage) {
        if (!b) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static boolean isFromSource(MotionEvent event, int source) {
        // Every bit of source must be set on the event, so a combined source value passes only if
        // the event carries all of its bits.
        return (event.getSource() & source) == source;
    }

    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * Returns i unchanged so the check can be used inline in an expression.
     */
    public static int checkNonNegative(int i, String description) {
        if (i < 0) {
            throw new IllegalArgumentException(description);
        }
        return i;
    }

    public static int checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return i;
    }

    /**
     * Returns arg on success so the check can wrap an argument inline.
     */
    public static Object checkNotNull(Object arg, Object errorMessage) {
        if (arg == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return arg;
    }

    /**
     * The floor is tested first, so when floor exceeds ceiling the result is floor for values
     * below it and ceiling otherwise. For example, floor 10, ceiling 5 and value 7 give 5. A NaN
     * value fails both comparisons and comes back as NaN.
     */
    public static float clampFloat(float value, float floor, float ceiling) {
        if (value < floor) {
            return floor;
        }
        return value > ceiling ? ceiling : value;
    }

    public static int clampInt(int value, int floor, int ceiling) {
        if (value < floor) {
            return floor;
        }
        return value > ceiling ? ceiling : value;
    }

    /**
     * Acts only when a connection exists and no hint is set yet. It walks up while each parent is
     * a View and stops at the first WithHint, even if that hint is null. The same connection is
     * returned so the call can wrap the return value of onCreateInputConnection.
     */
    public static InputConnection setHintFromParent(InputConnection inputConnection, EditorInfo outAttrs, View view) {
        // Takes the hint from the nearest parent that provides one
        if (inputConnection != null && outAttrs.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    outAttrs.hintText = ((WithHint) parent).getHint();
                    break;
                }
            }
        }
        return inputConnection;
    }

    /**
     * Checks the permission and, from API 23 on, its app op.
     * Returns 0 when granted, -1 when the permission is denied and -2 when the op is denied.
     */
    public static int checkSelfPermission(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int result = context.checkPermission(permission, pid, uid);
        // A denied runtime permission returns -1 at once, before any app-op lookup.
        if (result == PackageManager.PERMISSION_DENIED) {
            return -1;
        }

        // Below API 23 no op is looked up, so a granted permission alone yields 0.
        String op = Build.VERSION.SDK_INT >= 23
                ? AppOpsManagerCompat.permissionToOp(permission)
                : null;
        if (op != null) {
            // With no package name, the first package for the uid is used. If the uid has no
            // packages, the check returns -1.
            if (packageName == null) {
                String[] packages = (context.getPackageManager()).getPackagesForUid(uid);
                if (packages == null || packages.length <= 0) {
                    return -1;
                }
                packageName = packages[0];
            }

            int myUid = Process.myUid();
            // uid came from Process.myUid, so isSelf depends on whether the package name equals
            // the context's own.
            boolean isSelf = myUid == uid && ObjectsCompat.equals(context.getPackageName(), packageName);
            if (!isSelf) {
                result = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            } else if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
                result = appOps.checkOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (result == AppOpsManager.MODE_ALLOWED) {
                    result = appOps.checkOpNoThrow(op, myUid, context.getOpPackageName());
                }
            } else {
                result = AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
            }

            // Any mode other than MODE_ALLOWED, such as ignored, errored or default, becomes -2.
            if (result != AppOpsManager.MODE_ALLOWED) {
                return -2;
            }
        }
        return 0;
    }
}
