/*
 * Pager adapter that builds one page per entry in the papers object's image-path list. Each page
 * inflates a layout holding one ImageView and fills it in one of three ways. A remote path goes
 * through the image loader with an AdImageLoadCallback and gets an AdItemClickListener. A native
 * path is handed to loadNativeRes with the page's holder. An entry with neither shows the default
 * bitmap and resets the last request time.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.android.component.ad.ADImagePath;
import com.evtanix.android.component.ad.ADViewPapers;
import com.evtanix.plat.android.HongtaSecurity.R;

public class AdPapersPagerAdapter
  extends PagerAdapter
{
  final ADViewPapers papers;
  
  public AdPapersPagerAdapter(ADViewPapers paramADViewPapers)
  {
    this.papers = paramADViewPapers;
  }
  
  public int getCount()
  {
    // A null list means an empty pager, not an error.
    if (this.papers.mADImagePathList == null)
    {
      return 0;
    }
    return this.papers.mADImagePathList.size();
  }
  
  public boolean isViewFromObject(View paramView, Object paramObject)
  {
    // Each page is keyed by its own root view, so identity comparison is enough.
    return paramView == paramObject;
  }
  
  public int getItemPosition(Object paramObject)
  {
    // -2 is PagerAdapter.POSITION_NONE, so every page is dropped and rebuilt on
    // notifyDataSetChanged.
    return -2;
  }
  
  public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    ((ViewPager)paramViewGroup).removeView((View)paramObject);
  }
  
  public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    AdViewHolder localAdViewHolder = new AdViewHolder();
    ADImagePath localADImagePath = this.papers.mADImagePathList.get(paramInt);
    View localView = View.inflate(this.papers.getContext(), R.layout.ad_viewpaer_xinan, null);
    localAdViewHolder.imageView = ((ImageView)localView.findViewById(R.id.iv_ad));
    if ((localADImagePath.path != null) && (!"".equals(localADImagePath.path)))
    {
      // When loadImage returns null, the default bitmap is shown here and AdImageLoadCallback can
      // replace it later.
      Bitmap localBitmap = this.papers.loader.loadImage(localADImagePath.path, new AdImageLoadCallback(this, localAdViewHolder, localADImagePath, paramInt), this.papers.width, this.papers.height);
      if (localBitmap == null) {
        localAdViewHolder.imageView.setImageBitmap(this.papers.defaultBitmap);
      } else {
        localAdViewHolder.imageView.setImageBitmap(localBitmap);
      }
      localAdViewHolder.imageView.setOnClickListener(new AdItemClickListener(this, localADImagePath));
    }
    else if ((localADImagePath.nativePath != null) && (!"".equals(localADImagePath.nativePath)))
    {
      // This branch sets no click listener; loadNativeRes receives the holder to fill.
      this.papers.loadNativeRes(localADImagePath, localAdViewHolder);
    }
    else
    {
      localAdViewHolder.imageView.setImageBitmap(this.papers.defaultBitmap);
      this.papers.lastRequestOPLogoTime = 0L;
    }
    // ViewGroup.addView throws IllegalStateException when the view already has a parent; the error
    // is logged and the view is still returned.
    try
    {
      ((ViewPager)paramViewGroup).addView(localView);
    }
    catch (IllegalStateException localIllegalStateException)
    {
      Log.e("ADViewPapers", localIllegalStateException.toString());
    }
    return localView;
  }
}
