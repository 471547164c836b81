// Stand-in for AndroidX FragmentTransaction (BackStackRecord): collects replace/remove ops and commits them at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    private static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        final String tag;

        Op(int cmd, int containerId, Fragment fragment, String tag) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
            this.tag = tag;
        }
    }

    private final FragmentManager manager;
    private final ArrayList<Op> ops = new ArrayList<>();
    public int mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim;
    public boolean mAddToBackStack;
    public boolean mAllowAddToBackStack = true;
    public String mName;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    // op 2 is replace; a null fragment only clears the container.
    public BackStackRecord doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        ops.add(new Op(op, containerViewId, fragment, tag));
        return this;
    }

    public BackStackRecord remove(Fragment fragment) {
        ops.add(new Op(3, 0, fragment, null));
        return this;
    }

    // commit, run synchronously.
    public int commitInternal(boolean allowStateLoss) {
        // Ops run at once here, while AndroidX posts commits. Only mEnterAnim applies,
        // mAddToBackStack is ignored, and any op other than 2, even an add, removes the fragment.
        for (Op op : ops) {
            if (op.cmd == 2) {
                manager.replace(op.containerId, op.fragment, op.tag, mEnterAnim);
            } else {
                manager.remove(op.fragment);
            }
        }
        ops.clear();
        return -1;
    }
}
