/*
 * Wires plus and minus buttons and a tappable count label into one quantity control, holding the
 * value as text in the label. Each change goes through add, which parses the label, applies the
 * step, raises the result to at least min, writes it back as a decimal or a whole number and
 * reports it through OnCountChange. Tapping the label opens an input dialog whose accepted value
 * is put through the same path with a step of 0.
 */
package tjy.meijipin.shouye.bianlidian;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import tjy.zhugechao.R;

import utils.kkutils.common.LogTool;
import utils.kkutils.common.UiTool;
import utils.kkutils.parent.KKViewOnclickListener;
import utils.kkutils.ui.dialog.DialogTool;

public class JiaJianTool {

   /**
    * Chooses both the keyboard the dialog uses and whether add writes the count with a fractional
    * part.
    */
   public boolean isNumberDecimal = false;
   /**
    * Lower bound that add applies after each step.
    */
   public double min = 0;

   public JiaJianTool(boolean isNumberDecimal, double min) {
      this.isNumberDecimal = isNumberDecimal;
      this.min = min;
   }

   public void showDialog(final TextView tv_gouwuche_count, final OnCountChange onCount) {
      // A decimal keyboard in decimal mode. Otherwise a signed whole-number keyboard.
      int inputType = isNumberDecimal
            ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
            : InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
      DialogTool.initNormalInputDialog("", "请输入数量", "确定", new DialogTool.OnDialogInputEnd() {
         @Override
         public void onInputEnd(EditText editText) {
            String input = editText.getText().toString();
            try {
               // The parse only checks the input. Text such as an empty string throws, and then
               // the label and callback stay as they were.
               Double.valueOf(input);
            } catch (NumberFormatException e) {
               // Keep the previous count when the typed text is not a number.
               return;
            }
            tv_gouwuche_count.setText(input);
            // A step of 0 sends typed values through the same clamping, formatting and callback as
            // the buttons. For example, 0 typed with min 1 becomes 1.
            add(0, tv_gouwuche_count, onCount);
         }
      }, "取消", "", inputType).show();
   }

   void add(double num, TextView tv_gouwuche_count, OnCountChange onCount) {
      try {
         // The count is read back from the label text, so the label itself holds the value.
         // Example with min 1 in whole-number mode: label 1 and minus gives 0, which is clamped to
         // 1.
         double count = Double.valueOf(tv_gouwuche_count.getText().toString()) + num;
         if (count < min) {
            count = min;
         }
         if (isNumberDecimal) {
            UiTool.setTextView(tv_gouwuche_count, "" + count);
         } else {
            // Whole-number mode writes the value cast to int, so 3.0 appears as 3. Decimal mode
            // writes the double as text, for example 3.5.
            UiTool.setTextView(tv_gouwuche_count, "" + (int) count);
         }

         if (onCount != null) {
            onCount.onCountChange(count);
         }
      } catch (Exception e) {
         LogTool.ex(e);
      }
   }

   /**
    * Each button is wired only if the view contains it, but tv_gouwuche_count must exist because
    * it is used without a check. The label is returned so the caller can set the starting count.
    */
   public TextView initJiaJian(View view, final OnCountChange onCount) {
      View btn_jia = view.findViewById(R.id.btn_jia);
      View btn_jian = view.findViewById(R.id.btn_jian);
      final TextView tv_gouwuche_count = (TextView) view.findViewById(R.id.tv_gouwuche_count);

      if (btn_jia != null) {
         btn_jia.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
               add(1, tv_gouwuche_count, onCount);
            }
         });
      }

      if (btn_jian != null) {
         btn_jian.setOnClickListener(new KKViewOnclickListener() {
            @Override
            public void onClickKK(View view) {
               add(-1, tv_gouwuche_count, onCount);
            }
         });
      }

      tv_gouwuche_count.setOnClickListener(new KKViewOnclickListener() {
         @Override
         public void onClickKK(View view) {
            showDialog(tv_gouwuche_count, onCount);
         }
      });

      return tv_gouwuche_count;
   }

   public interface OnCountChange {
      void onCountChange(double count);
   }
}
