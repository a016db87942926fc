/*
 * Shows the spell group screen on its own, outside the home flow. On first view setup it creates a
 * SpellGroupFragment and places it in the layout. On destroy it empties Glide's memory cache.
 */
package com.talromex.newretail.module.spellgroup;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.talromex.newretail.R;
import com.talromex.newretail.base.BaseActivityV4;
import com.talromex.newretail.module.main.MainActivity;

public class SpellGroupActivity extends BaseActivityV4 {
    private SpellGroupFragment spellGroupFragment;


    @Override
    protected void initializeDependencyInjector() { }

    @Override
    protected void initalizeViews() {
        if (spellGroupFragment == null) {
            spellGroupFragment = SpellGroupFragment.getInstance();
            Bundle bundle = new Bundle();
            // Passing false gives the fragment its default header and an invisible status bar
            // spacer.
            bundle.putBoolean(MainActivity.INTENT_KEY_FROM_HOME,false);
            spellGroupFragment.setArguments(bundle);
            replaceFragment(spellGroupFragment, false, "spell_group_view");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
        System.gc();
    }


    @Override
    protected int getLayoutView() { return R.layout.activity_spell_group; }
}
