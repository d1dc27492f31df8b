/*
 * Gathers small static helpers that join strings and numbers, write log lines to Android Log and
 * to several ad and analytics SDK loggers, fill maps and do short integer arithmetic. The methods
 * share no state and work only on their arguments. Helpers that take a caller's StringBuilder
 * append to it and leave it changed, so its earlier contents appear in any string they return.
 */
package app.helpers;

import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.e.b.b.o1;

import com.applovin.impl.sdk.v;
import com.applovin.mediation.adapters.ByteDanceMediationAdapter;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzgk;
import com.ironsource.mediationsdk.adunit.b.b_2;
import com.ironsource.mediationsdk.adunit.b.d_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.sdk.utils.Logger;
import com.mbridge.msdk.foundation.tools.q;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StringHelper {

    /**
     * Returns the whole builder, so text already in sb comes first; for example, sb "x" with "a",
     * "b" and 3 gives "xab3".
     */
    public static String buildStringWithInt(StringBuilder sb, String prefix1, String prefix2, int max) {
        sb.append(prefix1);
        sb.append(prefix2);
        sb.append(max);
        return sb.toString();
    }

    public static String buildStringThreeAppend(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        return sb.toString();
    }

    public static String buildStringFourAppend(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    /**
     * A Throwable without a message appends "null".
     */
    public static String appendThrowableMessage(Throwable t, StringBuilder sb) {
        sb.append(t.getLocalizedMessage());
        return sb.toString();
    }

    /**
     * capacity only sets the builder's starting size; longer text still fits.
     */
    public static StringBuilder newCapacityBuilderFour(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder newBuilderFromOne(String s1) {
        return new StringBuilder().append(s1);
    }

    public static StringBuilder newBuilderStrIntStr(String s1, int x, String s2) {
        return new StringBuilder().append(s1).append(x).append(s2);
    }

    public static StringBuilder newBuilderStrIntStrIntStr(String s1, int a, String s2, int b, String s3) {
        return new StringBuilder().append(s1).append(a).append(s2).append(b).append(s3);
    }

    /**
     * Gives the same value as System.currentTimeMillis, obtained through a new Date.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    public static StringBuilder newBuilderStrLongStr(String s1, long l, String s2) {
        return new StringBuilder().append(s1).append(l).append(s2);
    }

    public static StringBuilder newBuilderFromTwo(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder newBuilderFromThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static StringBuilder newBuilderFromFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * Appends val and s1 to sb, moves sb's full text into buffer, and returns a new builder
     * holding only s2. sb keeps its text, so callers continue with the returned builder. For
     * example, sb "n=" with 4 and ";" puts "n=4;" into buffer.
     */
    public static StringBuilder appendAndFlushToBuffer(StringBuilder sb, int val, String s1, StringBuffer buffer, String s2) {
        sb.append(val);
        sb.append(s1);
        buffer.append(sb.toString());
        return new StringBuilder().append(s2);
    }

    /**
     * Works like appendAndFlushToBuffer, but with no suffix and a StringBuilder target.
     */
    public static StringBuilder appendAndFlushToBuilder(StringBuilder sb, int val, StringBuilder target, String s2) {
        sb.append(val);
        target.append(sb.toString());
        return new StringBuilder().append(s2);
    }

    public static StringBuilder appendTwoAndFlushToBuffer(StringBuilder sb, String s1, String s2, StringBuffer buffer, String s3) {
        sb.append(s1);
        sb.append(s2);
        buffer.append(sb.toString());
        return new StringBuilder().append(s3);
    }

    public static StringBuilder appendAndFlushTwoToBuilder(StringBuilder sb, String s1, StringBuilder target, String s2) {
        sb.append(s1);
        target.append(sb.toString());
        return new StringBuilder().append(s2);
    }

    /**
     * Returns a raw HashMap with exactly one key.
     */
    public static HashMap newSingleEntryMap(String key, String value) {
        HashMap map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * The int follows s1 directly, with no space between them.
     */
    public static void logWarnIntStr(int capacity, String s1, int val, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(s1).append(val).toString());
    }

    /**
     * Computes 2*(a*b + c); for example, (3, 4, 5) gives 34. Large inputs wrap on long overflow.
     */
    public static long doubleLinearValue(long a, long b, long c) {
        long result = a * b + c;
        return result + result;
    }

    /**
     * An existing key is overwritten; if two keys are equal, the later value wins.
     */
    public static void putFourIntEntries(int val1, HashMap map, String key1, int val2, String key2, int val3, String key3, int val4, String key4) {
        map.put(key1, val1);
        map.put(key2, val2);
        map.put(key3, val3);
        map.put(key4, val4);
    }

    /**
     * The three analytics log helpers differ only in which channel off measurement.zzay() receives
     * the text.
     */
    public static void logDebugToAnalytics(zzgk measurement, String trace) {
        measurement.zzay().zzd().zza(trace);
    }

    public static void logInfoToAnalytics(zzgk measurement, String trace) {
        measurement.zzay().zzj().zza(trace);
    }

    public static void logErrorToAnalytics(zzgk measurement, String eventName) {
        measurement.zzay().zzk().zza(eventName);
    }

    /**
     * The value is an inner a_2 object bound to ad and built from width and height; an existing
     * adKey entry is replaced.
     */
    public static void putNewAdEntry(d_2 ad, int width, int height, Map map, b_2 adKey) {
        map.put(adKey, ad.new a_2(width, height));
    }

    public static void logWarnConcatInt(String message, int value, String tag) {
        Log.w(tag, message + value);
    }

    /**
     * Computes d - (a + b) * c; for example, (2, 3, 4, 30) gives 10.
     */
    public static int computeLinearDiff(int a, int b, int c, int d) {
        return d - (a + b) * c;
    }

    public static void logVerboseFragment(String message, Fragment fragment, String tag) {
        Log.v(tag, message + fragment);
    }

    /**
     * Integer division truncates before d is added: (5, 3, 4, 1) gives 15/4 = 3, plus 1, so 4. A
     * zero c throws ArithmeticException.
     */
    public static int computeRatioPlus(int a, int b, int c, int d) {
        return (a * b) / c + d;
    }

    /**
     * Passes key and the joined path and value to settings.b.
     */
    public static void setAdParameter(String path, String value, v settings, String key) {
        settings.b(key, path + value);
    }

    public static com.mbridge.msdk.b.a_2 resolveBidAd(com.mbridge.msdk.b.b_2 adUnit) {
        return adUnit.b(com.mbridge.msdk.foundation.controller.a_2.e().h());
    }

    public static void logWarnWithTag(String value, String data, String tag) {
        Log.w(tag, value + data);
    }

    /**
     * zzh.zzh runs with the enum's name, size and list before the element at index is read;
     * list.get throws if index is out of range.
     */
    public static Object checkedListGet(zzbl enumVal, int size, List list, int index) {
        zzh.zzh(enumVal.name(), size, list);
        return list.get(index);
    }

    /**
     * Joins message and value with no separator and passes the result with tag to q.a.
     */
    public static void logDebugMessage(String message, String value, String tag) {
        q.a(tag, message + value);
    }

    public static String buildStringIntStr(int capacity, String s1, int val) {
        return new StringBuilder(capacity).append(s1).append(val).toString();
    }

    /**
     * amount is converted to milliseconds first; for example, TimeUnit.SECONDS with 5 passes 5000
     * and tag to b_2.a.
     */
    public static com.applovin.impl.sdk.c.b_2 createTimedEvent(TimeUnit unit, long amount, String tag) {
        return com.applovin.impl.sdk.c.b_2.a(tag, unit.toMillis(amount));
    }

    /**
     * Joins s1, v, s2 and w; for example, "w=", 3, " h=", 4 gives "w=3 h=4".
     */
    public static String buildStringFiveParts(int capacity, String s1, int v, String s2, int w) {
        return new StringBuilder(capacity).append(s1).append(v).append(s2).append(w).toString();
    }

    public static void logInfoBuilt(String path, String url, String filename, String tag) {
        Logger.i(tag, new StringBuilder(path).append(url).append(filename).toString());
    }

    public static String buildStringWithLong(int capacity, String s1, long v, String s2) {
        return new StringBuilder(capacity).append(s1).append(v).append(s2).toString();
    }

    /**
     * The Throwable becomes text through its toString, and the joined text goes to q.d with
     * contextName.
     */
    public static void logErrorWithThrowable(String msg, Throwable t, String contextName) {
        q.d(contextName, msg + t);
    }

    public static String buildStringThreeParts(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    /**
     * Appends to sb in place and returns nothing; the caller reads sb afterwards.
     */
    public static void appendFourParts(StringBuilder sb, int a, String s1, int b, String s2) {
        sb.append(a);
        sb.append(s1);
        sb.append(b);
        sb.append(s2);
    }

    /**
     * Appends the view's exceptionLabel() text to sb and returns the whole builder.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        sb.append(view.exceptionLabel());
        return sb.toString();
    }

    public static void appendWithChar(StringBuilder sb, String s1, char c, String s2) {
        sb.append(s1);
        sb.append(c);
        sb.append(s2);
    }

    public static String concatStrInt(String s, int x) {
        return s + x;
    }

    public static void appendWithLong(StringBuilder sb, String s1, long v, String s2) {
        sb.append(s1);
        sb.append(v);
        sb.append(s2);
    }

    public static String concatStrIntStr(String s, int x, String s2) {
        return s + x + s2;
    }

    /**
     * sb still holds the message after logging.
     */
    public static void logViaAdapter(StringBuilder sb, String message, ByteDanceMediationAdapter adapter) {
        sb.append(message);
        adapter.log(sb.toString());
    }

    public static String concatStrIntStrInt(String s, int a, String s2, int b) {
        return s + a + s2 + b;
    }

    public static void logVerboseIron(StringBuilder sb, String s1, String s2, IronLog log) {
        sb.append(s1);
        sb.append(s2);
        log.verbose(sb.toString());
    }

    /**
     * String.valueOf turns a null s into "null", so a null counts as length 4.
     */
    public static int lengthPlusInt(String s, int val) {
        return String.valueOf(s).length() + val;
    }

    public static void appendFourStrings(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    public static String concatStrLong(String message, long value) {
        return message + value;
    }

    public static void logMessageWithThrowable(Throwable t, StringBuilder sb, String tag) {
        sb.append(t.getMessage());
        q.a(tag, sb.toString());
    }

    public static String concatStrLongStr(String s1, long v, String s2) {
        return s1 + v + s2;
    }

    /**
     * Returns a new Format.b_2 after calling b on it with value.
     */
    public static Format.b_2 createFormatBuilder(int value) {
        Format.b_2 b = new Format.b_2();
        b.b(value);
        return b;
    }

    public static String concatWithFragment(String s1, Fragment fragment, String s2) {
        return s1 + fragment + s2;
    }

    /**
     * The message is s followed by versionCode, and cause is passed along.
     */
    public static o1 createMalformedContainerException(int capacity, String s, int versionCode, Throwable cause) {
        return o1.createForMalformedContainer(new StringBuilder(capacity).append(s).append(versionCode).toString(), cause);
    }

    /**
     * The File contributes its path string.
     */
    public static String concatStrFile(String base, File file) {
        return base + file;
    }

    /**
     * The parcel is recycled before returning, so callers must not read from it afterwards.
     */
    public static IObjectWrapper unwrapBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static String newBuilderFromStringPair(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String appendIntStr(StringBuilder sb, int value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    /**
     * int arithmetic wraps on overflow; for example, "a" (hash 97) with 3 and 2 gives (97 + 3) * 2
     * = 200.
     */
    public static int hashCodeMultiply(String s, int i, int i2) {
        return (s.hashCode() + i) * i2;
    }

    public static String appendLongStr(StringBuilder sb, long value, String s) {
        sb.append(value);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }
}
