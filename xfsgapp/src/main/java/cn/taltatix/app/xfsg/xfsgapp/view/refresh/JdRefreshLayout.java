package cn.taltatix.app.xfsg.xfsgapp.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

/** Pull-to-refresh layout, as the other program's view.refresh.JdRefreshLayout: a PtrFrameLayout with its header. */
public class JdRefreshLayout extends PtrFrameLayout {

    public JdRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }
}
