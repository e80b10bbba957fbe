// Stand-in for the NiceDialog library, which no registry serves: the callback that fills in the dialog's
// inflated layout.
package com.othershe.nicedialog;

import java.io.Serializable;

public abstract class ViewConvertListener implements Serializable {

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
