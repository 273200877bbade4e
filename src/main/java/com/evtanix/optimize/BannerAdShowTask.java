/*
 * Timer task that picks one banner ad at random, weighted by the weights it was built with, and
 * asks the manager's handler to display it. The constructor copies the weight and model maps and
 * builds candidates whose cumulative weights split the range 0..total. run draws a number in that
 * range and takes the first candidate whose cumulative weight is above it. A "hexinad" ad is sent
 * only when its image object exists and a bitmap can be obtained; any other type is sent directly.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.os.Message;

import com.evtanix.android.component.ad.HxBannerAdManager;
import com.evtanix.android.component.ad.HxBannerAdManager.BannerAdModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

/*******************************************************************************
 * banner 显示广告任务
 */
public class BannerAdShowTask extends TimerTask
{
    /**
     * Sum of all positive weights; while it is zero, run does nothing.
     */
    int totalWeight = 0;
    private List<BannerAdCandidate> candidates;
    private HashMap<String, Integer> weightMap = new HashMap();
    private HashMap<String, BannerAdModel> modelMap = new HashMap();
    final HxBannerAdManager manager;
    
    public BannerAdShowTask(HxBannerAdManager paramHxBannerAdManager, HashMap<String, Integer> paramHashMap, HashMap<String, BannerAdModel> paramHashMap1)
    {
        this.manager = paramHxBannerAdManager;
        this.candidates = new ArrayList();
        // With either map null, the candidate list stays empty and the total stays zero, so run
        // does nothing.
        if ((paramHashMap == null) || (paramHashMap1 == null)) {
            return;
        }
        // Copying into the task's own maps keeps later edits to the caller's maps from changing
        // the draw.
        this.weightMap.clear();
        this.modelMap.clear();
        this.weightMap.putAll(paramHashMap);
        this.modelMap.putAll(paramHashMap1);
        buildCandidates();
    }
    
    /**
     * Weights of zero or less are skipped. Example: A=3, B=0, C=2 in iteration order give
     * candidates A at 3 and C at 5, with a total of 5. HashMap order decides which range each key
     * gets, but not each key's share.
     */
    private void buildCandidates()
    {
        if ((this.weightMap == null) || (this.weightMap.isEmpty()) || (this.modelMap == null) || (this.modelMap.isEmpty())) {
            return;
        }
        this.totalWeight = 0;
        this.candidates.clear();
        Iterator localIterator = this.weightMap.keySet().iterator();
        while (localIterator.hasNext())
        {
            String str = (String)localIterator.next();
            int i = this.weightMap.get(str).intValue();
            if (i > 0)
            {
                this.totalWeight += i;
                BannerAdCandidate localBannerAdCandidate = new BannerAdCandidate(this.manager);
                localBannerAdCandidate.cumulativeWeight = this.totalWeight;
                localBannerAdCandidate.adKey = str;
                this.candidates.add(localBannerAdCandidate);
            }
        }
    }
    
    public void run()
    {
        Logger.logInfo("AM_ADS", "HxBannerAdManager ShowBannerAdTask run count=" + this.totalWeight);
        if (this.totalWeight > 0)
        {
            // nextInt returns 0..total-1; in the example, 0 to 2 pick A and 3 to 4 pick C, so A
            // wins 3 times in 5.
            int i = new Random().nextInt(this.totalWeight);
            Logger.logInfo("AM_ADS", "HxBannerAdManager ShowBannerAdTask run number=" + i);
            // The last cumulative weight equals totalWeight and the draw is below it, so the loop
            // always finds a key once candidates exist.
            String str1 = "";
            if (this.candidates != null)
            {
                int j = this.candidates.size();
                for (int k = 0; k < j; k++)
                {
                    BannerAdCandidate localBannerAdCandidate = this.candidates.get(k);
                    if (i < localBannerAdCandidate.cumulativeWeight)
                    {
                        str1 = localBannerAdCandidate.adKey;
                        break;
                    }
                }
                // The model is looked up in the manager's current list model, so a key missing
                // there yields null and nothing is sent.
                BannerAdModel localBannerAdModel = this.manager.mBannerAdListModel.adModels.get(str1);
                if (localBannerAdModel != null) {
                    if (!"hexinad".equals(localBannerAdModel.adType))
                    {
                        Message localMessage = new Message();
                        localMessage.obj = localBannerAdModel;
                        localMessage.what = 1;
                        this.manager.mBannerAdHandler.sendMessage(localMessage);
                    }
                    else if (this.manager.isAdImgObjectExit(localBannerAdModel.imgName, false))
                    {
                        // A bitmap already on the model is reused; otherwise it is loaded by image
                        // name and stored back on the model, so later runs skip the load.
                        Bitmap localBitmap = localBannerAdModel.bitmap;
                        if (localBitmap == null) {
                            localBitmap = this.manager.getAdImgBitmap(localBannerAdModel.imgName);
                        }
                        // If no bitmap can be obtained, no message is sent on this run.
                        if (localBitmap != null)
                        {
                            localBannerAdModel.bitmap = localBitmap;
                            Message localMessage = new Message();
                            localMessage.obj = localBannerAdModel;
                            localMessage.what = 1;
                            this.manager.mBannerAdHandler.sendMessage(localMessage);
                        }
                    }
                }
            }
        }
    }
}
