/*
 * Routes taps on the home category widgets. Position 9 opens SortAllWidgetActivity. Any other
 * position opens SortWidgetResultActivity filtered by that category, with its data read from the
 * fragment's loopCategories.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import android.content.Intent;
import android.os.Bundle;

import app.base.IntValueListener;

import com.taltevex.xinhunbaoapp.Activity.Sort.SortAllWidgetActivity;
import com.taltevex.xinhunbaoapp.Activity.Sort.SortWidgetResultActivity;
import com.taltevex.xinhunbaoapp.Utils.BaseUtil.ToastUtil;

// Widget 点击监听

class HomeWidgetItemClickListener extends IntValueListener
{
    final TabHomeFragment homeFragment;

    HomeWidgetItemClickListener(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onIntValue(int position)
    {
        super.onIntValue(position);
        // position indexes loopCategories, both here and below, so a position outside the list throws.
        ToastUtil.showToast(homeFragment.getContext(), "~ItemHomeWidget~" + position + "--" + homeFragment.loopCategories.get(position).getCat_name());
        // This position is fixed in code and does not depend on the category's id, so reordering
        // loopCategories changes which entry opens the full list.
        if (position == 9)
        {
            homeFragment.startActivity(new Intent(homeFragment.getContext(), SortAllWidgetActivity.class));

        }
        else
        {
            // The result screen receives the category id under CATEID and the fixed type WIDGET
            // under CATETYPE.
            Bundle bundle = new Bundle();
            bundle.putString("CATEID", homeFragment.loopCategories.get(position).getId());
            bundle.putString("CATETYPE", "WIDGET");
            homeFragment.startActivity((new Intent(homeFragment.getContext(), SortWidgetResultActivity.class)).putExtras(bundle));
        }
    }
}
