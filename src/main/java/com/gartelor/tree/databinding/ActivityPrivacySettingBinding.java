/*
 * Binds a privacy settings screen: a shared title bar include and two text rows. bind checks the
 * include, then item_block_list, then item_blacklist_rl. The first null lookup breaks to the
 * shared exception, which names that id. The inflate overloads create the tree, optionally attach
 * it with addView, and hand the root to bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sugarmeet.R;

/** View binding of layout activity_privacy_setting. */
public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewCommonWhiteTitleLayoutBinding includeTitle;

  @NonNull
  public final TextView itemBlockList;

  @NonNull
  public final TextView itemBlacklistRl;

  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull ViewCommonWhiteTitleLayoutBinding includeTitle, @NonNull TextView itemBlockList, @NonNull TextView itemBlacklistRl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.itemBlockList = itemBlockList;
    this.itemBlacklistRl = itemBlacklistRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind then casts to LinearLayout. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitleView = rootView.findViewById(id);
      if (includeTitleView == null) {
        break missingId;
      }
      ViewCommonWhiteTitleLayoutBinding includeTitle = ViewCommonWhiteTitleLayoutBinding.bind(includeTitleView);

      // Reassigning id before each lookup is what lets the exception below name the right view.
      // For example, if only item_blacklist_rl is absent, id holds that id when the block is left.
      id = R.id.item_block_list;
      TextView itemBlockList = rootView.findViewById(id);
      if (itemBlockList == null) {
        break missingId;
      }

      id = R.id.item_blacklist_rl;
      TextView itemBlacklistRl = rootView.findViewById(id);
      if (itemBlacklistRl == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root type throws ClassCastException instead
      // of the missing-view error.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, includeTitle, itemBlockList, itemBlacklistRl);
    }
    // getResourceName gives the id's full package:type/entry name and throws
    // Resources.NotFoundException for an id these resources do not hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
