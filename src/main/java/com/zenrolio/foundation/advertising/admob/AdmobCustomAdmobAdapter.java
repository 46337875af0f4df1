/*
 * Adapts AdMob banners to the base custom-event banner. getAdType ties the adapter to the AdMob
 * banner ad unit configuration. createBannerAdRequest turns the config's "id" and the requested
 * size into a cacheable AdMob banner request.
 */
package com.zenrolio.foundation.advertising.admob;

import android.content.Context;

import com.zenrolio.foundation.advertising.admob.configuration.AdMobBannerAdUnitConfiguration;
import com.zenrolio.foundation.advertising.admob.mediation.BaseCustomEventBanner;
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.google.android.gms.ads.AdSize;

import adrequest.BannerAdRequest;

import logging.Logger;
import logging.LoggerFactory;
import logging.LogLevel;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmobCustomAdmobAdapter extends BaseCustomEventBanner {
  private static final Logger log = LoggerFactory.getLogger("AdmobCustomAdmobAdapter", LogLevel.Info);
  
  public AdmobCustomAdmobAdapter() {
    super(log);
  }
  
  @Override
  public Class<? extends AdUnitConfiguration> getAdType() {
    return AdMobBannerAdUnitConfiguration.class;
  }
  
  @Override
  public BannerAdRequest createBannerAdRequest(Context context, AdSize adSize, JSONObject config) throws JSONException {
    // getString throws JSONException when the config has no "id" key; the exception propagates to
    // the caller and no request is built.
    return AdmobCacheableBannerAdRequest.create(context, config.getString("id"), adSize);
  }
}
