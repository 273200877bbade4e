/*
 * Caches decoded bitmaps behind soft references, so the garbage collector may reclaim them under
 * memory pressure. There is one default map plus sub-caches that are created on demand for each
 * integer id. Resource images are keyed "res_" plus the resource id, and file images by their
 * path. The loading methods check the map first and decode only on a miss or a cleared reference.
 * The four-argument getBitmap adds a download step: it records the url in loadingUrls and hands a
 * BitmapDownloadTask to the thread pool, which fills the same sub-cache and then releases the url.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 位图缓存管理器，按资源名和文件路经名来缓存位图，也就是相同的资源或文件只缓存一次
 * 按需加载
 * 
 */
public class BitmapCache {
	
	/**
	 * 图片缓存
	 */
	private SparseArray<HashMap<String, SoftReference<Bitmap>>> subCaches = new SparseArray<HashMap<String, SoftReference<Bitmap>>>();
	/**
	 * Holds both resource and file entries on the default path, as well as putBitmap entries. The
	 * "res_" prefix keeps resource keys apart from path keys, and getDefaultCache returns this
	 * same live map.
	 */
	private HashMap<String, SoftReference<Bitmap>> defaultCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Urls with a download in flight. Only a key's presence matters; the value is a marker. Both
	 * this class and BitmapDownloadTask lock on the map itself.
	 */
	HashMap<String, Integer> loadingUrls = new HashMap<String, Integer>();

	/**
	 * Created lazily in getInstance, which is synchronized so that two threads cannot each build
	 * one.
	 */
	private static BitmapCache instance = null;

	private BitmapCache() {

	}

	/**
	 * 为控件加载本地资源图片，使用defaultCache缓存
	 * 
	 * @param context
	 * @param imgKey Integer类型资源键值
	 * @return
	 */
	public Bitmap getBitmap(Context context, int imgKey) {
		return loadResourceBitmap(context, imgKey, defaultCache);
	}

	/**
	 * 从子缓存中获取本地资源图片
	 * 
	 * @param context
	 * @param cacheId 缓存ID标示
	 * @param imgKey Integer类型资源键值
	 * @return
	 */
	public Bitmap getBitmapFromSubCache(Context context, int cacheId, int imgKey) {
		return loadResourceBitmap(context, imgKey, getSubCache(cacheId));
	}

	/**
	 * 获取指定cacheId的子缓存
	 * 
	 * @param cacheId
	 * @return
	 */
	public HashMap<String, SoftReference<Bitmap>> getSubCache(int cacheId) {
		// SparseArray returns null for an unknown id, so an empty map is made and stored. Later
		// calls with that id return the same map object, which BitmapDownloadTask also holds and
		// locks on.
		HashMap<String, SoftReference<Bitmap>> imageCache = subCaches.get(cacheId);
		if (imageCache == null) {
			imageCache = new HashMap<String, SoftReference<Bitmap>>();
			subCaches.put(cacheId, imageCache);
		}
		return imageCache;
	}

	/**
	 * 加载本地资源索引图片
	 * 
	 * @param context
	 * @param imgKey
	 * @param cacheMap
	 * @return
	 */
	private Bitmap loadResourceBitmap(Context context, int imgKey,
			HashMap<String, SoftReference<Bitmap>> cacheMap) {
		Bitmap bitmap = null;
		if (cacheMap == null || context == null) {
			return bitmap;
		}
		//从缓存中查找
		String key = "res_" + imgKey;
		// For imgKey 42 the key is "res_42".
		SoftReference<Bitmap> bitmapReference = cacheMap.get(key);
		if (bitmapReference != null) {
			// A reference the collector has cleared yields null here and falls into the decode
			// branch, just like a miss.
			bitmap = bitmapReference.get();
		}
		//缓存不存在位图，从资源里加载
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), imgKey);
			if (bitmap != null) {
				bitmapReference = new SoftReference<Bitmap>(bitmap);
				cacheMap.put(key, bitmapReference);
				bitmap = bitmapReference.get();
			} else {
				// Failed decodes are not stored, so the next call for this id tries to decode
				// again.
				Logger.logWarn("BitmapCacheManager", "getBitmap(): decodeResource failed, bitmap is null!");
			}
		}

		return bitmap;
	}

	/**
	 * 本地文件图片
	 * 
	 * @param filePath,本地文件路经
	 * @return
	 */
	public Bitmap getFileBitmap(String filePath) {
		Bitmap bitmap = null;
		SoftReference<Bitmap> bitmapReference = defaultCache.get(filePath);
		if (bitmapReference != null) {
			bitmap = bitmapReference.get();
		}
		if (bitmap == null) {
			// A null decode result is still wrapped and stored; a later call then sees a null
			// referent and decodes again.
			bitmap = BitmapFactory.decodeFile(filePath);
			bitmapReference = new SoftReference<Bitmap>(bitmap);
			defaultCache.put(filePath, bitmapReference);
			bitmap = bitmapReference.get();
		}
		return bitmap;
	}

	/**
	 * 查询缓存中是否有位图，只查询缓存中是否存在，不从资源或网络去加载
	 * 
	 * @param key
	 * @return
	 */
	public Bitmap getCachedBitmap(String key) {
		Bitmap bitmap = null;
		// Consults only defaultCache, never the sub-caches, and never decodes. The key must match
		// the stored form, for example "res_42" for a resource.
		SoftReference<Bitmap> bitmapReference = defaultCache.get(key);
		if (bitmapReference != null) {
			bitmap = bitmapReference.get();
		}
		return bitmap;
	}

	/**
	 * 设置位图
	 * 
	 * @param key 位图关键字
	 * @param value 位图内容
	 */
	public void putBitmap(String key, Bitmap value) {
		if (value != null) {
			SoftReference<Bitmap> bitmapReference = new SoftReference<Bitmap>(value);
			defaultCache.put(key, bitmapReference);
		}
	}

	/**
	 * 从子缓存或本地文件获取图片，如果都不存在，则异步下载。同一个url同时只下载一次
	 * @param context
	 * @param cacheType, 子缓存类型
	 * @param imagePath,图像路经名，如果是文件名称，需要提供全路经
	 * @param request，图片下载请求
	 * @return
	 */
	public Bitmap getBitmap(Context context, int cacheType, String imagePath, BitmapRequest request) {
		// 1、先从内存中取，
		// 2、如果取不到则从本地文件获取
		// 3、 如果仍取不到则从网络中获取
		Bitmap bmp = null;
		if (context == null || imagePath == null || "".equals(imagePath)) {
			return bmp;
		}
		HashMap<String, SoftReference<Bitmap>> imageCache = getSubCache(cacheType);
		SoftReference<Bitmap> bmpRef;
		// Reads and writes lock on this map because BitmapDownloadTask puts into the same map from
		// a pool thread.
		synchronized (imageCache) {
			bmpRef = imageCache.get(imagePath);
		}

		Logger.printStdout("getBitmap key:" + imagePath);
		if (bmpRef != null) {
			bmp = bmpRef.get();
			Logger.printStdout("\u4ece\u5185\u5b58\u4e2d\u53d6\u56fe\u7247:" + imagePath + ", bitmap=" + bmp);
		}
		if (bmp == null) {
			bmp = BitmapFactory.decodeFile(imagePath);
			bmpRef = new SoftReference<Bitmap>(bmp);
			synchronized (imageCache) {
				imageCache.put(imagePath, bmpRef);
			}
			bmp = bmpRef.get();
			Logger.printStdout("getBitmap\u5c06\u7f13\u5b58\u56fe\u7247\u52a0\u5165\u5185\u5b58:key=" + imagePath);
		}
		
		//缓存和本地文件都没有取到位图，启动异步任务去下载，完成下载后缓存图片并通过request的handler通知
		if (bmp == null && isRequestValid(request)) {
			// The check and the put happen under one lock, so concurrent callers for the same url
			// start only one task. A later caller gets null and no task of its own.
			synchronized (loadingUrls) {
				if (loadingUrls.get(request.url) != null) {
					Logger.logInfo("BitmapCacheManager", "already have the same url being loading, url=" + request.url); 
					return null;
				}
				loadingUrls.put(request.url, 0); // 开始下载图片，记录状态，避免图片被下载多次
			}	
			
			// The task receives this sub-cache and imagePath, so the download lands under the key
			// looked up here. This call still returns null.
			ThreadPool.getScheduler().execute(new BitmapDownloadTask(this, request, imageCache, imagePath, context));
		}
		return bmp;
	}

	/**
	 * 清除子缓存
	 * 
	 * @param cacheId 子缓存标示
	 */
	public void clearSubCache(int cacheId) {
		// Recycles every still-reachable bitmap before clearing the map, so bitmaps previously
		// handed out from this sub-cache must not be drawn afterwards. An unknown id just creates
		// an empty sub-cache.
		HashMap<String, SoftReference<Bitmap>> imageCache = getSubCache(cacheId);
		Iterator<String> keyIt = imageCache.keySet().iterator();
		SoftReference<Bitmap> ref;
		Bitmap bitmap;
		try {
			while (keyIt.hasNext()) {
				String key = keyIt.next();
				Logger.printStdout("key=" + key);
				ref = imageCache.get(key);
				if (ref != null) {
					bitmap = ref.get();
					if (bitmap != null) {
						if (!bitmap.isRecycled()) {
							bitmap.recycle();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when the loop threw, because the exception was caught above.
		imageCache.clear();
	}

	/**
	 * Same recycle-and-clear as clearSubCache, then removes the id so that a later getSubCache
	 * starts with a fresh map.
	 */
	public void removeSubCache(int cacheId) {
		HashMap<String, SoftReference<Bitmap>> imageCache = getSubCache(cacheId);
		if (imageCache != null) {
			Iterator<String> keyIt = imageCache.keySet().iterator();
			SoftReference<Bitmap> ref;
			Bitmap bitmap;
			try {
				while (keyIt.hasNext()) {
					String key = keyIt.next();
					ref = imageCache.get(key);
					if (ref != null) {
						bitmap = ref.get();
						if (bitmap != null) {
							if (!bitmap.isRecycled()) {
								bitmap.recycle();
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			imageCache.clear();
			subCaches.remove(cacheId);
		}
	}

	/**
	 * @param filePath
	 *        图像路径， 可能是本地存储位置,该方法可能会抛OOM
	 * @param reqWidth,
	 *        图片控件的显示宽度，用于缩放出合适的图片大小，
	 * @param reqHeight,
	 *        图片控件的显示高度
	 * @return
	 */
	public Bitmap getSampledFileBitmap(String filePath, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		// Shares path keys with getFileBitmap, so whichever decodes first decides the size. A
		// full-size bitmap cached there is returned here whatever reqWidth and reqHeight are.
		SoftReference<Bitmap> bitmapReference = defaultCache.get(filePath);
		if (bitmapReference != null) {
			bitmap = bitmapReference.get();
		}
		if (bitmap == null) {
			bitmap = decodeSampledBitmap(filePath, reqWidth, reqHeight);
			bitmapReference = new SoftReference<Bitmap>(bitmap);
			defaultCache.put(filePath, bitmapReference);
			bitmap = bitmapReference.get();
		}
		return bitmap;
	}
	
	/**
	 * 从文件中取位图，按目标图片的尺寸从位图文件中解码缩放后的图片
	 * 
	 * @param filePath, 文件的路径
	 * @param reqWidth, 目标控件的宽度
	 * @param reqHeight, 目标控件的高度
	 * @return 缩放后的位图，或null
	 */
	private Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
		Bitmap resultBitmap = null;
		
		try {
			// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Bounds-only pass: it fills outWidth and outHeight without allocating pixels. An
			// inSampleSize of 2 then halves both sides, a quarter of the pixels.
			BitmapFactory.decodeFile(filePath, options);
			// 计算inSampleSize值
			options.inSampleSize = ColorUtil.calculateInSampleSize(options, reqWidth, reqHeight);

			// 使用获取到的inSampleSize值再次解析图片
			options.inJustDecodeBounds = false;
			// inJustDecodeBounds was reset just above; otherwise this call would again return no
			// bitmap.
			resultBitmap = BitmapFactory.decodeFile(filePath, options);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultBitmap;
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * 获得存放默认缓存的hashMap
	 * 
	 * @return
	 */
	public HashMap<String, SoftReference<Bitmap>> getDefaultCache() {
		return defaultCache;
	}
	
	/**
	 * 判断request是否合法
	 * 
	 * @param request
	 *        图片下载请求
	 * @return
	 */
	private boolean isRequestValid(BitmapRequest request) {
		// The handler receives the completion message, and the url is both the download target and
		// the deduplication key.
		return request != null && request.handler != null && request.url != null;
	}
}
