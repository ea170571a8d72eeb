/*
 * Binds a paged screen: a title bar, a tab indicator and a ViewPager2 stacked in a LinearLayout
 * root. bind looks up the three ids in that order and returns the binding only when all are
 * present. Otherwise the id being tried when a lookup returned null goes into a
 * NullPointerException message. inflate builds the tree and routes it through bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.brivatix.ui.view.TitleBarView;
import com.sugarmeet.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of layout activity_wallet_mine. */
public final class ActivityWalletMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView customToolBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityWalletMineBinding(@NonNull LinearLayout rootView, @NonNull TitleBarView customToolBar, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no parent layout params and is not attached; the
    // caller installs it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView. If custom_tool_bar is missing, the
      // block is left while id still names it, so the indicator and pager are never looked up.
      id = R.id.custom_tool_bar;
      TitleBarView customToolBar = rootView.findViewById(id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise ClassCastException is
      // thrown even though every child was found.
      return new ActivityWalletMineBinding((LinearLayout) rootView, customToolBar, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
