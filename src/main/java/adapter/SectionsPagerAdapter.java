/*
 * Feeds a ViewPager from two public lists that callers fill directly. The page count follows
 * fragmentList alone, so both lists must grow in step. If titleList is shorter, getPageTitle
 * throws IndexOutOfBoundsException for the missing index.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over two parallel lists: page i shows fragmentList[i] under the title titleList[i].
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Callers add to these lists themselves; the adapter only reads them.
     */
    public final List<Fragment> fragmentList = new ArrayList<>();
    public final List<String> titleList = new ArrayList<>();

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
