/*
 * Checks the network on a background thread after a one-second delay. It reports the result to the
 * fragment's messageHandler as message -1 when the network is available and -3 when it is not.
 */
package com.taltevex.xinhunbaoapp.Fragment.Tab;

import com.taltevex.xinhunbaoapp.Utils.BaseUtil.NetworkUtil;

class HomeNetworkCheckThread extends Thread
{
    final TabHomeFragment homeFragment;

    HomeNetworkCheckThread(TabHomeFragment homeFragment)
    {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run()
    {
        super.run();
        try
        {
            // If the sleep is interrupted, the trace is printed and the check still runs and still
            // sends a message.
            Thread.sleep(1000L);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        if (NetworkUtil.isNetworkAvailable(homeFragment.getContext()))
        {
            homeFragment.messageHandler.sendEmptyMessage(-1);
        }
        else
        {
            homeFragment.messageHandler.sendEmptyMessage(-3);
        }
    }
}
