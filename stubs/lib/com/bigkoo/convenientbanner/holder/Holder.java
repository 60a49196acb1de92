// Stand-in for ConvenientBanner 2.0's holder.Holder: the library is not served; written from this
// app's calls.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * One banner page: makes its view once, then fills it with the page's data.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
