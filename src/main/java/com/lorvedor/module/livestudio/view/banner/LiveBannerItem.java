package com.lorvedor.module.livestudio.view.banner;

import android.view.View;

/** A page of the live room's activity-card pager. */
public interface LiveBannerItem {
    default void setBigImageClick(View.OnClickListener click) {
    }

    default void setSmallImageClick(View.OnClickListener click) {
    }

    default void expand() {
    }

    default void collapse() {
    }

    default String getType() {
        return "";
    }
}
