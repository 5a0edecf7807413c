/*
 * Pages full screen through image URLs passed in the intent, starting at a given index. initView
 * gives the pager an adapter that makes one ImageView per page, adds a row of dots when there are
 * two or more images, and keeps the dot colors in step with the page through selectGuide.
 */
package com.synerio.wohenhao.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.model.ImageSize;
import com.synerio.wohenhao.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic's images full screen, one a page, opened at the tapped one; the dots below mark the
 * page shown.
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    @BindView(R.id.pager_img)
    ViewPager mPagerImg;
    @BindView(R.id.guideGroup)
    LinearLayout mGuideGroup;

    private List<View> guideViews = new ArrayList<>();

    /**
     * Opens the pager over urls at position; imageSize is the tapped view's size.
     */
    public static void startImagePagerActivity(Activity activity, List<String> urls, int position, ImageSize imageSize, View view) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The list is copied into an ArrayList because the extra takes that type, so later changes
        // to urls do not reach the pager.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(urls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId(int baseLayoutId) {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        final List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing position defaults to the first image.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        mPagerImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoader.load(ImagePagerActivity.this, urls.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager lets go are removed from the container, so only the pages it
                // holds stay attached.
                container.removeView((View) object);
            }
        });
        // Dots are 8dp converted to pixels with half a dot of margin on each side; at density 2.0
        // that is 16px dots with 16px between them.
        int dotSize = (int) (8 * getResources().getDisplayMetrics().density);
        // The size check adds no dots at all for a single image, leaving guideViews empty.
        for (int i = 0; i < urls.size() && urls.size() > 1; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            mGuideGroup.addView(dot, params);
            guideViews.add(dot);
        }
        mPagerImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectGuide(position);
            }
        });
        mPagerImg.setCurrentItem(position);
        // setCurrentItem does not report a page that is already current, so for position 0 no
        // onPageSelected arrives; this call colors the first dot.
        selectGuide(position);
    }

    private void selectGuide(int position) {
        for (int i = 0; i < guideViews.size(); i++) {
            // The selected dot is white and the rest gray; a position outside the list leaves
            // every dot gray.
            guideViews.get(i).setBackgroundColor(i == position ? 0xffffffff : 0xff777777);
        }
    }
}
