/*
 * Builds a four-tab bottom bar (home, category, cart, mine) by inflating layout_bottom into this
 * LinearLayout, then highlights one tab at a time. A tab index goes to setResidAndColor, which
 * builds flag arrays, gets the matching icons from setResid and passes both to changeDataItem to
 * repaint each tab. A click on any tab reselects it and then forwards the clicked view ID to the
 * ICallbackListener registered through setOnCallbackListener.
 */
package cn.taltatix.app.xfsg.xfsgapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.taltatix.app.xfsg.xfsgapp.Common.ConstantUtil;
import cn.taltatix.app.xfsg.xfsgapp.R;

public class MyBottomLayout extends LinearLayout implements View.OnClickListener {
    /**
     * Must be registered before the user can click a tab, because onClick calls it on every click.
     */
    private ICallbackListener iCallbackListener = null;

    /**
     * Used for inflating the layout and for reading the selected and normal text colors.
     */
    private Context context;

    /**
     * Filled by findView; each tab container holds a tabImg and a tabText child.
     */
    private RelativeLayout homeLayout, categoryLayout, cartLayout, settingLayout;

    // 购物车小图标
    private ImageView mCartImageView = null;
    // 购物车中未读数
    private TextView mUnreadNumber = null;

    /**
     * Each constructor ends in initView, so the tabs are built and the home tab is highlighted
     * before the view is used.
     */
    public MyBottomLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Looks the icon up inside the cart tab on the first call and caches it; this relies on
     * initView having filled cartLayout, which every constructor does.
     */
    public ImageView getmCartImageView() {
        if (mCartImageView == null) {
            mCartImageView = (ImageView) cartLayout.findViewById(R.id.tabImg);
        }
        return mCartImageView;
    }

    /**
     * Same lazy lookup as the icon getter, for the cartUnreadNum text inside the cart tab.
     */
    public TextView getUnreadNumberView() {
        if (mUnreadNumber == null) {
            mUnreadNumber = (TextView) cartLayout.findViewById(R.id.cartUnreadNum);
        }
        return mUnreadNumber;
    }

    /**
     * Order matters: findView must fill the four tab fields before initData paints them and
     * initListener attaches clicks. Inflating with this as the root attaches the tabs directly as
     * children of this layout.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom, this);
        findView(view);
        initData();
        initListener();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // 设置默认值
        setResidAndColor(ConstantUtil.HOME_PAGE);
    }

    /**
     * The pre-increments walk i through 0 to 3, so entry i of each array belongs to the tab at
     * that position in home, category, cart, mine order. The fifth entry of the color arrays is
     * never read.
     */
    private void changeDataItem(int[] residArray, int[] colors) {
        int i = 0;
        initDataItem(homeLayout, residArray[i], "首页", colors[i]);
        initDataItem(categoryLayout, residArray[++i], "分类", colors[i]);
        initDataItem(cartLayout, residArray[++i], "购物车", colors[i]);

        initDataItem(settingLayout, residArray[++i], "我的", colors[i]);
    }

    /**
     * 初始化单个界面数据
     *
     * @param view
     * @param img_Id
     * @param name
     * @param selected 0 表示未选中 1 表示已选中
     */
    private void initDataItem(View view, int img_Id, String name, int selected) {
        ImageView imageView = (ImageView) view.findViewById(R.id.tabImg);
        imageView.setBackgroundResource(img_Id);
        TextView textView = (TextView) view.findViewById(R.id.tabText);
        textView.setText(name);


        // Both colors are read from resources again on every call.
        int selectColor = context.getResources().getColor(R.color.colorSelected);
        int normalColor = context.getResources().getColor(R.color.colorNormal);

        // Only an exact 1 counts as selected; any other value gives the normal color.
        textView.setTextColor((selected == 1) ? selectColor : normalColor);

    }

    private void findView(View view) {
        homeLayout = (RelativeLayout) view.findViewById(R.id.homeLayout);
        categoryLayout = (RelativeLayout) view.findViewById(R.id.categoryLayout);
        cartLayout = (RelativeLayout) view.findViewById(R.id.cartLayout);
        settingLayout = (RelativeLayout) view.findViewById(R.id.settingLayout);
    }

    private void initListener() {
        homeLayout.setOnClickListener(this);
        categoryLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Each known tab ID maps to its page constant. Unknown IDs fall through to default but are
        // still forwarded below.
        switch (view.getId()) {
            case R.id.homeLayout:
                setResidAndColor(ConstantUtil.HOME_PAGE);
                break;
            case R.id.categoryLayout:
                setResidAndColor(ConstantUtil.CATEGORY_PAGE);
                break;
            case R.id.cartLayout:
                setResidAndColor(ConstantUtil.CART_PAGE);
                break;
            case R.id.settingLayout:
                setResidAndColor(ConstantUtil.SETTING_PAGE);
                break;

            default:
                break;
        }
        // Forwarding happens after the repaint, so the listener sees the new tab already
        // highlighted.
        iCallbackListener.click(view.getId());
    }


    /**
     * Accepts 0 to 4. Because setResid and changeDataItem ignore index 4, index == 4 shows all four
     * tabs unselected. Any other value leaves the tabs unchanged.
     */
    public void setResidAndColor(int index) {
        // Example: index 2 gives flags {0,0,1,0,0}. setResid then returns normal icons for home,
        // category and setting and the selected icon for the cart, and only the cart label gets
        // the selected color.
        switch (index) {
            case 0:
                changeDataItem(setResid(new int[]{1, 0, 0, 0, 0}), new int[]{1, 0, 0, 0, 0});
                break;
            case 1:
                changeDataItem(setResid(new int[]{0, 1, 0, 0, 0}), new int[]{0, 1, 0, 0, 0});
                break;
            case 2:
                changeDataItem(setResid(new int[]{0, 0, 1, 0, 0}), new int[]{0, 0, 1, 0, 0});
                break;
            case 3:
                changeDataItem(setResid(new int[]{0, 0, 0, 1, 0}), new int[]{0, 0, 0, 1, 0});
                break;
            case 4:
                changeDataItem(setResid(new int[]{0, 0, 0, 0, 1}), new int[]{0, 0, 0, 0, 1});
                break;
            default:
                break;
        }
    }

    /**
     * Only flags[0]..flags[3] are read, so flags needs at least four entries. Returns one drawable ID per tab,
     * in tab order.
     */
    public int[] setResid(int[] flags) {
        // A flag of exactly 1 picks the selected drawable; any other value picks the normal one.
        int[] resids = {
                (flags[0] == 1) ? R.drawable.tab_home_selected : R.drawable.tab_home_normal,
                (flags[1] == 1) ? R.drawable.tab_category_seleted : R.drawable.tab_category_normal,
                (flags[2] == 1) ? R.drawable.tab_cart_selected : R.drawable.tab_cart_normal,
                (flags[3] == 1) ? R.drawable.tab_setting_selected : R.drawable.tab_setting_normal
        };
        return resids;
    }

    /**
     * Callback for tab clicks; viewId is the ID of the clicked tab container.
     */
    public interface ICallbackListener {
        void click(int viewId);
    }

    public void setOnCallbackListener(ICallbackListener iCallbackListener) {
        this.iCallbackListener = iCallbackListener;
    }
}
