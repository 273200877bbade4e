/*
 * Timer task that picks one banner ad at random, in proportion to its weight, and posts it to the
 * manager's banner handler. The constructor copies the weight and model maps and builds cumulative
 * weights. Each run draws a number below the total and takes the first entry whose cumulative
 * weight exceeds it. Ads that are not hexinad are posted at once; hexinad ads are posted only once
 * their bitmap is available.
 */
package com.evtanix.optimize;

import android.graphics.Bitmap;
import android.os.Message;

import com.evtanix.android.component.ad.HxBannerAdManagerQs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;

public class WeightedBannerAdTask extends TimerTask {
    final HxBannerAdManagerQs adManager;
    private HashMap<String, Integer> weightMap = new HashMap();
    private HashMap<String, HxBannerAdManagerQs.BannerAdModel> adModelMap = new HashMap();
    /**
     * Sum of all positive weights; while it is zero, run does nothing.
     */
    int totalWeight = 0;
    private List<WeightedAdEntry> weightedEntries = new ArrayList();

    public WeightedBannerAdTask(HxBannerAdManagerQs manager, HashMap weights, HashMap models) {
        this.adManager = manager;
        if (weights != null && models != null) {
            this.weightMap.clear();
            this.adModelMap.clear();
            this.weightMap.putAll(weights);
            this.adModelMap.putAll(models);
            this.buildWeights();
        }

    }

    // Each entry stores the cumulative weight up to and including itself
    private void buildWeights() {
        if (this.weightMap != null && !this.weightMap.isEmpty() && this.adModelMap != null && !this.adModelMap.isEmpty()) {
            this.totalWeight = 0;
            this.weightedEntries.clear();

            for (Object o : weightMap.keySet()) {
                String key = (String) o;
                int weight = weightMap.get(key);
                // Zero or negative weights are skipped, so those ads are never drawn. For example,
                // A=2, B=0, C=3 give entries A:2 and C:5 with a total of 5, in HashMap iteration
                // order, which is unspecified.
                if (weight > 0) {
                    totalWeight += weight;
                    WeightedAdEntry entry = new WeightedAdEntry(this.adManager);
                    entry.weight = totalWeight;
                    entry.adKey = key;
                    this.weightedEntries.add(entry);
                }
            }
        }

    }

    @Override
    public void run() {
        Logger.logInfo("AM_ADS", "HxBannerAdManager ShowBannerAdTask run count=" + this.totalWeight);
        if (this.totalWeight > 0) {
            Random random = new Random();
            // nextInt returns 0 to totalWeight-1. With entries A:2 and C:5, draws 0 to 1 pick A
            // and draws 2 to 4 pick C, so each ad wins in proportion to its weight.
            int number = random.nextInt(this.totalWeight);
            Logger.logInfo("AM_ADS", "HxBannerAdManager ShowBannerAdTask run number=" + number);
            if (this.weightedEntries != null) {
                int size = this.weightedEntries.size();
                String adKey = "";
                int index = 0;

                while(true) {
                    if (index >= size) {
                        break;
                    }

                    WeightedAdEntry entry = this.weightedEntries.get(index);
                    if (number < entry.weight) {
                        adKey = entry.adKey;
                        break;
                    }

                    ++index;
                }

                // The lookup uses the manager's live model map and not the copied adModelMap, so
                // an ad that is no longer listed makes run return without posting.
                HxBannerAdManagerQs.BannerAdModel model = this.adManager.mBannerAdListModel.adModels.get(adKey);
                if (model == null) {
                    return;
                }

                if (!"hexinad".equals(model.adType)) {
                    Message message = new Message();
                    message.obj = model;
                    message.what = 1;
                    // Both branches post what=1 with the chosen model as obj.
                    this.adManager.mBannerAdHandler.sendMessage(message);
                    return;
                }

                // A hexinad ad needs its local image. The cached bitmap is reused if set;
                // otherwise it is loaded by image name and stored on the model for later runs. If
                // the check or the load fails, nothing is posted this round.
                if (this.adManager.isAdImgObjectExit(model.imgName, false)) {
                    Bitmap bitmap = model.bitmap;
                    if (bitmap == null) {
                        bitmap = this.adManager.getAdImgBitmap(model.imgName);
                    }

                    if (bitmap != null) {
                        model.bitmap = bitmap;
                        Message message = new Message();
                        message.obj = model;
                        message.what = 1;
                        this.adManager.mBannerAdHandler.sendMessage(message);
                    }
                }

                return;
            }
        }

    }
}
