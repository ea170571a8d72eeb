/*
 * Binds the pager, the page indicator and the more-text of the activity-card pager. The layout is
 * a merge, so inflate adds its children directly to parent. The binding keeps parent as its root
 * and searches it for each field.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lorvedor.module.livestudio.view.banner.PageIndicateView;
import com.sugarmeet.R;

/** The views of the activity-card pager's merge layout (live_room_wrapper_view_pager). */
public final class LiveRoomWrapperViewPagerBinding implements ViewBinding {
  @NonNull private final ViewGroup rootView;
  @NonNull public final ViewPager viewPager;
  @NonNull public final PageIndicateView pageIndicateView;
  @NonNull public final TextView tvPagerMore;

  private LiveRoomWrapperViewPagerBinding(@NonNull ViewGroup root) {
    rootView = root;
    viewPager = root.findViewById(R.id.view_pager);
    pageIndicateView = root.findViewById(R.id.page_indicate_view);
    tvPagerMore = root.findViewById(R.id.tv_pager_more);
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Inflates the merge layout into parent. */
  @NonNull
  public static LiveRoomWrapperViewPagerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches when parent is not null, which a merge layout requires.
    // Inflating twice into the same parent would add duplicate ids, and the lookups would then
    // find the first set.
    inflater.inflate(R.layout.live_room_wrapper_view_pager, parent);
    return new LiveRoomWrapperViewPagerBinding(parent);
  }
}
