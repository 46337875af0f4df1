/*
 * Catalogs the apps that in-house banners can cross-promote. Each constant pairs a
 * CrossPromotionApp, identified by its package name, with a PromotionBanner holding the icon,
 * title and description resource IDs for its banner. fromAppId maps a package name back to its
 * constant by scanning values() in declaration order, and returns null when none matches.
 */
package com.zenrolio.foundation.advertising.inhouse;

import crosspromotion.CrossPromotionApp;

/**
 * Declaration order is the order values() yields, and both fromAppId and InHouseAppSelector
 * iterate it. The selector draws at random from eligible entries, so order matters only when two
 * constants share a package name.
 */
public enum InHouseApp {
  /**
   * Each banner takes its icon, title and description IDs from one shared suffix. Nothing checks
   * that the three belong together, so a mistyped suffix pairs mismatched resources silently.
   */
  CALCU(CrossPromotionApp.CALCU,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_calcu, R.string.in_house_cross_promotion_banner_calcu, R.string.in_house_cross_promotion_banner_calcu_desc)),

  FRACTION(CrossPromotionApp.FRACTION,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_fr, R.string.in_house_cross_promotion_banner_fr, R.string.in_house_cross_promotion_banner_fr_desc)),

  CALC_PLUS(CrossPromotionApp.CALC_PLUS,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_cp, R.string.in_house_cross_promotion_banner_cp, R.string.in_house_cross_promotion_banner_cp_desc)),

  CURRENCY_CONVERTER(CrossPromotionApp.CURRENCY_CONVERTER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_cc, R.string.in_house_cross_promotion_banner_cc, R.string.in_house_cross_promotion_banner_cc_desc)),

  MIRROR(CrossPromotionApp.MIRROR,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_mr, R.string.in_house_cross_promotion_banner_mr, R.string.in_house_cross_promotion_banner_mr_desc)),

  PERIOD_CALENDAR(CrossPromotionApp.PERIOD_CALENDAR,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_pc, R.string.in_house_cross_promotion_banner_pc, R.string.in_house_cross_promotion_banner_pc_desc)),

  FLASHLIGHT(CrossPromotionApp.FLASHLIGHT,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_fl, R.string.in_house_cross_promotion_banner_fl, R.string.in_house_cross_promotion_banner_fl_desc)),

  TIMER(CrossPromotionApp.TIMER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_tp, R.string.in_house_cross_promotion_banner_tp, R.string.in_house_cross_promotion_banner_tp_desc)),

  EGG_TIMER(CrossPromotionApp.EGG_TIMER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_et, R.string.in_house_cross_promotion_banner_et, R.string.in_house_cross_promotion_banner_et_desc)),

  STEAK_TIMER(CrossPromotionApp.STEAK_TIMER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_st, R.string.in_house_cross_promotion_banner_st, R.string.in_house_cross_promotion_banner_st_desc)),
  
  MAGNIFIER(CrossPromotionApp.MAGNIFIER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_mg, R.string.in_house_cross_promotion_banner_mg, R.string.in_house_cross_promotion_banner_mg_desc)),
  
  SOUND_RECORDER(CrossPromotionApp.SOUND_RECORDER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_sr, R.string.in_house_cross_promotion_banner_sr, R.string.in_house_cross_promotion_banner_sr_desc)),

  PDF_SCANNER(CrossPromotionApp.PDF_SCANNER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_pdf, R.string.in_house_cross_promotion_banner_pdf, R.string.in_house_cross_promotion_banner_pdf_desc)),

  INTERVAL_TIMER(CrossPromotionApp.INTERVAL_TIMER,
      new PromotionBanner(R.drawable.ic_cross_promotion_banner_it, R.string.in_house_cross_promotion_banner_it, R.string.in_house_cross_promotion_banner_it_desc)),

  DIARY(CrossPromotionApp.DIARY,
  new PromotionBanner(R.drawable.ic_cross_promotion_banner_dr, R.string.in_house_cross_promotion_banner_dr, R.string.in_house_cross_promotion_banner_dr_desc)),

  AUDIO_EDITOR(CrossPromotionApp.AUDIO_EDITOR,
          new PromotionBanner(R.drawable.ic_cross_promotion_banner_ae, R.string.in_house_cross_promotion_banner_ae, R.string.in_house_cross_promotion_banner_ae_desc)),

  BARCODE(CrossPromotionApp.BARCODE,
          new PromotionBanner(R.drawable.ic_cross_promotion_banner_bc, R.string.in_house_cross_promotion_banner_bc, R.string.in_house_cross_promotion_banner_bc_desc)),

  BLOCK_PUZZLE(CrossPromotionApp.BLOCK_PUZZLE,
          new PromotionBanner(R.drawable.ic_cross_promotion_banner_bp, R.string.in_house_cross_promotion_banner_bp, R.string.in_house_cross_promotion_banner_bp_desc)),

  SUDOKU(CrossPromotionApp.SUDOKU,
          new PromotionBanner(R.drawable.ic_cross_promotion_banner_sd, R.string.in_house_cross_promotion_banner_sd, R.string.in_house_cross_promotion_banner_sd_desc)),

  AFFIRMATIONS(CrossPromotionApp.AFFIRMATIONS,
          new PromotionBanner(R.drawable.ic_cross_promotion_banner_af, R.string.in_house_cross_promotion_banner_af, R.string.in_house_cross_promotion_banner_af_desc));

  /**
   * Its packageName is the key for fromAppId and for the installed and current-package checks in
   * InHouseAppSelector. When it matches the running app, the selector leaves this constant out of
   * its random pool, though it can still return it through fromAppId when the pool is empty.
   */
  public final CrossPromotionApp crossPromotionApp;
  /**
   * The banner's titleResId doubles as the localization test: InHouseAppSelector skips any app
   * whose title string is not localized for the device.
   */
  public final PromotionBanner promotionBanner;

  InHouseApp(CrossPromotionApp crossPromotionApp, PromotionBanner promotionBanner) {
    this.crossPromotionApp = crossPromotionApp;
    this.promotionBanner = promotionBanner;
  }

  /**
   * Immutable holder of three resource IDs. It resolves nothing itself, so a wrong ID shows up
   * only when something reads that resource.
   */
  public final static class PromotionBanner {
    public final int iconResId;
    public final int titleResId;
    public final int descriptionResId;

    public PromotionBanner(int iconResId, int titleResId, int descriptionResId) {
      this.iconResId = iconResId;
      this.titleResId = titleResId;
      this.descriptionResId = descriptionResId;
    }
  }

  /**
   * Linear scan over all twenty constants. With duplicate package names the first declared wins.
   * An unknown package yields null rather than an exception, so callers must check the result, as
   * InHouseAppSelector does.
   */
  public static InHouseApp fromAppId(String appId) {
    for (InHouseApp app : InHouseApp.values()) {
      if (app.crossPromotionApp.packageName.equals(appId)) {
        return app;
      }
    }
    return null;
  }
}
