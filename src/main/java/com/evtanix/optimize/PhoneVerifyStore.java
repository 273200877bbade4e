/*
 * Persists a phone number, verify code and verified flag as one encrypted record in
 * wt_phone_num_verify.dat. savePhoneVerify serializes the three values with DataOutputStream,
 * encrypts the bytes in place and writes them. loadPhoneVerify reads the file, decrypts it in
 * place and parses the same values back into the fields. verifyPhoneNum clears the fields, loads,
 * compares the result with its arguments, and on a match saves the record again with the flag set.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stores the phone number, verify code and verified flag in one file encrypted with a key derived
 * from the device id (without one, the install's random key). The same key is needed to read the file back.
 */
public class PhoneVerifyStore {
   /**
    * One cipher works in both directions; the last crypt argument selects encrypting (true) or
    * decrypting (false).
    */
   private ByteCipher cipher;
   private Context context;
   private String phoneNum;
   private String verifyCode;
   private Boolean verified = Boolean.valueOf(false);

   public PhoneVerifyStore(Context context) {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      String deviceId = telephonyManager.getDeviceId();
      String key = deviceId;
      if(deviceId == null) {
         key = PhoneVerifyStore2.installKey(context);
      }

      this.context = context;
      // The key bytes come from getBytes() in the platform default charset, so the same key string
      // must encode the same way to decrypt an existing file.
      this.cipher = new ByteCipher(key.getBytes());
   }

   /**
    * Checks only that the file exists, not that it decrypts or parses.
    */
   public Boolean hasVerifyFile() {
      return AssetStreams.exists("wt_phone_num_verify.dat");
   }

   public void loadPhoneVerify() {
      byte[] data = null;
      try {
         InputStream input;
         try {
            input = AssetStreams.openInput(this.context, "wt_phone_num_verify.dat");
         } catch (Exception e) {
            e.printStackTrace();
            input = null;
         }

         // A missing file returns with the fields left as they were.
         if(input == null) {
            return;
         }

         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         while(true) {
            int read = input.read();
            if(read == -1) {
               break;
            }

            buffer.write(read);
         }

         data = buffer.toByteArray();
         this.cipher.crypt(data, 0, data.length, false);
         input.close();
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(data != null) {
         try {
            ByteArrayInputStream byteStream = new ByteArrayInputStream(data);
            DataInputStream dataStream = new DataInputStream(byteStream);
            // Reads must follow the write order: phone, code, flag. A truncated or undecodable
            // record throws and is printed, possibly after phoneNum has already been set.
            this.phoneNum = dataStream.readUTF();
            this.verifyCode = dataStream.readUTF();
            this.verified = Boolean.valueOf(dataStream.readBoolean());
            dataStream.close();
            byteStream.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Nothing is written when phone or code is null. A null isVerified throws on unboxing inside
    * the try, and the exception is swallowed before the file is opened.
    */
   public void savePhoneVerify(String phoneNum, String verifyCode, Boolean isVerified) {
      if(phoneNum != null && verifyCode != null) {
         ByteArrayOutputStream byteStream = null;
         DataOutputStream dataStream = null;

         try {
            byteStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream(byteStream);
            dataStream.writeUTF(phoneNum);
            dataStream.writeUTF(verifyCode);
            dataStream.writeBoolean(isVerified.booleanValue());
            byte[] data = byteStream.toByteArray();
            this.cipher.crypt(data, 0, data.length, true);
            OutputStream fileStream = AssetStreams.openOutput(this.context, "wt_phone_num_verify.dat");
            new DataOutputStream(fileStream).write(data);
            if(fileStream != null) {
               fileStream.close();
            }
         } catch (Exception e) {
            // write failures are ignored
         } finally {
            try {
               if(byteStream != null) {
                  byteStream.close();
               }

               if(dataStream != null) {
                  dataStream.close();
               }
            } catch (IOException e) {
               e.printStackTrace();
            }

         }
      }

   }

   public Boolean verifyPhoneNum(String phoneNum, String verifyCode) {
      // Null or empty arguments return false without touching the fields or the file.
      if(phoneNum != null && !"".equals(phoneNum) && verifyCode != null && !"".equals(verifyCode)) {
         // Clearing first means values from an earlier load cannot produce a match when the file
         // is missing or unreadable.
         this.verified = Boolean.valueOf(false);
         this.phoneNum = null;
         this.verifyCode = null;
         this.loadPhoneVerify();
         if(this.phoneNum != null && phoneNum.equals(this.phoneNum) && this.verifyCode != null && verifyCode.equals(this.verifyCode)) {
            this.verified = Boolean.valueOf(true);
            this.savePhoneVerify(phoneNum, verifyCode, Boolean.valueOf(true));
         }

         return this.verified;
      } else {
         return Boolean.valueOf(false);
      }
   }
}
