/*
 * Ad fields that plug an ad into the carousel; its listener sends carousel clicks to the click
 * handler inherited from Link.
 */
package common;

import android.view.View;

import dortaro.common.Link;

import utils.kkutils.ui.lunbo.LunBoTool;

public class AdsBean extends Link {
  public      String  color        ;
  public      String  image        ;
  public      String  name         ;
  public      String  desc         ;
  public      String  iconImage    ;
  public      String  position     ;
  public      int     iconState    ;
  public      int     sort         ;
  public      int     id           ;

  public LunBoTool.LunBoClickListener getOnClickListener() {
    return new LunBoTool.LunBoClickListener() {
      @Override
      public void onClickLunBo(View v, LunBoTool.LunBoData lunBoData) {
        // The carousel data goes unused; the click reaches this ad's link handler, fetched at
        // click time.
        AdsBean.this.getOnClickLinkListener().onClickKK(v);
      }

      @Override
      public void onClickKK(View v) {
        super.onClickKK(v);
        // Plain clicks take the same path, passing null because no carousel data exists here.
        onClickLunBo(v, null);
      }
    };
  }

  @Override
  public String getName() {
    return name;
  }
}
