/*
 * Supplies the home banner with holders that show local images; each createHolder call returns a
 * new LocalImageHolderView.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.taltevex.xinhunbaoapp.Widget.HomeLoop.LocalImageHolderView;

class HomeLocalHolderCreator implements CBViewHolderCreator
{
    final TabHomeFragment homeFragment;

    HomeLocalHolderCreator(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }
    @Override
    public Object createHolder()
    {
        return createLocalHolder();
    }

    /**
     * This is the typed version of createHolder, which just delegates here.
     */
    public LocalImageHolderView createLocalHolder()
    {
        return new LocalImageHolderView();
    }
}
