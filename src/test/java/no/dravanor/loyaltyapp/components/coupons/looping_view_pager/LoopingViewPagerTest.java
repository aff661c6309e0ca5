package no.dravanor.loyaltyapp.components.coupons.looping_view_pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoopingViewPagerTest {

    @Test
    public void theBoundaryPagesShowTheRealPagesAtTheOtherEnd() {
        assertEquals(2, LoopingViewPager.toRealPosition(0, 3));
        assertEquals(0, LoopingViewPager.toRealPosition(1, 3));
        assertEquals(2, LoopingViewPager.toRealPosition(3, 3));
        assertEquals(0, LoopingViewPager.toRealPosition(4, 3));
        assertEquals(0, LoopingViewPager.toRealPosition(0, 0));
    }
}
