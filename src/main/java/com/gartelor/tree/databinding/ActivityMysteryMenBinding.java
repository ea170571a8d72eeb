/*
 * Binds a screen with a shared title bar and two rows, each made of a label, a check box and an
 * image. bind checks the ids in a fixed order: the title include, then the live row, then the list
 * row. The first id that is absent ends the labeled block and is named in the thrown exception.
 * The inflate overloads only create the tree and delegate to bind.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sugarmeet.R;

/** View binding of layout activity_mystery_men. */
public final class ActivityMysteryMenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewCommonWhiteTitleLayoutBinding includeTitle;

  @NonNull
  public final TextView llLiveStealth;

  @NonNull
  public final CheckBox liveStealthCb;

  @NonNull
  public final ImageView ivMystery1;

  @NonNull
  public final TextView llListStealth;

  @NonNull
  public final CheckBox listStealthCb;

  @NonNull
  public final ImageView ivMystery2;

  private ActivityMysteryMenBinding(@NonNull LinearLayout rootView, @NonNull ViewCommonWhiteTitleLayoutBinding includeTitle, @NonNull TextView llLiveStealth, @NonNull CheckBox liveStealthCb, @NonNull ImageView ivMystery1, @NonNull TextView llListStealth, @NonNull CheckBox listStealthCb, @NonNull ImageView ivMystery2) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.llLiveStealth = llLiveStealth;
    this.liveStealthCb = liveStealthCb;
    this.ivMystery1 = ivMystery1;
    this.llListStealth = llListStealth;
    this.listStealthCb = listStealthCb;
    this.ivMystery2 = ivMystery2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMysteryMenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMysteryMenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the binding's root is the new view. When attachToParent
    // is true it is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mystery_men, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMysteryMenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the missing view. The include
      // must also hold its back icon and title text, or ViewCommonWhiteTitleLayoutBinding.bind
      // throws before the later ids are checked.
      id = R.id.include_title;
      View includeTitleView = rootView.findViewById(id);
      if (includeTitleView == null) {
        break missingId;
      }
      ViewCommonWhiteTitleLayoutBinding includeTitle = ViewCommonWhiteTitleLayoutBinding.bind(includeTitleView);

      id = R.id.ll_live_stealth;
      TextView llLiveStealth = rootView.findViewById(id);
      if (llLiveStealth == null) {
        break missingId;
      }

      id = R.id.live_stealth_cb;
      CheckBox liveStealthCb = rootView.findViewById(id);
      if (liveStealthCb == null) {
        break missingId;
      }

      id = R.id.iv_mystery1;
      ImageView ivMystery1 = rootView.findViewById(id);
      if (ivMystery1 == null) {
        break missingId;
      }

      id = R.id.ll_list_stealth;
      TextView llListStealth = rootView.findViewById(id);
      if (llListStealth == null) {
        break missingId;
      }

      id = R.id.list_stealth_cb;
      CheckBox listStealthCb = rootView.findViewById(id);
      if (listStealthCb == null) {
        break missingId;
      }

      id = R.id.iv_mystery2;
      ImageView ivMystery2 = rootView.findViewById(id);
      if (ivMystery2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ActivityMysteryMenBinding((LinearLayout) rootView, includeTitle, llLiveStealth, liveStealthCb, ivMystery1, llListStealth, listStealthCb, ivMystery2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
