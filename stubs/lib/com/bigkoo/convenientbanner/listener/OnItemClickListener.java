// Stand-in for ConvenientBanner 2.0's listener.OnItemClickListener: the library is not served;
// written from this app's calls.
package com.bigkoo.convenientbanner.listener;

/**
 * Told the position of a banner page that was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
