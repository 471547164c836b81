// Stand-in for AndroidX Core's PermissionChecker: the permission check the real Dexter library makes.
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public class PermissionChecker {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
