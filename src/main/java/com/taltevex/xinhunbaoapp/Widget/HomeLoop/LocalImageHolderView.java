/*
 * One banner page that shows a drawable resource. createView makes one ImageView, and UpdateUI
 * then sets each page's resource id on that same view.
 */
package com.taltevex.xinhunbaoapp.Widget.HomeLoop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * 轮播图的一页：本地图片（drawable id）
 */
public class LocalImageHolderView implements Holder<Integer> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the image to fill the page and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer data) {
        imageView.setImageResource(data);
    }
}
