/*
 * Click handler that only dismisses the dialog it was built with.
 */
package tjy.meijipin.youwu.fabu;

import android.app.Dialog;
import android.view.View;

import utils.kkutils.parent.KKViewOnclickListener;

final class PingJiaQuXiaoClickListener extends KKViewOnclickListener {
    final Dialog dialog;
    PingJiaQuXiaoClickListener(Dialog dialog) {this.dialog = dialog;}
    @Override
    public void onClickKK(View v) {dialog.dismiss();}
}
