/*
 * Part of the support-v13 stand-in (no registry serves support-v13): what FragmentPagerAdapter and
 * FragmentStatePagerAdapter share, over platform Fragments.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * No startUpdate is overridden here, so a pager container without a view id is not rejected,
 * unlike support-v13, which throws IllegalStateException.
 */
abstract class PlatformFragmentPagerAdapter extends PagerAdapter {
    final FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    PlatformFragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    boolean isPrimaryItem(Fragment fragment) {
        return fragment == primaryItem;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primaryItem) {
            return;
        }
        if (primaryItem != null) {
            primaryItem.setMenuVisibility(false);
            primaryItem.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        primaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }
}
