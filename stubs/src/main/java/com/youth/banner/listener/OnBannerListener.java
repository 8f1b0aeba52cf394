/* Part of the youth banner replacement (see com.youth.banner.Banner): a tap on an image. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
