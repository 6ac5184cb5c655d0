package ru.pelraro.ui.fragments.adapter;

import ru.pelraro.logic.content.AdvertisingItem;

/**
 * Reports a tap on a banner holder together with its advertising item.
 */
public interface HolderClickListener<T, U> {
    public void onClick(BannersAdapter.BannerHolder holder, AdvertisingItem content);
}
