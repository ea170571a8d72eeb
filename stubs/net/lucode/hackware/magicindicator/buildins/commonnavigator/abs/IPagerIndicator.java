// Stand-in for MagicIndicator (not served): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;
import java.util.List;

public interface IPagerIndicator {
    /** The tabs' views, left to right, and the selected one. */
    void onPageSelected(List<View> titles, int position);
}
