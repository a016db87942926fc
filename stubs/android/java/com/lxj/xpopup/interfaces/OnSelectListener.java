// Stand-in for XPopup 1.8.x (com.lxj.xpopup.interfaces.OnSelectListener): the entry chosen in a
// list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
