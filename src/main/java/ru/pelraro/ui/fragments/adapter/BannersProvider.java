/*
 * An empty class that BannerImpressionListener's constructor takes; it holds nothing.
 */
package ru.pelraro.ui.fragments.adapter;

public class BannersProvider {
}
