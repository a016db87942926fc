// Stand-in for the maker's library com.talromex.gomorelibrary (not served): told when the user
// confirms the update in the version dialog.
package com.talromex.gomorelibrary.update.callback;

public interface CommitClickListener {

    void onCommitClick();
}
