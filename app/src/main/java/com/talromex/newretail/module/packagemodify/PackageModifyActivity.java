/*
 * Hosts the package-modify screen: it supplies the layout and, during view setup, creates one
 * PackageModifyFragment and places it under the tag "package_modify_view".
 */
package com.talromex.newretail.module.packagemodify;

import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivity;

public class PackageModifyActivity extends BaseActivity {

    public static final String PRODUCT_ID = "productId";
    private PackageModifyFragment packageModifyFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_package_modify;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initalizeViews() {
        // The null check stops repeated setup calls from adding a second fragment.
        if (packageModifyFragment == null) {
            packageModifyFragment = PackageModifyFragment.getInstance();
            replaceFragment(packageModifyFragment, false, "package_modify_view");
        }
    }
}
