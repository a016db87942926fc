// Stand-in for com.ms:banner (wenchaosong Banner) OnBannerClickListener: told the banner's pages and the clicked one.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    void onBannerClick(List<? extends Object> datas, int position);
}
