/*
 * Supplies the home banner with holders that load images over the network; each createHolder call
 * returns a new NetworkImageHolderView.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.taltevex.xinhunbaoapp.Widget.HomeLoop.NetworkImageHolderView;

class HomeNetworkHolderCreator implements CBViewHolderCreator
{
    final TabHomeFragment homeFragment;

    HomeNetworkHolderCreator(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public Object createHolder()
    {
        return createNetworkHolder();
    }

    /**
     * This is the typed version of createHolder, which just delegates here.
     */
    public NetworkImageHolderView createNetworkHolder()
    {
        return new NetworkImageHolderView();
    }

}
