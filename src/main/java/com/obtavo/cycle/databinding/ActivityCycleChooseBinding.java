/*
 * Binds the three required views of layout activity_cycle_choose (a title bar, a refresh view and
 * a RecyclerView) to typed fields. Inflating hands the new root to bind, which looks up each view
 * by id in order. It either returns a complete binding or throws, naming the first view it could
 * not find.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.ui.view.TitleBarView;
import com.obtavo.cycle.R;

/** View binding of layout activity_cycle_choose. */
public final class ActivityCycleChooseBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView ntb;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final RecyclerView rvCycle;

  private ActivityCycleChooseBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView ntb, @NonNull RefreshView refreshView, @NonNull RecyclerView rvCycle) {
    this.rootView = rootView;
    this.ntb = ntb;
    this.refreshView = refreshView;
    this.rvCycle = rvCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent only set the root's layout params. addView then attaches the root,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cycle_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleChooseBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it naming the view that was missing.
    int id;
    missingId: {
      id = R.id.ntb;
      TitleBarView ntb = rootView.findViewById(id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = rootView.findViewById(id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.rv_cycle;
      RecyclerView rvCycle = rootView.findViewById(id);
      if (rvCycle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCycleChooseBinding((LinearLayout) rootView, ntb, refreshView, rvCycle);
    }
    // Example: if refresh_view is absent, the break comes after ntb was found. id still holds
    // R.id.refresh_view, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
