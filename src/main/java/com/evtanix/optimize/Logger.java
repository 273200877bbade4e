/*
 * Static logging front end over android.util.Log and LogUploader, driven by public switch fields.
 * logEnabled gates most local output and uploads; stuffLogEnabled also lets four bulk data tags
 * reach logcat; commLogEnabled gates communication logs; and remoteLogEnabled lets sendRemoteLog
 * upload on its own. The level methods print locally and queue "tag->msg" for upload, and the
 * Remote variants can force the upload.
 */
package com.evtanix.optimize;

import android.util.Log;

public class Logger {
   /**
    * Starts off and is turned on by toggleLogging, enableLogging(1) or direct assignment.
    */
   public static boolean logEnabled = false;
   public static boolean speedLogEnabled = false;
   public static boolean stuffLogEnabled = false;
   public static boolean commLogEnabled = false;
   public static boolean remoteLogEnabled = false;

   public static void logError(String tag, String msg) {
      if(logEnabled) {
         // Tags are compared by reference, so only the literal strings count as stuff tags, and an
         // equal tag built at runtime is treated as ordinary. Stuff tags print only when
         // stuffLogEnabled is also on.
         if(tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
            Log.e(tag, msg);
         } else if(stuffLogEnabled) {
            Log.e(tag, msg);
         }
      }

      // Stuff tags are never uploaded, even with stuffLogEnabled on. Other tags upload as
      // "tag->msg" at level 'E'.
      if(logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('E', "sendlog", tag + "->" + msg);
      }

   }

   /**
    * Local only, with no stuff-tag filter and no upload.
    */
   public static void logErrorWithException(String tag, String msg, Exception exception) {
      if(logEnabled) {
         Log.e(tag, msg, exception);
      }

   }

   public static void logWarn(String tag, String msg) {
      if(logEnabled) {
         if(tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
            Log.w(tag, msg);
         } else if(stuffLogEnabled) {
            Log.w(tag, msg);
         }
      }

      if(logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('W', "sendlog", tag + "->" + msg);
      }

   }

   public static void logInfo(String tag, String msg) {
      if(logEnabled) {
         if(tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
            Log.i(tag, msg);
         } else if(stuffLogEnabled) {
            Log.i(tag, msg);
         }
      }

      if(logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('I', "sendlog", tag + "->" + msg);
      }

   }

   public static void logDebug(String tag, String msg) {
      if(logEnabled) {
         if(tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
            Log.d(tag, msg);
         } else if(stuffLogEnabled) {
            Log.d(tag, msg);
         }
      }

      if(logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('D', "sendlog", tag + "->" + msg);
      }

   }

   public static void logVerbose(String tag, String msg) {
      if(logEnabled) {
         if(tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
            Log.v(tag, msg);
         } else if(stuffLogEnabled) {
            Log.v(tag, msg);
         }
      }

      if(logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('V', "sendlog", tag + "->" + msg);
      }

   }

   public static void toggleSpeedLog() {
      speedLogEnabled = !speedLogEnabled;
   }

   /**
    * Flips logEnabled and leaves the other switches as they are.
    */
   public static void toggleLogging() {
      boolean enabled;
      if(!logEnabled) {
         enabled = true;
      } else {
         enabled = false;
      }

      logEnabled = enabled;
   }

   public static boolean isLogEnabled() {
      return logEnabled;
   }

   public static boolean isStuffLogEnabled() {
      return stuffLogEnabled;
   }

   /**
    * While logging is on, shows the message in the host's debug dialog when a host exists and
    * always writes it to logcat.
    */
   public static void logDialog(String msg) {
      if(logEnabled) {
         FrameController host = RequestDispatcher.getActivityHost();
         if(host != null) {
            host.showDebugDialog(msg);
         }

         Log.e("AM_DEBUGDIALOG_TAG", msg);
      }

   }

   /**
    * Emits one comma-separated line, such as "1,2,3,4,msg,<current millis>", under tag AM_Speed.
    */
   public static void logSpeed(int first, int second, int third, int fourth, String msg) {
      if(speedLogEnabled) {
         StringBuffer buffer = new StringBuffer();
         buffer.append(first).append(",").append(second).append(",").append(third).append(",").append(fourth).append(",").append(msg).append(",").append(System.currentTimeMillis());
         Log.e("AM_Speed", buffer.toString());
      }

   }

   /**
    * Uploads when either the general or the remote switch is on; isAnyLogEnabled reports the same
    * condition.
    */
   public static void sendRemoteLog(String tag, int first, int second, int third, String msg) {
      if(logEnabled || remoteLogEnabled) {
         LogUploader.getInstance().addRecord(tag, first, second, third, msg);
      }

   }

   public static boolean isAnyLogEnabled() {
      boolean enabled;
      if(!logEnabled && !remoteLogEnabled) {
         enabled = false;
      } else {
         enabled = true;
      }

      return enabled;
   }

   /**
    * The level is a char code: 100 'd', 105 'i', 118 'v' and 119 'w' select those levels, and any
    * other char, such as 'e', logs as error.
    */
   public static void logCommunication(String msg, char level) {
      if(logEnabled && commLogEnabled) {
         switch(level) {
         case 100:
            Log.d("CommunicationManager", msg);
            break;
         case 105:
            Log.i("CommunicationManager", msg);
            break;
         case 118:
            Log.v("CommunicationManager", msg);
            break;
         case 119:
            Log.w("CommunicationManager", msg);
            break;
         default:
            Log.e("CommunicationManager", msg);
         }

      }
   }

   /**
    * Always prints to logcat. Because && binds tighter than ||, forceSend alone uploads, stuff
    * tags included; otherwise the usual rule of logging enabled and a non-stuff tag applies.
    */
   public static void logErrorRemote(String tag, String msg, boolean forceSend) {
      Log.e(tag, msg);
      if(forceSend || logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('E', "sendlog", tag + "->" + msg);
      }

   }

   public static void logWarnRemote(String tag, String msg, boolean forceSend) {
      Log.w(tag, msg);
      if(forceSend || logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('W', "sendlog", tag + "->" + msg);
      }

   }

   /**
    * Unlike the error and warning variants, prints locally only while logging is on; the upload
    * rule is the same.
    */
   public static void logInfoRemote(String tag, String msg, boolean forceSend) {
      if(logEnabled) {
         Log.i(tag, msg);
      }

      if(forceSend || logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('I', "sendlog", tag + "->" + msg);
      }

   }

   public static void logDebugRemote(String tag, String msg, boolean forceSend) {
      if(logEnabled) {
         Log.d(tag, msg);
      }

      if(forceSend || logEnabled && tag != "stuffTextData" && tag != "stuffCtrlData" && tag != "stuffTableData" && tag != "stuffCurveData") {
         LogUploader.getInstance().addLog('D', "sendlog", tag + "->" + msg);
      }

   }

   /**
    * Any mode other than 1 leaves logging unchanged, and this method never turns it off.
    */
   public static void enableLogging(int mode) {
      if(mode == 1) {
         logEnabled = true;
      }

   }

   public static void printStdout(String msg) {
      if(logEnabled) {
         System.out.println(msg);
      }

   }
}
