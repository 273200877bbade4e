/*
 * Static helpers for camera images: decoding files or byte arrays at reduced size, scaling and
 * rotating Bitmaps, reading EXIF rotation, stamping a resource watermark and writing JPEG files.
 * The saveBitmap overload that takes a Context reads the isNeedWatermark and IMG_SIZE system
 * config values and optionally draws the scaled watermark. It then hands off to
 * qualityCompressAndSaveBitmap, which lowers JPEG quality until the data fits the KB limit and
 * writes it. Both save paths recycle the Bitmap they write.
 */
package com.jalvirex.mobile.account.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import com.android.thinkive.framework.config.ConfigManager;
import com.jalvirex.mobile.account.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PictureUtils {
	private static final int compressVal = 75;

    /**
     * Base64.DEFAULT wraps the output with a line break every 76 characters.
     */
    public static String bitmapToString(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, compressVal, baos);
        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }

    /***
     * 从生成的options参数中获得当前设置的压缩比例
     * @param options
     * @param rewidth
     * @param reheight
     * @return
     */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int rewidth, int reheight) {
		// Uses outWidth and outHeight from a bounds-only decode. The result stays 1 unless the
		// image exceeds the target on some side; then it takes the smaller rounded ratio. Example:
		// 4000x3000 to 800x800 rounds to 5 and 4, giving 4; the decoder uses powers of two, so a 3
		// acts as 2.
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reheight || width > rewidth) {
			int heithrato = Math.round((float) height / (float) reheight);
			int withrato = Math.round((float) width / (float) rewidth);
			inSampleSize = heithrato < withrato ? heithrato : withrato;
		}
		return inSampleSize;
	}

    /***
     * 在进行按照一定的比例进行压缩后，判断压缩的质量，如果依旧大于设定的阈值，则接着进行压缩
     * @param bmp
     * @param bmpmax
     * @param strbmp
     * @return
     */
	public static String qualityCompressAndSaveBitmap(Bitmap bmp, int bmpmax,
			String... strbmp) {
		// Quality starts at 95 and drops by 10 while the JPEG exceeds bmpmax KB, ending at 15 even
		// if still too large. strbmp[0] is the directory and strbmp[1] the file name; fewer than
		// two entries throw inside the try, giving null. bmp is recycled in the finally block
		// whatever the outcome.
		String filepath = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		FileOutputStream fos = null;
		int quality = 95;
		try {
			bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
			byte[] arr = bos.toByteArray();
			MyLogger.e(String.format("当前图片大小为:%sKB图片最大阈值为%sKB", arr.length/1024, bmpmax+" "));
			while (arr.length > bmpmax * 1024) {
				// 如果大于最大阈值
				if (quality > 15) {
					MyLogger.e("达到阈值,触发质量压缩");
					quality -= 10;
					bos.reset();
					bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
					arr = bos.toByteArray();
					MyLogger.e("质量压缩后:" + arr.length / 1024+" kb ");
				} else {
					break;
				}
			}
			MyLogger.e("final quality==" + quality);
			File file = new File(strbmp[0], strbmp[1]);
			File filedir = file.getParentFile();
			if (!filedir.exists())
				filedir.mkdirs();
			if (!file.exists())
				file.createNewFile();
			fos = new FileOutputStream(file);
			// reset before each retry leaves only the last pass in bos, so the file gets the final
			// quality.
			bos.writeTo(fos);
			filepath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			filepath = null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (bos != null) {
					bos.flush();
					bos.close();
				}
				if (bmp != null) {
					bmp.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return filepath;
	}

    /***
     * 按配置添加水印后，进行质量压缩并保存
     * @param context
     * @param bmp
     * @param strbmp
     * @return
     */
	public static String saveBitmap(Context context, Bitmap bmp,
			String... strbmp) {
			// 判断是否需要水印处理
		if(ConfigManager.getInstance().getSystemConfigValue("isNeedWatermark").equals("true")){
			// 获取水印图标
			Bitmap tempbmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.fxc_kh_takephoto_watermark);
			Bitmap tempnew = null;
			// The watermark is scaled to 20% of the photo width, keeping its aspect ratio: a 3000
			// px photo and a 500 px icon give ratio 1.2 and a 600 px mark.
			int width = bmp.getWidth();
			// 按比例缩小水印图片并保持长宽比例，获得缩小比例值
			float ratio = width * 0.2F / tempbmp.getWidth();
			Matrix matrix = new Matrix();
			matrix.setScale(ratio, ratio);
			tempnew = Bitmap.createBitmap(tempbmp, 0, 0, tempbmp.getWidth(), tempbmp.getHeight(), matrix, true);
			bmp = saveWaterMark(bmp, tempnew);
			// Only the scaled copy is freed here; bmp now points to the composite, which the save
			// step recycles, and the caller's original Bitmap is left untouched.
			tempnew.recycle();
		}
		// IMG_SIZE is the limit in KB; a non-numeric value throws NumberFormatException to the
		// caller.
		int bmpMaxSize = Integer.parseInt(ConfigManager.getInstance().getSystemConfigValue("IMG_SIZE"));
		return qualityCompressAndSaveBitmap(bmp, bmpMaxSize,
				strbmp);
	}

    /***
     * 在图片上添加水印
     * @param src
     * @param watermark
     * @return
     */
	private static Bitmap saveWaterMark(Bitmap src, Bitmap watermark) {
		// Draws src at the origin onto a new ARGB_8888 Bitmap of the same size, then draws the
		// watermark flush with the right edge and 5 px from the top, e.g. w 3000 and ww 600 put it
		// at x 2400. Neither input is recycled.
		if (src == null) {
			return null;
		} else {
			int w = src.getWidth();
			int h = src.getHeight();
			int ww = watermark.getWidth();
			int wh = watermark.getHeight();
			// create the new blank bitmap
			Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			// 创建一个新的和SRC长度宽度一样的位图
			Canvas gc = new Canvas(newb);
			gc.drawBitmap(src, 0, 0, null);
			gc.drawBitmap(watermark, w - ww, 5, null);
			gc.save(Canvas.ALL_SAVE_FLAG);
			// 存储新合成的图片
			gc.restore();
			return newb;
		}

	}

    /***
     * 从文件内部获取 大图，该图片进行压缩处理
     * @param filepath 读取到的文件路径
     * @param rewidth 自定义的要缩小的宽度（缩小后不一定是这么多）
     * @param reheight 自定义的要缩小的 高度（缩小后不一定是这么多）
     * @return
     */
	public static Bitmap getSmallBitmap(String filepath, int rewidth,
			int reheight) {
		// Two passes: with inJustDecodeBounds set, the first fills only outWidth and outHeight and
		// returns no pixels; the second decodes subsampled by calculateInSampleSize. Returns null
		// when the file cannot be decoded.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
		options.inSampleSize = calculateInSampleSize(options, rewidth, reheight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filepath, options);
	}
    /***
     * 从byte[]内部获取 大图，该图片进行压缩处理
     * @param arr 图片数据
     * @param rewidth 自定义的要缩小的宽度（缩小后不一定是这么多）
     * @param reheight 自定义的要缩小的 高度（缩小后不一定是这么多）
     * @return
     */
	public static Bitmap getSmallBitmap(byte[] arr, int rewidth,
			int reheight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeByteArray(arr,0,arr.length,options);
		options.inSampleSize = calculateInSampleSize(options, rewidth, reheight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(arr,0,arr.length,options);
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int rewidth,
			int reheight) {
		// 得到图片的宽，高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float rato = (float) width / (float) height;
		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		// Scales uniformly by rewidth for landscape or square images and by reheight for portrait
		// ones, so only one target is honoured. For example, 4000x3000 with rewidth 1000 gives
		// scale 0.25 and 1000x750 whatever reheight is. The input is not recycled.
		float scale = rato >= 1.0f ? (float) rewidth / (float) width
				: (float) reheight / (float) height;
		matrix.postScale(scale, scale);
		Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);
		return newbitmap;
	}

    /***
     * 将bitmap以最高质量的JPEG格式保存到指定路径
     * @param bmp
     * @param strbmp
     * @return
     */
	public static String saveBitmap(Bitmap bmp, String strbmp) {
		// Writes at fixed quality 100 to one full path, with no size limit, and recycles bmp. A
		// bare file name has no parent, so filedir.exists() throws and the method returns null.
		String filepath = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		FileOutputStream fos = null;
		try {
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			File file = new File(strbmp);
			File filedir = file.getParentFile();
			if (!filedir.exists())
				filedir.mkdirs();
			if (!file.exists())
				file.createNewFile();
			fos = new FileOutputStream(file);
			bos.writeTo(fos);
			filepath = file.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			filepath = null;
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (bos != null) {
					bos.flush();
					bos.close();
				}
				if (bmp != null) {
					bmp.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return filepath;
	}

    /***
     * 删除在进行质量压缩的过程中生成的文件
     * @param strbmp
     * @return
     */
	public static boolean deleteTempFile(String strbmp) {
		// True when the file was deleted or never existed; false only when delete fails.
		File filetemp = new File(strbmp);
		if (filetemp != null && filetemp.exists()) {
			if (!filetemp.delete()) {
				return false;
			}
		}
		return true;
	}

    /***
     * 获得一个文件的扩展名
     * @param fname
     * @return
     */
	public static String getExtensionName(String fname) {
		// Returns the text after the last dot, else the input unchanged: "a.jpg" gives "jpg",
		// while "a.", "a" and null come back as given.
		if (fname != null && fname.length() > 0) {
			int dot = fname.lastIndexOf('.');
			if (dot > -1 && dot < (fname.length() - 1)) {
				return fname.substring(dot + 1);
			}
		}
		return fname;
	}

	public static Bitmap rotateBitmap(final Bitmap bitmap,int degree, boolean doRecycle) {
		// Any multiple of 360, including 0, returns the same Bitmap. Otherwise the input is
		// recycled only when doRecycle is set and createBitmap returned a new object.
		if (degree % 360 != 0) {
			int height = bitmap.getHeight();
			int width = bitmap.getWidth();
			Matrix matrix = new Matrix();
			matrix.postRotate(degree);
			Bitmap mRotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
					height, matrix, true);
			if (doRecycle && mRotatedBitmap!=bitmap) {
				bitmap.recycle();
			}
			return mRotatedBitmap;
		}
		return bitmap;
	}

	public static Bitmap  rotateBitmapByDegree(Bitmap bm, int orientationDegree) {
		Matrix m = new Matrix();
		m.postRotate(orientationDegree);
    	Bitmap bitmap = null;
    	// There is no 360 check here; on OutOfMemoryError the input comes back unrotated. Whenever
    	// a new Bitmap is returned the input is recycled, so callers must keep only the result.
    	try {
    		bitmap = Bitmap.createBitmap(bm,0,0, bm.getWidth(), bm.getHeight(),
    				m, true);
		} catch (OutOfMemoryError e) {
		}
    	
    	if(null == bitmap)
    		bitmap = bm;
    	
    	if(bm != null && bm != bitmap)
    	     bm.recycle();

    	return bitmap;
    }

	/** 
    * 通过该图片的exif信息获取图片的旋转角度 
    * @param path 
    * @return int 返回角度信息 取值范围为：0~360 
    */  
   public static int  getBitmapDegree(String path) {  
       // Only the three plain rotations map to 90, 180 or 270; mirrored orientations, missing tags
       // and files that cannot be read give 0.
       int degree = 0;  
       try {  
           // 从指定路径下读取图片，并获取其EXIF信息  
           ExifInterface exifInterface = new ExifInterface(path);  
           // 获取图片的旋转信息  
           int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);  
           switch (orientation) {  
               case ExifInterface.ORIENTATION_ROTATE_90:  
                   degree = 90;  
                   break;  
               case ExifInterface.ORIENTATION_ROTATE_180:  
                   degree = 180;  
                   break;  
               case ExifInterface.ORIENTATION_ROTATE_270:  
                   degree = 270;  
                   break;  
           }
       } catch (IOException e) {  
           e.printStackTrace();  
       }  
       return degree;  
   }
   
	public static Bitmap loadBitmapWithByte(byte[] arr) {
		// Full-size ARGB_8888 decode; undecodable data, a null array and OutOfMemoryError are all
		// caught, so the result is simply null.
		Bitmap result = null;
		BitmapFactory.Options opt = null;
		try {
			opt = new BitmapFactory.Options();
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			result = BitmapFactory.decodeByteArray(arr,0,arr.length,opt);
		} catch (Exception e) {
			e.printStackTrace();
		}catch(OutOfMemoryError error){
			error.printStackTrace();
		}

		return result;
	}
	
	public static Bitmap loadBitmapWithFile(String srcPicName) {
		Bitmap result = null;
		BitmapFactory.Options opt = null;
		try {
			opt = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4 and drops alpha.
			opt.inPreferredConfig = Bitmap.Config.RGB_565;
			result = BitmapFactory.decodeFile(srcPicName, opt);
		} catch (Exception e) {
			e.printStackTrace();
		}catch(OutOfMemoryError error){
			error.printStackTrace();
		}

		return result;
	}

}
