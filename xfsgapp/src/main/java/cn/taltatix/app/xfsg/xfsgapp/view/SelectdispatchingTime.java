/*
 * Shows a bottom popup with two wheel pickers. The first lists three dates from
 * DateUtils.getDateOfDay and the second lists seven entries from DateUtils.getWeekDate. All state
 * is static: the constructor stores the context and fills both arrays, and showPop and
 * initWheelView read them. So an instance must be created before showPop is called, and each later
 * instance replaces the context and data for every caller. The context must be an Activity,
 * because showPop anchors the popup to its window's decor view.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.taltatix.app.xfsg.xfsgapp.R;
import cn.taltatix.app.xfsg.xfsgapp.utils.DateUtils;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.OnWheelChangedListener;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.OnWheelScrollListener;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.WheelView;
import cn.taltatix.app.xfsg.xfsgapp.view.wheelview.adapter.ArrayWheelAdapter;

public class SelectdispatchingTime {
    private   static RelativeLayout rl_main;
    private   static WheelView wl1, wl2;
    private   static  PopupWindow         popupWindow;
    private static Context context;


    /**
     * The sizes match the loops in fillData: three entries for the first wheel and seven for the
     * second.
     */
    private static String[] date = new String[3];
    private static String[] date2 = new String[7];

    public SelectdispatchingTime(Context context){
        this.context=context;
        fillData();
    }

    private void fillData() {
        String nowDate = DateUtils.getNowDate();
        for (int i = 0; i < 3; i++) {
            // Offsets 0, 1 and 2 are each applied to the same nowDate string, so all three entries
            // come from one reading of the current date.
            date[i] = DateUtils.getDateOfDay(nowDate, i);
        }

        for (int i = 0; i < 7; i++) {
            date2[i] = DateUtils.getWeekDate(i);
        }

    }

    public static void showPop() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.demo_pop_select, null);
        // The final true makes the popup focusable; it spans the screen width and wraps the height
        // of its content.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //需要添加下边两句，下面的outside才会起作用。
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        //初始化滚轮控件
        initWheelView(contentView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // Each call builds a new popup and new wheels and overwrites the static fields that held
        // the previous ones.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    private static void initWheelView(View contentView) {
        wl1 = (WheelView) contentView.findViewById(R.id.wl1);
        wl2 = (WheelView) contentView.findViewById(R.id.wl2);
        ArrayWheelAdapter adapter1 = new ArrayWheelAdapter<String>(context, date);
        ArrayWheelAdapter adapter2 = new ArrayWheelAdapter<String>(context, date2);
        wl1.setViewAdapter(adapter1);
        adapter1.setTextColor(Color.BLUE);
        adapter1.setTextSize(16);
        wl1.setCyclic(false);
        // Preselects item 1, the second of the three dates.
        wl1.setCurrentItem(1);
        wl1.setLine(Color.GRAY, 1f);
        wl1.setShadowColor(0xffffffff, 0xffffff, 0xffffff);
        /**
         * 滚动监听
         * 在滚动开始和结束的时候进行回调
         */
        wl1.addScrollingListener(scrollListener1);
        wl1.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is used directly as an index into date, the same array the adapter was
                // built from.
                Log.d("Demo123", "value = " + date[newValue]);
            }
        });


        wl2.setViewAdapter(adapter2);
        adapter2.setTextColor(Color.BLUE);
        adapter2.setTextSize(16);
        wl2.setCyclic(false);
        // Also preselects item 1, the second of the seven entries. This wheel gets only a change
        // listener, not a scrolling listener.
        wl2.setCurrentItem(1);
        wl2.setLine(Color.GRAY, 1f);
        wl2.setShadowColor(0xffffffff, 0xffffff, 0xffffff);
        wl2.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String date = date2[newValue];

            }
        });
    }

    /**
     * Lets a click trigger showPop. The popup is always anchored to the Activity decor view, not
     * to the clicked view.
     */
    public void click(View  view){
        showPop();
    }




    /**
     * Static and shared by every popup; it only logs when scrolling of the first wheel starts and
     * stops.
     */
    static OnWheelScrollListener scrollListener1 = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            Log.d("Demo123", "开始滑动");
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            Log.d("Demo123", "停止滑动");
        }
    };

    OnWheelScrollListener scrollListener2 = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            Log.d("Demo123", "开始滑动");
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            Log.d("Demo123", "停止滑动");
        }
    };

}
