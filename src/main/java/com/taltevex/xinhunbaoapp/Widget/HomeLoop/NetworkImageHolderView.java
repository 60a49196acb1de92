/*
 * One banner page that shows an image from an address. createView builds a Fresco drawee view with
 * a placeholder, and UpdateUI hands each page's address to that view.
 */
package com.taltevex.xinhunbaoapp.Widget.HomeLoop;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taltevex.xinhunbaoapp.R;

/**
 * 轮播图的一页：网络图片（图片地址，Fresco 加载）
 */
public class NetworkImageHolderView implements Holder<String> {

    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        imageView = new SimpleDraweeView(context);
        // The placeholder is shown while the image is still loading.
        imageView.getHierarchy().setPlaceholderImage(R.drawable.xhb_image_holder);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The address is parsed as a Uri, and Fresco loads it into the same view that createView
        // made.
        imageView.setImageURI(Uri.parse(data));
    }
}
