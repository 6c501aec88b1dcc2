/*
 * Dismisses the dialog whose button was clicked.
 */
package app.ui3;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
   public final int option;

   public DismissDialogClickListener(int option) {
      this.option = option;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Every branch, including default, only calls dismiss, so the option has no effect and any
      // int gives the same result.
      switch(this.option) {
      case 0:
         dialog.dismiss();
         return;
      case 1:
         dialog.dismiss();
         return;
      case 2:
         dialog.dismiss();
         return;
      case 3:
         dialog.dismiss();
         return;
      default:
         dialog.dismiss();
      }
   }
}
