/*
 * Returns a per-install account id and keeps it in bgwlaccount.properties in the activity's files
 * directory. getAccount returns the stored "account" value when it is non-empty. Otherwise it
 * joins the Android ID, the build serial and a UUID made from build fields, hashes the result with
 * SHA1 into uppercase hex, and falls back to a random UUID if that yields nothing. It then writes
 * the id to the file and reports a sign-up to Firebase Analytics and Adjust. The singleton's
 * account field holds the last value produced.
 */
package app.billing;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.soldetia.jzmnq.zjb.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;

public class AccountManager {

    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static AccountManager instance;
    /**
     * Set by getAccount; GameBridge.onGameReady reads it to decide whether to log a login.
     */
    public String account;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public String getAccount() throws NoSuchAlgorithmException {
        Properties accountProperties;
        MainActivity activity = MainActivity.getInstance();
        try {
            File file = new File(activity.getFilesDir(), "bgwlaccount.properties");
            FileInputStream in = new FileInputStream(file);
            Properties properties = new Properties();
            properties.load(in);
            in.close();
            accountProperties = properties;
        } catch (Exception e) {
            e.printStackTrace();
            // A missing or unreadable file ends up here, and a new id is built below.
            accountProperties = null;
        }
        account = "";
        // getProperty returns null when the key is absent, so account can be null after this line;
        // the null check before the random fallback covers that case.
        if (accountProperties != null && !TextUtils.isEmpty(account = accountProperties.getProperty("account"))) {
            return account;
        }
        // 没帐号 创建
        Context context = MainActivity.getInstance();
        StringBuilder stringBuilder = new StringBuilder();
        String deviceId = null;
        try {
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        String serial = null;
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pseudoId = "";
        try {
            // Because the left operand is a String, each length % 10 is appended as a digit rather
            // than summed; for example, a 12-character BOARD adds the digit 2. The hash of that
            // string becomes the UUID's high bits and the serial's hash becomes its low bits.
            pseudoId = new UUID(("3883756" +
                    Build.BOARD.length() % 10 +  Build.BRAND.length() % 10 +
                    Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10 +
                    Build.ID.length() % 10 + Build.MODEL.length() % 10 +
                    Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10).hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing the dashes leaves 32 hex characters; if the UUID step threw, this stays empty
        // and is skipped below.
        String uniqueDeviceId = pseudoId.replace("-", "");
        // Present parts are joined as androidId|serial|uuidHex; a missing part is left out along
        // with its separator.
        if (deviceId != null && deviceId.length() > 0) {
            stringBuilder.append(deviceId).append("|");
        }
        if (serial != null && serial.length() > 0) {
            stringBuilder.append(serial).append("|");
        }
        if (uniqueDeviceId != null && uniqueDeviceId.length() > 0) {
            stringBuilder.append(uniqueDeviceId);
        }
        if (stringBuilder.length() > 0) {
            try {
                String deviceInfo = stringBuilder.toString();
                byte[] digestBytes;
                try {
                    MessageDigest digest = MessageDigest.getInstance("SHA1");
                    digest.reset();
                    digest.update(deviceInfo.getBytes("UTF-8"));
                    digestBytes = digest.digest();
                } catch (Exception e) {
                    // With an empty digest no hex is produced, so the random fallback below is
                    // used.
                    digestBytes = "".getBytes();
                }
                StringBuilder hex = new StringBuilder();
                // Each byte is masked to 0..255 and padded to two digits; for example, 10 gives
                // "0a" and -1 gives "ff". The 20-byte SHA1 digest therefore yields 40 characters.
                for (int index = 0; index < digestBytes.length; index++) {
                    String hexByte = Integer.toHexString(digestBytes[index] & 255);
                    if (hexByte.length() == 1) {
                        hex.append("0");
                    }
                    hex.append(hexByte);
                }
                account = hex.toString().toUpperCase(Locale.CHINA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fall back to a random id when no device hash could be made
        if (account == null || account.length() == 0) {
            account = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.CHINA);
        }
        try {
            File file = new File(MainActivity.getInstance().getFilesDir(), "bgwlaccount.properties");
            FileOutputStream accountOut = new FileOutputStream(file);
            Properties properties = new Properties();
            properties.setProperty("account", account.toUpperCase());
            properties.store(accountOut, "bgwlaccount.properties");
            accountOut.close();
        } catch (Exception e2) {
            // A failed write throws, so no id is returned and no sign-up event is sent.
            throw new RuntimeException();
        }
        // This is reached only when a new id was made, since a stored id returns early, so sign-up
        // is reported once per stored file.
        if (!TextUtils.isEmpty(AccountManager.getInstance().account)) {
            MainActivity.getInstance().mFirebaseAnalytics.a.zzM(AccountManager.getInstance().account);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.METHOD, "Local");
            MainActivity.getInstance().mFirebaseAnalytics.a.zzx(FirebaseAnalytics.Event.SIGN_UP, bundle);
            AdjustEvent adjustEvent = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
            Adjust.trackEvent(adjustEvent);
        }
        return account;
    }
}
