/*
 * Adds, finds and removes the profile screen's two fragments inside contentView, each found by a
 * fixed tag. Personal details is added once as the base layer. Interests goes on top with a
 * back-stack entry so it can be popped off. ProfileActivity calls these methods to move between
 * the two steps.
 */
package no.dravanor.loyaltyapp.components.identity.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import no.dravanor.loyaltyapp.components.identity.R;
import no.dravanor.loyaltyapp.components.identity.registration.AbsInterestsFragment;

public class ProfileFragmentManager {

	private final FragmentManager fragmentManager;

	public ProfileFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

    public void addInterestsFragmentIfNeeded(final AbsInterestsFragment fragment) {
        // The tag lookup stops a second interests fragment from being stacked when this is called
        // again.
        if (findInterestsFragment() == null) {
            addInterestsFragment(fragment);
        }
    }

    public void addInterestsFragment(final AbsInterestsFragment fragment) {
        // The back-stack entry lets removeInterestsFragment undo this add. The animations slide
        // the fragment in from the right on enter and out to the right on pop, with no animation
        // for the fragment underneath.
        fragmentManager.beginTransaction()
                .addToBackStack("fragments.interests")
                .setCustomAnimations(R.anim.slide_in_right, R.anim.none, R.anim.none, R.anim.slide_out_right)
                .add(R.id.contentView, fragment, "fragments.interests")
                .commit();
    }

	public AbsInterestsFragment findInterestsFragment() {
		return (AbsInterestsFragment)fragmentManager.findFragmentByTag("fragments.interests");
	}

    public void bringInterestsFragmentToFront() {
        final ProfileInterestsFragment fragment = (ProfileInterestsFragment)findInterestsFragment();
        if (fragment != null && fragment.getView() != null) {
            final View view = fragment.getView();
            view.bringToFront();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				// API < 19: the parent has to be laid out and redrawn explicitly
                ViewGroup parent = (ViewGroup)view.getParent();
                parent.requestLayout();
                parent.invalidate();
            }
        }
    }

    public void removeInterestsFragment() {
        // In this class only the interests add goes on the back stack, so a pop removes interests;
        // with an empty stack there is nothing to remove.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

	public void addPersonalDetailsFragmentImmediatelyIfNeeded(final Fragment fragment) {
		if (findPersonalDetailsFragment() == null) {
			addPersonalDetailsFragment(fragment);
			// commit is asynchronous, so running the pending transactions now makes the fragment
			// findable by tag straight away.
			fragmentManager.executePendingTransactions();
		}
	}

	public Fragment findPersonalDetailsFragment() {
		return fragmentManager.findFragmentByTag("fragments.personal_details");
	}

	public void addPersonalDetailsFragment(final Fragment fragment) {
		// There is no back-stack entry, so back navigation does not undo this base fragment.
		fragmentManager.beginTransaction()
				.add(R.id.contentView, fragment, "fragments.personal_details")
				.commit();
	}
}
