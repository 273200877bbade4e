/*
 * Reads two UTF-8 properties assets, appconfig.properties and string.properties, and opens other
 * asset streams, all through AssetStreams with the current activity. Each properties file is
 * loaded on first lookup and then cached, and loadAllProperties loads both up front. A file that
 * is missing or fails to load leaves its field null, so the next lookup tries to load it again.
 */
package com.evtanix.optimize;

import android.app.Activity;

import com.evtanix.plat.android.HexinApplication;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigProvider {
   private Properties configProps;
   protected MainController host;
   private Properties stringProps;

   public ConfigProvider(MainController host) {
      this.host = host;
   }

   /**
    * Returns null, not an empty Properties, when the asset cannot be opened.
    */
   private Properties loadPropertyFile(String fileName) throws IOException {
      Properties empty = null;
      InputStream stream = AssetStreams.openInput(RequestDispatcher.getActivityHost().getActivity(), fileName);
      Properties props = empty;
      if(stream != null) {
         props = new Properties();
         props.load(new InputStreamReader(stream, "UTF-8"));
         stream.close();
      }

      return props;
   }

   public String getConfigValue(String key) {
      String value = null;
      if(this.configProps == null) {
         try {
            this.configProps = this.loadPropertyFile("appconfig.properties");
         } catch (IOException e) {
            // A failed load returns null here and caches nothing.
            return value;
         }
      }

      value = this.configProps == null ? null : this.configProps.getProperty(key);
      return value;
   }

   /**
    * True only when the debugmode value parses as "true" in any case; a missing key or missing
    * file gives false. isIgnoreAuthMode works the same way for ignoreauthmode.
    */
   public boolean isDebugMode() {
      String value = this.getConfigValue("debugmode");
      boolean result;
      if(value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = false;
      }

      return result;
   }

   public boolean isIgnoreAuthMode() {
      String value = this.getConfigValue("ignoreauthmode");
      boolean result;
      if(value != null) {
         result = Boolean.parseBoolean(value);
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Errors are printed and skipped, so one file failing does not stop the other from loading.
    */
   public void loadAllProperties() {
      if(this.stringProps == null) {
         try {
            this.stringProps = this.loadPropertyFile("string.properties");
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      if(this.configProps == null) {
         try {
            this.configProps = this.loadPropertyFile("appconfig.properties");
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Returns null for a null or empty name, a missing asset or a stream with nothing available,
    * and closes an opened but empty stream first. A returned reader keeps the stream open inside
    * it.
    */
   public ResourceReader openEncodedStream(String fileName) {
      ResourceReader empty = null;
      ResourceReader reader = empty;
      if(fileName != null) {
         if(fileName.length() == 0) {
            reader = empty;
         } else {
            try {
               InputStream stream = AssetStreams.openInput(RequestDispatcher.getActivityHost().getActivity(), fileName);
               if(stream != null && stream.available() > 0) {
                  reader = new ResourceReader(stream);
                  return reader;
               }

               if(stream != null) {
                  stream.close();
               }

               reader = empty;
            } catch (IOException e) {
               reader = empty;
            }
         }
      }

      return reader;
   }

   /**
    * Type 1 opens resource.dat. When the platform type is 10000, it closes that stream and opens
    * resource_other.dat instead, and it keeps resource.dat when there is no application instance.
    * Type 13 opens function.xml, and type 2 or any other type returns null. A non-null stream is
    * wrapped in a DataInputStream.
    */
   public DataInputStream openResourceStream(int type) {
      Activity activity = RequestDispatcher.getActivityHost().getActivity();
      Object stream = null;
      InputStream input;
      switch(type) {
      case 1:
         input = AssetStreams.openInput(activity, "resource.dat");
         stream = input;
         if(HexinApplication.getInstance() != null) {
            if(HexinApplication.getInstance().getPlatformType() == 10000) {
               if(input != null) {
                  try {
                     input.close();
                  } catch (IOException e) {
                  }
               }

               input = AssetStreams.openInput(activity, "resource_other.dat");
            }

            stream = input;
            break;
         }
         break;
      case 2:
         break;
      case 13:
         stream = AssetStreams.openInput(activity, "function.xml");
         break;
      }

      if(stream != null) {
         stream = new DataInputStream((InputStream)stream);
      }

      return (DataInputStream)stream;
   }

   /**
    * Same lazy, retry-on-failure lookup as getConfigValue, against string.properties.
    */
   public String getStringResource(String key) {
      String value = null;
      if(this.stringProps == null) {
         try {
            this.stringProps = this.loadPropertyFile("string.properties");
         } catch (IOException e) {
            return value;
         }
      }

      value = this.stringProps == null ? null : this.stringProps.getProperty(key);
      return value;
   }
}
