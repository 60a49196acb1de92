// Stand-in for ConvenientBanner 2.0's holder.CBViewHolderCreator: the library is not served;
// written from this app's calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
