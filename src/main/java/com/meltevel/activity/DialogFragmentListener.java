/*
 * Saves the converted dialog into activity.dialogFragment; activity must be set first, or
 * convertView throws.
 */
package com.meltevel.activity;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

class DialogFragmentListener extends ViewConvertListener {
  BaseActivity activity;

  @Override
  public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

    activity.dialogFragment = dialog;
  }
}
