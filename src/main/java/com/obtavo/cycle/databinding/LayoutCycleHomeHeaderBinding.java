/*
 * Binds the cycle home header layout: it inflates the layout or takes a root that is already
 * inflated, finds its six required child views by id, and keeps them in public fields beside the
 * root. Each inflate path ends in bind, which either returns a binding with every view found or
 * throws, naming the first id that is missing, so no field is ever null.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.obtavo.cycle.R;

/** View binding of layout layout_cycle_home_header. */
public final class LayoutCycleHomeHeaderBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout, so the layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvHeaderDesc;

  @NonNull
  public final TextView tvHeaderNum;

  @NonNull
  public final Group headerGroup;

  private LayoutCycleHomeHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg, @NonNull ImageView ivCycle, @NonNull TextView tvHeaderTitle, @NonNull TextView tvHeaderDesc, @NonNull TextView tvHeaderNum, @NonNull Group headerGroup) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCycle = ivCycle;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvHeaderDesc = tvHeaderDesc;
    this.tvHeaderNum = tvHeaderNum;
    this.headerGroup = headerGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then attaches
    // by hand; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_cycle_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id before searching, so a break out of the labelled block leaves id
    // holding the first view not found, checked in the order below.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_cycle;
      ImageView ivCycle = rootView.findViewById(id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_desc;
      TextView tvHeaderDesc = rootView.findViewById(id);
      if (tvHeaderDesc == null) {
        break missingId;
      }

      id = R.id.tv_header_num;
      TextView tvHeaderNum = rootView.findViewById(id);
      if (tvHeaderNum == null) {
        break missingId;
      }

      id = R.id.header_group;
      Group headerGroup = rootView.findViewById(id);
      if (headerGroup == null) {
        break missingId;
      }

      return new LayoutCycleHomeHeaderBinding((ConstraintLayout) rootView, ivBg, ivCycle, tvHeaderTitle, tvHeaderDesc, tvHeaderNum, headerGroup);
    }
    // Turns the failing id into its full resource name, so a missing header_group gives a message
    // that names header_group's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
