/*
 * Pages a ViewPager through a list of drawable resource ids, one ImageView page per id.
 * instantiateItem inflates a page, adds it to the container itself and returns the view as the
 * page key. isViewFromObject matches by identity against that key, and destroyItem removes that
 * same view when the pager drops the page.
 */
package com.evroro.android.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.evroro.android.apps.R;

import java.util.ArrayList;

public class BannerViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Integer> banner = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private ImageView iv_row_home_banner;

    public BannerViewPagerAdapter(Context context, ArrayList<Integer> banner) {
        this.context = context;
        this.banner = banner;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false so the view is not attached twice; the explicit addView below does
        // the attaching.
        View convertView = layoutInflater.inflate(R.layout.row_home_banner, container, false);
        iv_row_home_banner = convertView.findViewById(R.id.iv_row_home_banner);
        iv_row_home_banner.setImageDrawable(context.getResources().getDrawable(banner.get(position)));
        container.addView(convertView);
        return convertView;
    }

    @Override
    public int getCount() {
        return banner.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
