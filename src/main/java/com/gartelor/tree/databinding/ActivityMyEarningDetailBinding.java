/*
 * Holds typed references to the earning detail screen's header bar and its nested refresh-list
 * binding. The inflate overloads build the view tree and pass its root to bind. bind looks up each
 * required id under that root and returns the binding, or throws an exception naming the first id
 * it could not find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.view.TitleBarView;
import com.sugarmeet.R;

/** View binding of layout activity_my_earning_detail. */
public final class ActivityMyEarningDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView layoutHeader;

  @NonNull
  public final LayoutRefreshListContentBinding layoutContentContainer;

  private ActivityMyEarningDetailBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView layoutHeader, @NonNull LayoutRefreshListContentBinding layoutContentContainer) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutContentContainer = layoutContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEarningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEarningDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned root stays the inflated view rather than the
    // parent, while a non-null parent still supplies layout params. Attaching is left to addView,
    // so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_earning_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEarningDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_header;
      TitleBarView layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      // The container is found as a plain View and passed to LayoutRefreshListContentBinding.bind,
      // which checks that layout's own children and casts the container to FrameLayout.
      id = R.id.layout_content_container;
      View layoutContentContainerView = rootView.findViewById(id);
      if (layoutContentContainerView == null) {
        break missingId;
      }
      LayoutRefreshListContentBinding layoutContentContainer = LayoutRefreshListContentBinding.bind(layoutContentContainerView);

      return new ActivityMyEarningDetailBinding((LinearLayout) rootView, layoutHeader, layoutContentContainer);
    }
    // On a break, id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
