/*
 * Observer that BannerView.setAdapter registers on its adapter; when the adapter reports a data
 * change, it refreshes the dot indicator if the banner shows one.
 */
package com.calverex.common.widget.banner;

import android.database.DataSetObserver;

final class DataChangeObserver extends DataSetObserver {
    final BannerView banner;
    DataChangeObserver(BannerView banner) {
        this.banner = banner;
    }
    @Override
    public final void onChanged() {
        super.onChanged();
        if (banner.showIndicator){
            banner.updateIndicator();
        }
    }

    @Override
    public final void onInvalidated() {
        super.onInvalidated();
    }
}
