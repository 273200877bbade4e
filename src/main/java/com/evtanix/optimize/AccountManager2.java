/*
 * Keeps the trade accounts a user has logged in with in one shared instance, and persists them to
 * encrypted per-user files. Saved accounts sit in a two-level SparseArray: a group key, then an
 * index key, then a list of at most five accounts with the newest first. A separate list of at
 * most five multi-login accounts is stored in its own file. A change to the account summary or to
 * the selection raises a decimal version string by 0.1 and rewrites the file. Server replies
 * compare that version with the server's, then either push the local selection or adopt the
 * server's, and a sales-department summary derived from the same data is kept in preferences and
 * resent when it differs.
 */
package com.evtanix.optimize;

import android.content.Context;
import android.util.SparseArray;

import com.evtanix.plat.android.HexinApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class AccountManager2 implements UserInfoListener
{

    /**
     * Base name of the saved-account file. getUserFileName and saveInfo put the trimmed user name
     * and "_" in front of it, so each login user gets a separate file.
     */
    private static final String FILENAME = "weituo.dat";

    /**
     * Base name of the multi-login account file, given a per-user prefix in the same way.
     */
    private static final String MULTIACCOUNTFILENAME = "multiaccount.dat";

    /**
     * Separates the account summary, group and index in the selection string, e.g.
     * "SUMMARY||1||0".
     */
    private static final String SPLIT_SAVE_FILE = "||";

    /**
     * Escaped form of the separator for String.split, since a bare "|" is regex alternation.
     */
    private static final String SPLIT_SAVE_FILE_REGEX = "\\|\\|";

    /**
     * Closes each group in the summary built by updateVersion.
     */
    private static final String SPLIT_GROUP = "!#!";

    /**
     * Closes each account entry in both the saved-account summary and the multi-account summary.
     */
    private static final String SPLIT_ACCOUNT = "##";

    /**
     * Closes each index list within a group in the summary.
     */
    private static final String SPLIT_ITEM_GROUP = "%%";

    /**
     * Used as the log tag and also returned by getUserLicense as this listener's license id.
     */
    private static final String TAG = "WeituoYybManager";

    // Placeholder key for the local file cipher
    private final static byte[] cipherKey =
    { 'C', 'I', 'P', 'H', 'E', 'R', '_', 'K', 'E', 'Y' };

    /**
     * Shared by both files. crypt(..., true) transforms the serialized bytes in place before
     * writing, and crypt(..., false) does so after reading, before parsing.
     */
    private final static ByteCipher cipher = new ByteCipher(cipherKey);

    private final Context context;

    private final TradeResponseHandler syncSender;

    /**
     * Group key to index key to account list. Loops here read keys 0..size()-1 with get(i), so
     * keys are expected to run contiguously from 0; addAccount fills gaps and loadInfo writes keys
     * in order.
     */
    private final SparseArray<SparseArray<ArrayList<WeituoAccountInfo>>> accountGroups;

    /**
     * Multi-login accounts, newest first and capped at five; they are saved to the multi-account
     * file, not to weituo.dat.
     */
    private final ArrayList<WeituoAccountInfo> multiAccounts;

    private MultiAccountLoginRequester requester = new MultiAccountLoginRequester();

    /**
     * Selected group key; -1 means none, which is also the value onNameChanged and the
     * server-adoption path reset it to.
     */
    private int currentGroup;

    private int currentIndex;

    /**
     * Position within the selected list that getCurrentAccount returns; 0 is the newest entry.
     */
    private int currentItem;

    /**
     * Set by a successful account query reply and cleared when the user name changes.
     */
    private boolean synced;

    /**
     * groupChanged and indexChanged are set when the selection really moves, and either one forces
     * updateVersion to raise the version even if the summary is unchanged; updateVersion clears
     * both.
     */
    private boolean groupChanged;

    private boolean indexChanged;

    /**
     * True when the multi-account list has changed since the multi-account file was last written.
     */
    private boolean multiDirty;

    /**
     * Decimal string with one fractional digit, such as "1.3"; it is compared with the server as
     * the int of version*10.
     */
    private String version;

    /**
     * Summary built by updateVersion; it also travels as the first part of the selection string
     * and is restored from it.
     */
    private String accountInfo;

    private String multiAccountInfo;
    private static AccountManager2 instance;

    /**
     * Both loads run last, after every field has its default. They pick the file name from the
     * login info present at that moment, so reading another user's saved-account file later needs
     * reload.
     */
    private AccountManager2(Context context)
    {
        this.accountGroups = new SparseArray<SparseArray<ArrayList<WeituoAccountInfo>>>();
        this.multiAccounts = new ArrayList<WeituoAccountInfo>();
        this.currentGroup = -1;
        this.currentIndex = -1;
        this.currentItem = 0;
        this.groupChanged = false;
        this.indexChanged = false;
        this.multiDirty = false;
        this.version = "1.0";
        this.accountInfo = "";
        this.multiAccountInfo = "";
        this.context = context;
        syncSender = new TradeResponseHandler(this);
        loadInfo();
        loadMultiAccountFile();
    }

    /**
     * Creates the instance on the first call and registers it with the login info so that
     * onNameChanged can reset it. The context passed on later calls is ignored.
     */
    public static synchronized AccountManager2 getInstance(Context context)
    {
        if (null == instance)
        {
            instance = new AccountManager2(context);
            UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
            if (loginInfo != null)
            {
                loginInfo.addLicense(instance);
            }
        }
        return instance;
    }

    public void addAccount(WeituoAccountInfo account, int group, int index)
    {
        // Accounts without a macAddress or accountNo are silently ignored.
        if (account == null || account.macAddress == null || account.accountNo == null)
            return;
        int size = accountGroups.size();
        // Fills missing group keys below group with empty arrays: with one group and group 3, keys
        // 1 and 2 are added here and key 3 receives the new array below.
        if (size < group)
        {
            for (int i = size; i < group; i++)
            {
                accountGroups.put(i, new SparseArray<ArrayList<WeituoAccountInfo>>());
            }

        }
        SparseArray<ArrayList<WeituoAccountInfo>> accounts = accountGroups.get(group);
        if (accounts == null)
        {
            accounts = new SparseArray<ArrayList<WeituoAccountInfo>>();

        }
        // Same gap filling for index keys: for index 2 in an empty group, keys 0 and 1 get empty
        // lists before key 2 is set.
        if (accounts.size() <= index)
        {
            for (int k = 0; k < index; k++)
            {
                if (accounts.get(k) == null)
                {
                    accounts.put(k, new ArrayList<WeituoAccountInfo>());
                }
            }

        }
        ArrayList<WeituoAccountInfo> accountList = accounts.get(index);
        if (accountList == null)
        {
            accountList = new ArrayList<WeituoAccountInfo>();
        }
        // Accounts are matched by WeituoAccountInfo.equals. A re-added account moves to the front, so
        // the list stays ordered newest first.
        int idx = accountList.indexOf(account);
        if (idx != -1)
        {
            accountList.remove(idx);
        }
        accountList.add(0, account);
        // Stores the list and the array back, because either may have been created above and not
        // yet put into the map.
        accounts.put(index, accountList);
        accountGroups.put(group, accounts);
        int accountListSize = accountList.size();
        // Keep at most five accounts per list
        if (accountListSize > 5)
        {
            // The iterator starts at position 5 and removes every later entry, so a sixth account
            // drops the oldest one.
            ListIterator<WeituoAccountInfo> li = accountList.listIterator(5);
            for (final ListIterator<WeituoAccountInfo> i = li; i.hasNext();)
            {
                i.next();
                i.remove();
            }

        }
    }

    /**
     * Removes the account only from the list at the current group and index. The return value
     * reflects only that list, not the multi-login list.
     */
    public boolean removeAccount(WeituoAccountInfo account)
    {
        if (account == null || account.macAddress == null || account.accountNo == null)
            return false;
        SparseArray<ArrayList<WeituoAccountInfo>> accounts = accountGroups.get(currentGroup);
        if (accounts == null)
        {
            return false;
        }
        ArrayList<WeituoAccountInfo> accountList = accounts.get(currentIndex);
        if (accountList == null)
        {
            return false;
        }
        // The account is also dropped from the multi-login list, but only while that list holds
        // two or more accounts.
        if ((hasMultipleAccounts()) && (multiAccounts != null))
            multiAccounts.remove(account);
        return accountList.remove(account);
    }

    /**
     * Returns the live structure, so changes made by callers affect what the next save writes.
     */
    public SparseArray<SparseArray<ArrayList<WeituoAccountInfo>>> getAccountGroups()
    {
        return accountGroups;
    }

    /**
     * Returns the accounts of the current group, or all saved accounts when type is 10000.
     */
    public ArrayList<WeituoAccountInfo> getAccounts(boolean firstLogin, int type)
    {
        SettingsStore paramData = RequestDispatcher.getSettings();
        // When this setting is 10000, every call is treated as type 10000 and duplicate accounts
        // are merged.
        boolean yyb = paramData.getInt("wt_account_save_diff_server_yyb", 0) == 10000;
        if (yyb)
            type = 10000;
        // Returns null unless the current group key is in range; in merge mode, any existing group
        // is enough.
        if (!(currentGroup >= 0 && currentGroup < accountGroups.size()) && !(yyb && accountGroups.size() > 0))
        {
            return null;
        }
        switch (type)
        {
        case 0:
            SparseArray<ArrayList<WeituoAccountInfo>> accounts = accountGroups.get(currentGroup);
            // Type 0 returns the stored list itself rather than a copy, so changes to it are saved
            // later.
            return (accounts == null) ? null : accounts.get(currentIndex);
        case 10000:
            // Type 10000 collects accounts from every group and index into a new list, in stored
            // order.
            ArrayList<WeituoAccountInfo> list = new ArrayList<WeituoAccountInfo>();
            for (int i = 0; i < accountGroups.size(); i++)
            {
                SparseArray<ArrayList<WeituoAccountInfo>> accountSparseArray = accountGroups.get(i);
                for (int j = 0; j < accountSparseArray.size(); j++)
                {
                    ArrayList<WeituoAccountInfo> accountList = accountSparseArray.get(j);
                    for (int k = 0; k < accountList.size(); k++)
                    {
                        // In merge mode, an account equal to one already collected is not added
                        // again. Instead, a non-empty loginName from the later entry overwrites
                        // the collected one; because the list holds references, the stored account
                        // changes too.
                        if (yyb && list.contains(accountList.get(k)))
                        {
                            WeituoAccountInfo yybAccount = list.get(list.indexOf(accountList.get(k)));
                            yybAccount.loginName = (accountList.get(k).loginName != null
                                    && !"".equals(accountList.get(k).loginName) ? accountList.get(k).loginName
                                    : yybAccount.loginName);
                        }
                        else if (firstLogin)
                        {
                            // Entries that are not merged are kept only when isFirstLogin equals
                            // firstLogin; with firstLogin false, only accounts without the
                            // first-login flag are returned.
                            if (accountList.get(k).isFirstLogin)
                                list.add(accountList.get(k));
                        }
                        else if (!accountList.get(k).isFirstLogin)
                            list.add(accountList.get(k));
                    }
                }
            }
            return list;
        }
        // Any other type returns null.
        return null;
    }

    public WeituoAccountInfo getCurrentAccount()
    {
        // Checks group, then index, then item, and returns null at the first one that is out of
        // range.
        if (currentGroup < 0 || currentGroup >= accountGroups.size())
        {
            return null;
        }
        SparseArray<ArrayList<WeituoAccountInfo>> accountList = accountGroups.get(currentGroup);
        if (currentIndex < 0 || currentIndex >= accountList.size())
        {
            return null;
        }
        ArrayList<WeituoAccountInfo> accounts = accountList.get(currentIndex);
        if (currentItem >= 0 && currentItem < accounts.size())
        {
            return accounts.get(currentItem);
        }
        return null;
    }

    public int getCurrentGroup()
    {
        // Returns currentGroup when it is valid, 0 when no groups exist yet, and -1 when groups
        // exist but the selection falls outside them; for example, currentGroup -1 with no groups
        // gives 0.
        return currentGroup >= 0 && currentGroup < accountGroups.size() ? currentGroup : accountGroups.size() == 0 ? 0
                : -1;
    }

    public void setCurrentGroup(int group)
    {
        // Only a real change sets the flag, so selecting the same group again does not force a
        // version bump.
        if (group != currentGroup)
        {
            groupChanged = true;
            currentGroup = group;
        }
    }

    public int getCurrentIndex()
    {
        // Looks in the selected group, or in group 0 when none is valid. It returns -1 if that
        // group is absent, currentIndex when valid, 0 when the group is empty, and -1 otherwise.
        SparseArray<ArrayList<WeituoAccountInfo>> girds = accountGroups.get(getCurrentGroup() != -1 ? getCurrentGroup() : 0);
        return girds == null ? -1 : currentIndex >= 0 && currentIndex < girds.size() ? currentIndex
                : girds.size() != 0 ? -1 : 0;
    }

    public void setCurrentIndex(int index)
    {
        if (index != currentIndex)
        {
            indexChanged = true;
            currentIndex = index;
        }
    }

    public boolean isUserLoggedIn()
    {
        // Logged in here means the trade session has a user profile with a non-null user code.
        return getUserCode() != null;
    }

    public static String getUserCode()
    {
        return extractUserCode(TradeSessionManager.getInstance());
    }

    private static String extractUserCode(TradeSessionManager manager)
    {
        // Any missing link (session info or profile) yields null instead of throwing.
        String userCode = null;
        TradeSessionInfo sessionInfo = manager.getSessionInfo();
        if (sessionInfo != null)
        {
            UserProfile userProfile = sessionInfo.getUserProfile();
            if (userProfile != null)
            {
                userCode = userProfile.getUserCode();
            }
        }
        return userCode;
    }

    public void updateVersion()
    {
        boolean needUpdateVersion = false;
        int groupCount = accountGroups.size();
        // Builds the summary from deptCode, branchCode, loginMode and userId. One group with one
        // index holding one account gives "D,B,1,U##%%!#!".
        StringBuilder valueBuilder = new StringBuilder();
        for (int i = 0; i < groupCount; i++)
        {
            SparseArray<ArrayList<WeituoAccountInfo>> accounts = accountGroups.get(i);
            int accountSize = accounts.size();
            for (int j = 0; j < accountSize; j++)
            {
                ArrayList<WeituoAccountInfo> accountList = accounts.get(j);
                if (accountList != null)
                {
                    int size = accountList.size();
                    for (int k = 0; k < size; k++)
                    {
                        WeituoAccountInfo accountInfo3 = accountList.get(k);
                        valueBuilder.append(accountInfo3.deptCode).append(",").append(accountInfo3.branchCode)
                                .append(",").append(accountInfo3.loginMode).append(",").append(accountInfo3.userId);
                        valueBuilder.append(SPLIT_ACCOUNT);
                    }

                }
                valueBuilder.append(SPLIT_ITEM_GROUP);
            }

            valueBuilder.append(SPLIT_GROUP);
        }

        // The version is bumped when no summary is stored yet, when the summary differs from the
        // stored one, or when the selection moved since the last call.
        if ((accountInfo == null || accountInfo.length() <= 0 || !accountInfo.equals(valueBuilder.toString()))
                || (groupChanged || indexChanged))
        {
            needUpdateVersion = true;
            groupChanged = false;
            indexChanged = false;
            accountInfo = valueBuilder.toString();
        }

        // Raise the version by 0.1
        if (needUpdateVersion)
        {
            StringBuilder sb = new StringBuilder();
            // Version arithmetic: "1.0" gives 10+1=11 and then "1.1" once a dot is put before the
            // last digit; "1.9" gives "2.0", and "9.9" gives "10.0".
            sb.append(Integer.toString((int) (Double.parseDouble(version) * 10d) + 1));
            version = sb.insert(sb.toString().length() - 1, '.').toString();
        }
        // The file is rewritten on every call, even when the version did not change.
        saveInfo();
    }

    @Override
    public void onNameChanged(String nameOld, String nameNew)
    {
        // A new user name, or a missing old one, drops the in-memory saved accounts and selection
        // and restarts at version "1.0". The multi-login list and the files on disk are left
        // untouched.
        if (null == nameOld || !nameOld.equals(nameNew))
        {
            accountGroups.clear();
            version = "1.0";
            currentGroup = -1;
            currentIndex = -1;
            accountInfo = "";
            synced = false;
        }
    }

    @Override
    public void onSidChanged(String sidOld, String sidNew)
    {

    }

    @Override
    public String getUserLicense()
    {
        return TAG;
    }

    @Override
    public boolean isMultiable()
    {
        return false;
    }

    public synchronized static void release()
    {
        // Unregisters from the login info and drops the instance, so the next getInstance builds a
        // new one and reloads the files of whichever user is logged in at that time.
        if (instance != null)
        {
            UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
            if (loginInfo != null)
            {
                loginInfo.removeLicense(instance);
            }
            instance = null;
        }
    }

    public void appendSummary(StringBuilder buffer)
    {
        // Turns the stored summary into "dept#branch#!#" entries, e.g. "D,B,1,U##%%!#!" appends
        // "D#B#!#". Entries with fewer than two comma-separated fields are skipped.
        if (accountInfo != null && accountInfo.length() > 0)
        {
            String[] groups = accountInfo.split(SPLIT_GROUP);
            for (String g : groups)
            {
                String[] accounts = g.split(SPLIT_ITEM_GROUP);
                for (String a : accounts)
                {
                    String[] s = a.split(SPLIT_ACCOUNT);
                    int len = s.length;
                    for (int k = 0; k < len; k++)
                    {
                        if (s[k] != null && s[k].length() > 0)
                        {
                            String[] b = s[k].split(",");
                            if (b != null && b.length >= 2)
                                buffer.append(b[0]).append("#").append(b[1]).append("#!#");
                        }
                    }
                }

            }
        }
    }

    private boolean fileExists(String filename)
    {
        // Files live in the app's private files directory.
        File file = new File(context.getFilesDir(), filename);
        return file.exists();
    }

    private void deleteFile(String filename)
    {
        File file = new File(context.getFilesDir(), filename);
        if (file.exists())
        {
            file.delete();
        }
    }

    private String getUserFileName(String fileName)
    {
        UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
        if (loginInfo != null)
        {
            // Gives "name_weituo.dat" for a login user name " name ", and the bare base name when
            // there is no login info.
            return loginInfo.getUserName().trim() + "_" + fileName;
        }
        return fileName;
    }

    /**
     * Returns false only when there is no context, no file or no stream. Read and parse errors are
     * logged and the method still returns true.
     */
    private synchronized boolean loadInfo()
    {
        if (context == null)
        {
            return false;
        }
        String filename = getUserFileName(FILENAME);
        if (!fileExists(filename))
        {
            return false;
        }
        byte[] data = null;
        try
        {
            InputStream is = AssetStreams.openInput(context, filename);
            if (is == null)
            {
                return false;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int n;
            // Reads the whole file into memory one byte at a time before decrypting it as a single
            // block.
            while ((n = is.read()) != -1)
            {
                buffer.write(n);
            }

            data = buffer.toByteArray();
            cipher.crypt(data, 0, data.length, false);
            is.close();
        }
        catch (IOException localIOException)
        {
            Logger.logError(TAG, "loadInfo 1 " + localIOException.getMessage());
        }
        catch (Exception localException)
        {
            Logger.logError(TAG, "loadInfo 1 " + localException.getMessage());
        }

        if (data != null)
        {
            try
            {
                // Layout: version, selection string, group count, and then for each group an index
                // count, and for each index an account count followed by 17 fields per account, in
                // the order saveInfo writes them.
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                version = dis.readUTF();
                String info = dis.readUTF();
                // The selection is parsed before the groups, so currentGroup, currentIndex and
                // accountInfo are set even if the account data below fails.
                parseSelection(info);
                int groupCount = dis.readInt();
                // Existing groups are cleared only when the file holds at least one group, so a
                // file with zero groups keeps what is in memory.
                if (groupCount > 0)
                {
                    accountGroups.clear();
                }
                for (int i = 0; i < groupCount; i++)
                {
                    int size = dis.readInt();
                    SparseArray<ArrayList<WeituoAccountInfo>> array = new SparseArray<ArrayList<WeituoAccountInfo>>();
                    for (int j = 0; j < size; j++)
                    {
                        int len = dis.readInt();
                        ArrayList<WeituoAccountInfo> accounts = new ArrayList<WeituoAccountInfo>();
                        for (int k = 0; k < len; k++)
                        {
                            WeituoAccountInfo account = new WeituoAccountInfo();
                            account.clientId = dis.readUTF();
                            account.clientVersion = dis.readUTF();
                            account.terminalId = dis.readUTF();
                            account.sessionId = dis.readUTF();
                            account.accountNo = dis.readUTF();
                            account.deptCode = dis.readUTF();
                            account.branchCode = dis.readUTF();
                            account.protocolVersion = dis.readUTF();
                            account.serverAddress = dis.readUTF();
                            account.sourceId = dis.readUTF();
                            account.autoRelogin = dis.readBoolean();
                            account.userId = dis.readUTF();
                            account.rememberPassword = dis.readBoolean();
                            account.loginName = dis.readUTF();
                            account.loginMode = dis.readInt();
                            account.ipAddress = dis.readUTF();
                            account.macAddress = dis.readUTF();
                            accounts.add(account);
                        }
                        array.put(j, accounts);
                    }
                    // A truncated file makes the reads throw EOFException, which is caught below
                    // and leaves the groups read up to that point.
                    accountGroups.put(i, array);
                }
                dis.close();
                bais.close();
            }
            catch (IOException localIOException)
            {
                Logger.logError(TAG, "loadInfo  2 " + localIOException.getMessage());
            }
            catch (Exception localException)
            {
                Logger.logError(TAG, "loadInfo  2 " + localException.getMessage());
            }
        }
        return true;
    }

    /**
     * Serializes in exactly the order loadInfo reads, so a field added here must be added there in
     * the same position. A null string field makes writeUTF throw NullPointerException, which is
     * logged, and nothing is written.
     */
    private void saveInfo()
    {
        if (context == null)
        {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        try
        {
            dos.writeUTF(version);
            // The selection string carries the normalized group and index from the getters, not
            // the raw fields.
            dos.writeUTF(getSelectionString());
            int size = accountGroups.size();
            dos.writeInt(size);
            for (int i = 0; i < size; i++)
            {
                SparseArray<ArrayList<WeituoAccountInfo>> sparseArray = accountGroups.get(i);
                int len = sparseArray.size();
                dos.writeInt(len);
                for (int j = 0; j < len; j++)
                {
                    ArrayList<WeituoAccountInfo> accounts = sparseArray.get(j);
                    int size2 = accounts.size();
                    dos.writeInt(size2);
                    for (int k = 0; k < size2; k++)
                    {
                        WeituoAccountInfo account = accounts.get(k);
                        dos.writeUTF(account.clientId);
                        dos.writeUTF(account.clientVersion);
                        dos.writeUTF(account.terminalId);
                        dos.writeUTF(account.sessionId);
                        dos.writeUTF(account.accountNo);
                        dos.writeUTF(account.deptCode);
                        dos.writeUTF(account.branchCode);
                        dos.writeUTF(account.protocolVersion);
                        dos.writeUTF(account.serverAddress);
                        dos.writeUTF(account.sourceId);
                        dos.writeBoolean(account.autoRelogin);
                        dos.writeUTF(account.userId);
                        dos.writeBoolean(account.rememberPassword);
                        dos.writeUTF(account.loginName);
                        dos.writeInt(account.loginMode);
                        dos.writeUTF(account.ipAddress);
                        dos.writeUTF(account.macAddress);
                    }
                }
            }
            byte[] data = baos.toByteArray();
            cipher.crypt(data, 0, data.length, true);
            UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
            // Builds the same per-user name as getUserFileName.
            String filename = FILENAME;
            if (loginInfo != null)
            {
                filename = loginInfo.getUserName().trim() + "_" + FILENAME;
            }

            OutputStream fos = AssetStreams.openOutput(context, filename);
            DataOutputStream stream = new DataOutputStream(fos);
            stream.write(data);
            if (fos != null)
            {
                fos.close();
            }
        }
        catch (IOException localIOException)
        {
            Logger.logError(TAG, "saveInfo IOException " + localIOException.getMessage());
        }
        catch (Exception localException)
        {
            Logger.logError(TAG, "saveInfo Exception " + localException.getMessage());
        }
        finally
        {
            try
            {
                if (baos != null)
                {
                    baos.close();
                }
                if (dos != null)
                {
                    dos.close();
                }
            }
            catch (IOException localIOException)
            {
                Logger.logError(TAG, "saveInfo Do nothing IOException:" + localIOException.getMessage());
            }

        }
    }

    /**
     * Parses "summary||group||index": "X||2||0" sets currentGroup 2, currentIndex 0 and
     * accountInfo "X".
     */
    private void parseSelection(String paramString)
    {
        if (paramString != null)
        {
            int index = paramString.indexOf(SPLIT_SAVE_FILE);
            String[] info = paramString.split(SPLIT_SAVE_FILE_REGEX);
            // Needs a separator and at least three parts. split drops trailing empty parts, so
            // "X||2||" yields two parts and is ignored.
            if (index >= 0 && info.length >= 3)
            {
                try
                {
                    currentGroup = Integer.parseInt(info[1]);
                    currentIndex = Integer.parseInt(info[2]);
                }
                catch (NumberFormatException localNumberFormatException)
                {
                    // Non-numeric group or index values fall back to 0 and 0, and the summary is
                    // still taken.
                    currentGroup = 0;
                    currentIndex = 0;
                }

                accountInfo = info[0];
            }
        }
    }

    private String getSelectionString()
    {
        // Inverse of parseSelection; an invalid selection is written as -1 or 0, as described for
        // the getters.
        StringBuilder sb = new StringBuilder(accountInfo);
        sb.append(SPLIT_SAVE_FILE);
        sb.append(getCurrentGroup());
        sb.append(SPLIT_SAVE_FILE);
        sb.append(getCurrentIndex());
        return sb.toString();
    }

    /** The account-list reply (cc_query_zxgth) handed on by TradeResponseHandler. */
    static void handleQueryResponse(AccountManager2 manager, NetworkResponse response)
    {
        // Bridge that lets TradeResponseHandler reach the private reply handler.
        manager.onAccountResponse(response);
    }

    /** The reply to saving the account list (cc_save_zxgth), handed on by TradeResponseHandler. */
    static void handleSaveResponse(AccountManager2 manager, NetworkResponse response)
    {
        manager.onSyncResponse(response);
    }

    private void onAccountResponse(NetworkResponse response)
    {
        // Only a "0" code changes state. The user-info synced flag at the end is set whatever the
        // code.
        if ("0".equals(response.code))
        {
            synced = true;
            Vector<HashMap<String, String>> result = response.rows;
            // An empty reply deletes the local file, if there is one, and clears the in-memory
            // groups.
            if (result.isEmpty())
            {
                String filename = getUserFileName(FILENAME);
                if (fileExists(filename))
                {
                    deleteFile(filename);
                    accountGroups.clear();
                    currentGroup = -1;
                }
            }
            else
            {
                HashMap<String, String> info = result.get(0);
                // A max_version of "1" leaves local state unchanged.
                boolean retrive = "1".equals(info.get("max_version"));
                if (!retrive)
                {
                    String ver = info.get("version");
                    // If the server version cannot be parsed, these defaults (11 against 10) make
                    // the server count as newer. Because ver is parsed first, the reparse of ver
                    // below runs only after it succeeded here.
                    int newVersion = 11;
                    int oldVersion = 10;
                    try
                    {
                        newVersion = (int) (Double.parseDouble(ver) * 10d);
                        oldVersion = (int) (Double.parseDouble(version) * 10d);
                    }
                    catch (NumberFormatException localNumberFormatException)
                    {
                        Logger.logError(TAG, "loadInfo NumberFormatException " + ver + ", " + version);
                    }

                    // Local is newer: the selection is pushed to the server and the version
                    // becomes the server's plus 0.1. For local "1.3" and server "1.1", 13 > 11, so
                    // "1.2" is saved.
                    if (oldVersion > newVersion)
                    {
                        syncSender.onSessionQuery(getSelectionString());
                        StringBuilder sb = new StringBuilder();
                        sb.append(Integer.toString((int) (Double.parseDouble(ver) * 10d) + 1));
                        version = sb.insert(sb.toString().length() - 1, '.').toString();
                        saveInfo();
                    }
                    else
                    {
                        // Server is the same or newer: its version is adopted, the local file and
                        // groups are dropped, and the selection comes from the reply content. The
                        // account lists themselves are not rebuilt from the reply here.
                        version = ver;
                        String filename = getUserFileName(FILENAME);
                        if (fileExists(filename))
                        {
                            deleteFile(filename);
                            accountGroups.clear();
                            currentGroup = -1;
                        }
                        parseSelection(response.content);
                    }
                }
            }
        }
        if (RequestDispatcher.getUserInfo() != null)
            RequestDispatcher.getUserInfo().setSynced(true);
    }

    private void onSyncResponse(NetworkResponse response)
    {
        // Any returned row supplies the version the server now holds.
        Vector<HashMap<String, String>> result = response.rows;
        if (!result.isEmpty())
        {
            HashMap<String, String> record = result.get(0);
            version = record.get("version");
        }
        if (!"0".equals(response.code))
        {
            // A reply with a code other than "0" resends the selection and rewrites the file while
            // retryCount is below 2.
            if (retryCount < 2)
            {
                syncSender.onSessionQuery(getSelectionString());
                saveInfo();
            }
        }
        else
        {
            retryCount = 0;
        }
        // Runs after every save reply, whether it succeeded or failed.
        checkSalesDepartmentUpdate();
    }

    /**
     * Checked before resending in onSyncResponse, and reset to 0 by a successful save reply.
     */
    int retryCount = 0;

    final void saveSalesDepartment(String msg)
    {
        // Writes only for the message "0" while login info exists. The version and the
        // "dept#branch#!#" summary are stored under keys prefixed with the trimmed account key.
        if (RequestDispatcher.getLoginInfo() != null && msg.equals("0"))
        {
            String userName = RequestDispatcher.getLoginInfo().getAccountKey().trim();
            StringBuilder buffer = new StringBuilder();
            appendSummary(buffer);
            PreferenceStore.putString(context, "sp_master_station_sales_department", userName + "_sales_department_version",
                    version);
            PreferenceStore.putString(context, "sp_master_station_sales_department", userName + "_sales_department_info",
                    buffer.toString());
        }
    }

    /**
     * Compares the current version with the version last stored in preferences, both taken as ints
     * of value*10.
     */
    private void checkSalesDepartmentUpdate()
    {
        int localSalesDepartVersion;
        int serverSalesDepartVersion;
        String saveVersion;
        String saveStaticDepartInfo;
        if (RequestDispatcher.getLoginInfo() == null)
            return;
        String userName = RequestDispatcher.getLoginInfo().getAccountKey().trim();
        saveVersion = PreferenceStore.getString(context, "sp_master_station_sales_department", userName
                + "_sales_department_version");
        saveStaticDepartInfo = PreferenceStore.getString(context, "sp_master_station_sales_department", userName
                + "_sales_department_info");
        serverSalesDepartVersion = 11;
        // A missing stored version counts as 0, which means nothing has been recorded yet.
        localSalesDepartVersion = 0;
        try
        {
            serverSalesDepartVersion = (int) (Double.parseDouble(version)
                    * 10d);
            if (saveVersion != null)
                localSalesDepartVersion = (int) (Double.parseDouble(saveVersion) * 10d);
        }
        catch (NumberFormatException localNumberFormatException)
        {
            Logger.logError(TAG, "loadInfo NumberFormatException " + version + ", " + saveVersion);
        }
        // Acts only when the current version is higher. For current "1.2" and stored "1.1", 12 >
        // 11, so the summaries are compared.
        if (serverSalesDepartVersion > localSalesDepartVersion)
        {
            switch (localSalesDepartVersion)
            {
            case 0:
                // First time: the version and the summary are stored without contacting the
                // server.
                saveSalesDepartment("0");
                break;
            default:
                StringBuilder buffer = new StringBuilder();
                appendSummary(buffer);
                // A changed summary is sent as "yyblist=..." and the stored version is left for
                // the next check. An unchanged summary only records the new version.
                if (!buffer.toString().equals(saveStaticDepartInfo))
                {
                    buffer.insert(0, "yyblist=");
                    syncSender.sendQuery(buffer.toString());
                }
                else
                {
                    PreferenceStore.putString(context, "sp_master_station_sales_department", userName
                            + "_sales_department_version", version);
                    break;
                }

            }

        }
    }

    public void reload()
    {
        UserInfo4 loginInfo;
        loginInfo = RequestDispatcher.getLoginInfo();
        if (loginInfo != null)
        {
            String key = loginInfo.getAccountKey();
            String user = loginInfo.getUserName();
            // Skips loading when the account key is blank, or when the user name is null or starts
            // with "mt_"; without login info, the base file name is loaded.
            if ((key == null || "".equals(key.trim())) || (user == null || user.startsWith("mt_")))
                return;
        }
        loadInfo();
    }

    public synchronized void addCurrentAccount()
    {
        // Does nothing when no current account is selected.
        insertMultiAccount(getCurrentAccount());
    }

    public synchronized void addMultiAccount(WeituoAccountInfo account)
    {
        insertMultiAccount(account);
    }

    public synchronized void insertMultiAccount(WeituoAccountInfo account)
    {
        // Same validity rule as addAccount.
        if (account == null || account.macAddress == null || account.accountNo == null)
            return;
        ParamParser params = new ParamParser(RequestDispatcher.getActivityHost().getActivity());
        // Overwrites branchCode with the "qsid" property (or "" when it is absent) and sessionId
        // with the broker name for it, even when the account is not inserted below.
        account.branchCode = params.getProperty("qsid") == null ? "" : params.getProperty("qsid");
        account.sessionId = QsConfig.getBrokerName(account.branchCode);
        // Only accounts with a non-empty loginToken enter the list; an equal one already present
        // is moved to the front.
        if (account.loginToken != null && !"".equals(account.loginToken))
        {
            int index = multiAccounts.indexOf(account);
            if (index != -1)
            {
                multiAccounts.remove(index);
            }
            multiAccounts.add(0, account);
            multiDirty = true;
        }
        // Keep at most five multi-login accounts
        if (multiAccounts.size() > 5)
        {
            ListIterator<WeituoAccountInfo> li = multiAccounts.listIterator(5);
            for (final ListIterator<WeituoAccountInfo> i = li; i.hasNext();)
            {
                i.next();
                i.remove();
            }

        }
    }

    public synchronized void updateMultiAccountInfo()
    {
        // One buildSummary entry per slot, each followed by "##"; a null slot still adds the
        // separator, so positions line up.
        StringBuilder sb = new StringBuilder();
        int size = multiAccounts.size();
        for (int i = 0; i < size; i++)
        {
            WeituoAccountInfo account = multiAccounts.get(i);
            if (account != null)
            {
                sb.append(WeituoAccountInfo.buildSummary(account));
            }
            sb.append(SPLIT_ACCOUNT);
        }

        // When the new summary equals the stored one, the assignment leaves the value unchanged.
        if (multiDirty || (multiAccountInfo == null || multiAccountInfo.length() <= 0)
                || !multiAccountInfo.equals(sb.toString()))
        {
            multiAccountInfo = sb.toString();
        }
        // The file is written on every call.
        saveMultiAccountFile();
    }

    /**
     * Layout: the summary, a count, and then 18 fields per account. This matches weituo.dat except
     * that marketType sits between loginMode and ipAddress, so the two readers are not
     * interchangeable.
     */
    private synchronized void saveMultiAccountFile()
    {
        if (context == null)
        {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try
        {
            dos.writeUTF(multiAccountInfo);
            int size = multiAccounts != null ? multiAccounts.size() : 0;
            dos.writeInt(size);
            for (int i = 0; i < size; i++)
            {
                WeituoAccountInfo account = multiAccounts.get(i);
                dos.writeUTF(account.clientId);
                dos.writeUTF(account.clientVersion);
                dos.writeUTF(account.terminalId);
                dos.writeUTF(account.sessionId);
                dos.writeUTF(account.accountNo);
                dos.writeUTF(account.deptCode);
                dos.writeUTF(account.branchCode);
                dos.writeUTF(account.protocolVersion);
                dos.writeUTF(account.serverAddress);
                dos.writeUTF(account.sourceId);
                dos.writeBoolean(account.autoRelogin);
                dos.writeUTF(account.userId);
                dos.writeBoolean(account.rememberPassword);
                dos.writeUTF(account.loginName);
                dos.writeInt(account.loginMode);
                dos.writeInt(account.marketType);
                dos.writeUTF(account.ipAddress);
                dos.writeUTF(account.macAddress);
            }
            byte[] data = baos.toByteArray();
            cipher.crypt(data, 0, data.length, true);
            UserInfo4 loginInfo = RequestDispatcher.getLoginInfo();
            String filename = MULTIACCOUNTFILENAME;
            if (loginInfo != null)
            {
                filename = loginInfo.getUserName().trim() + "_" + MULTIACCOUNTFILENAME;
            }
            OutputStream fos = AssetStreams.openOutput(context, filename);
            DataOutputStream stream = new DataOutputStream(fos);
            stream.write(data);
            if (fos != null)
            {
                fos.close();
            }
        }
        catch (Exception localException)
        {
            Logger.logError(TAG, "saveMultiAccountInfo Exception " + localException.getMessage());
            multiDirty = true;

        }
        finally
        {
            try
            {
                if (baos != null)
                {
                    baos.close();
                }
                if (dos != null)
                {
                    dos.close();
                }
            }
            catch (IOException localIOException)
            {
                Logger.logError(TAG, "saveMultiAccountInfo Do nothing IOException:" + localIOException.getMessage());
            }

        }
        // Whether or not the write succeeded, the list counts as saved after this point.
        multiDirty = false;
    }

    /**
     * Returns false only when there is no context, no file or no stream; read and parse errors are
     * logged and the method returns true.
     */
    private synchronized boolean loadMultiAccountFile()
    {
        boolean result = false;
        if (context == null)
        {
            return result;
        }
        String filename = getUserFileName(MULTIACCOUNTFILENAME);
        if (!fileExists(filename))
        {
            return result;
        }
        byte[] data = null;
        try
        {
            InputStream is = AssetStreams.openInput(context, filename);
            if (is == null)
            {
                return result;
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int n;
            while ((n = is.read()) != -1)
            {
                buffer.write(n);
            }

            data = buffer.toByteArray();
            cipher.crypt(data, 0, data.length, false);
            is.close();
        }
        catch (IOException localIOException)
        {
            Logger.logError(TAG, "loadMultiAccount" + localIOException.getMessage());
        }
        catch (Exception localException)
        {
            Logger.logError(TAG, "loadMultiAccount" + localException.getMessage());
        }

        if (data != null)
        {
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                // The stored summary is read and discarded, so multiAccountInfo stays "" until
                // updateMultiAccountInfo rebuilds it.
                dis.readUTF();
                int len = dis.readInt();
                // As in loadInfo, an empty file keeps the list already in memory.
                if (len > 0)
                {
                    multiAccounts.clear();
                }
                for (int k = 0; k < len; k++)
                {
                    WeituoAccountInfo account = new WeituoAccountInfo();
                    account.clientId = dis.readUTF();
                    account.clientVersion = dis.readUTF();
                    account.terminalId = dis.readUTF();
                    account.sessionId = dis.readUTF();
                    account.accountNo = dis.readUTF();
                    account.deptCode = dis.readUTF();
                    account.branchCode = dis.readUTF();
                    account.protocolVersion = dis.readUTF();
                    account.serverAddress = dis.readUTF();
                    account.sourceId = dis.readUTF();
                    account.autoRelogin = dis.readBoolean();
                    account.userId = dis.readUTF();
                    account.rememberPassword = dis.readBoolean();
                    account.loginName = dis.readUTF();
                    account.loginMode = dis.readInt();
                    account.marketType = dis.readInt();
                    account.ipAddress = dis.readUTF();
                    account.macAddress = dis.readUTF();
                    multiAccounts.add(account);
                }
                dis.close();
                bais.close();
            }
            catch (IOException localIOException)
            {
                Logger.logError(TAG, "loadMultiAccount" + localIOException.getMessage());
            }
            catch (Exception localException)
            {
                Logger.logError(TAG, "loadMultiAccount" + localException.getMessage());
            }

        }
        return true;
    }

    public void requestAccounts(LoginCallback loginCallback, RequestCallback requestCallback)
    {
        // Hands the live multi-account list to the requester; nothing happens when no activity
        // host is available.
        if (RequestDispatcher.getActivityHost() != null)
            requester.request(RequestDispatcher.getActivityHost().getActivity(), multiAccounts, loginCallback,
                    requestCallback);
    }

    public WeituoAccountInfo findAccount(String userId, int groupId, int index)
    {
        // Returns the first account with an equal userId in the given list, which is the newest
        // match, or null when the group, the index or the user is not found.
        if (groupId >= 0 && groupId < accountGroups.size())
        {
            SparseArray<ArrayList<WeituoAccountInfo>> accounts = accountGroups.get(groupId);
            if (index >= 0 && index < accounts.size())
            {
                ArrayList<WeituoAccountInfo> accountList = accounts.get(index);
                for (WeituoAccountInfo account : accountList)
                {
                    if (account.userId.equals(userId))
                        return account;
                }
            }
        }
        return null;
    }

    public static boolean hasMultipleAccounts()
    {
        // Goes through getInstance with the application context, so a call can create the instance
        // and load both files.
        List<WeituoAccountInfo> list = getInstance(HexinApplication.getInstance()).multiAccounts;
        return list != null && list.size() >= 2;
    }

    public void refreshAllAccounts()
    {
        for (WeituoAccountInfo account : multiAccounts)
        {
            // Every multi-login account is reset before the refresh request is sent with the flags
            // shown and "reqctrl=2021".
            account.resetLoginState();
        }
        RequestDispatcher.sendPacketFlags(2680, 1817, -1, "reqctrl=2021", true,
                true);
    }

    public synchronized void clearMultiAccountTag(WeituoAccountInfo account)
    {
        // Accounts without a loginToken are ignored. The token is blanked on the stored equal
        // entry, which may be a different object from the one passed in.
        if (account != null && account.macAddress != null && account.accountNo != null && account.loginToken != null
                && !"".equals(account.loginToken))
        {
            int index = multiAccounts.indexOf(account);
            if (index != -1)
                multiAccounts.get(index).loginToken = "";
            // The list is marked changed even when no equal entry was found.
            multiDirty = true;
        }
    }
}
