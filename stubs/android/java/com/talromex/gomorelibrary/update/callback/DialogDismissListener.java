// Stand-in for the maker's library com.talromex.gomorelibrary (not served): told when the user
// turns the version dialog down.
package com.talromex.gomorelibrary.update.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {

    void dialogDismiss(DialogInterface dialog);
}
