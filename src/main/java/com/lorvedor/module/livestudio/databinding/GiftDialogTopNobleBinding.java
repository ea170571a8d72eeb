/*
 * Binds the noble header shown at the top of the gift panel. gift_dialog_top_noble is a merge
 * layout, so inflate must attach its children straight into parent, and the binding's root is
 * parent itself. The constructor then finds each field by id anywhere under parent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayoutIds;
import com.lorvedor.module.livestudio.view.NobleLevelView;

/** Binding for gift_dialog_top_noble, a merge layout inflated into its parent: the panel's noble header. */
public final class GiftDialogTopNobleBinding implements ViewBinding {
  @NonNull private final ViewGroup rootView;
  @NonNull public final View nobleOpenBt;
  @NonNull public final View shView;
  @NonNull public final View shBt;
  @NonNull public final View giftTopNobleMore;
  @NonNull public final View nobleOpenZs;
  @NonNull public final NobleLevelView nobleView;
  @NonNull public final TextView nobleName;
  @NonNull public final TextView info;
  @NonNull public final ImageView vipImg;

  private GiftDialogTopNobleBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.nobleOpenBt = rootView.findViewById(LiveStudioIds.noble_open_bt);
    this.shView = rootView.findViewById(LiveStudioIds.sh_view);
    this.shBt = rootView.findViewById(LiveStudioIds.sh_bt);
    this.giftTopNobleMore = rootView.findViewById(LiveStudioIds.gift_top_noble_more);
    this.nobleOpenZs = rootView.findViewById(LiveStudioIds.noble_open_zs);
    this.nobleView = rootView.findViewById(LiveStudioIds.noble_view);
    this.nobleName = rootView.findViewById(LiveStudioIds.noble_name);
    this.info = rootView.findViewById(LiveStudioIds.info);
    this.vipImg = rootView.findViewById(LiveStudioIds.vip_img);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftDialogTopNobleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent when parent is not null, which a merge layout
    // requires. The parent's existing children are kept, and the new ones are appended after them.
    inflater.inflate(LiveStudioLayoutIds.gift_dialog_top_noble, parent);
    // Lookups search all of parent, so if one of parent's other children repeats an id, that child
    // could be found first.
    return new GiftDialogTopNobleBinding(parent);
  }
}
