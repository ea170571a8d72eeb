package com.lorvedor.module.livestudio.view.banner;

import android.view.View;

/** A page of the live room's activity-card pager. */
public interface LiveBannerItem {
    void setBigImageClick(View.OnClickListener click);

    void setSmallImageClick(View.OnClickListener click);

    void expand();

    void collapse();

    String getType();
}
