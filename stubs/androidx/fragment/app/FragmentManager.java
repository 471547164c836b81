// Stand-in for AndroidX FragmentManager: keeps the added fragments of one activity and runs transactions at once.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity host;
    private final ArrayList<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            if (tag != null && tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    // Replaces the fragments in the container; a fragment already there stays as it is.
    void replace(int containerId, Fragment fragment, String tag, int enterAnim) {
        boolean alreadyAdded = false;
        for (Fragment old : new ArrayList<>(added)) {
            if (old.containerId != containerId) {
                continue;
            }
            if (old == fragment) {
                alreadyAdded = true;
            } else {
                remove(old);
            }
        }
        if (fragment == null || alreadyAdded) {
            return;
        }
        ViewGroup container = host.findViewById(containerId);
        fragment.host = host;
        fragment.tag = tag;
        fragment.containerId = containerId;
        added.add(fragment);
        // Only onCreateView and onViewCreated run here; AndroidX also drives onAttach, onCreate,
        // onStart and onResume.
        View view = fragment.onCreateView(host.getLayoutInflater(), container, null);
        fragment.view = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
            if (enterAnim != 0) {
                view.startAnimation(AnimationUtils.loadAnimation(host, enterAnim));
            }
        }
    }

    /**
     * No onDestroyView or onDetach runs, and host stays set, so requireActivity still works
     * afterwards, unlike AndroidX.
     */
    void remove(Fragment fragment) {
        View view = fragment.view;
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        fragment.view = null;
        added.remove(fragment);
    }
}
