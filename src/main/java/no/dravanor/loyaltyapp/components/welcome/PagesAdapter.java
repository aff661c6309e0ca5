/*
 * Supplies welcome pages to a ViewPager, building a fresh PageFragment from the model at the
 * requested position; the state pager base class may destroy off-screen fragments and keep their
 * saved state.
 */
package no.dravanor.loyaltyapp.components.welcome;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.List;

public class PagesAdapter extends FragmentStatePagerAdapter {
    private List<PageModel> pages;

    public PagesAdapter(FragmentManager fm, List<PageModel> pages) {
        super(fm);

        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.forModel(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
