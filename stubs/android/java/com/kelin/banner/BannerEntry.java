// Stand-in for kelin Banner (com.github.kelinZhou:Banner 1.1.x) BannerEntry: an entry that makes the view of its
// own banner page. Entries that don't implement it get an empty page.
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry {
    View onCreateView(ViewGroup parent);
}
