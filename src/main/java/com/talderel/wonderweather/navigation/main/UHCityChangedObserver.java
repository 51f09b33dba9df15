/*
 * Callback through which a city picked in the side menu becomes current.
 */
package com.talderel.wonderweather.navigation.main;

import com.talderel.wonderweather.model.data.UHCurrentCity;

public interface UHCityChangedObserver
{
	public void onCityChanged(UHCurrentCity currentCity);
}
