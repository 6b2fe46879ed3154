/*
 * Feeds a ViewPager three fixed onboarding pictures. instantiateItem inflates a page, decodes the
 * picture for its position into a bitmap, adds the page to the container and returns the page
 * itself as its key, which isViewFromObject then matches. destroyItem removes that same view when
 * the pager drops the page.
 */
package com.sellelia.xxbphone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sellelia.xxbphone.R;

public class OnboardingAdapter extends PagerAdapter {


    Context context;
    /**
     * Sets the page order. getCount is the length of this array, so adding a drawable here adds a
     * page.
     */
    int[] images = {
            R.mipmap.boarding1_img,
            R.mipmap.boarding2_img,
            R.mipmap.boarding3_img
    };

    public OnboardingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are matched by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_onboarding, container, false);
        ImageView welcomeImage =view.findViewById(R.id.welcomeImage);
        // Decodes the full bitmap on each instantiation, so a page the pager dropped is decoded
        // again when it comes back.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), images[position]);
        welcomeImage.setImageBitmap(bitmap);
        // The adapter, not the pager, attaches the page to the container before returning it.
        container.addView(view);

        return view;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((LinearLayout) object);
    }

}
