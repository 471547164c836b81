// Stand-in for AndroidX FragmentTransaction (BackStackRecord): collects replace/remove ops and commits them at once.
package androidx.fragment.app;

import java.util.ArrayList;

public class a_2 {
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
    // Enter, exit, pop-enter and pop-exit animations.
    public int b, c, d, e;
    // addToBackStack, allowed to be added to the back stack, back stack name.
    public boolean g;
    public boolean h = true;
    public String i;

    public a_2(FragmentManager m) {
        this.manager = m;
    }

    // op 2 is replace; a null fragment only clears the container.
    public a_2 c(int containerViewId, Fragment fragment, String tag, int op) {
        ops.add(new Op(op, containerViewId, fragment, tag));
        return this;
    }

    public a_2 remove(Fragment fragment) {
        ops.add(new Op(3, 0, fragment, null));
        return this;
    }

    // commit, run synchronously.
    public int e(boolean allowStateLoss) {
        for (Op op : ops) {
            if (op.cmd == 2) {
                manager.replace(op.containerId, op.fragment, op.tag, b);
            } else {
                manager.remove(op.fragment);
            }
        }
        ops.clear();
        return -1;
    }
}
