/*
 * Static helpers for building strings and doing small sums, plus a few Android and JavaMail glue
 * calls. Methods that take a StringBuilder append to the caller's builder, changing it, and most
 * of them return its whole content; the rest are pure functions with no shared state.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;

import e.c.b.a.b.k.e_2;

import javax.mail.Header;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class TextHelper {

    /**
     * Maps progress linearly: for progress 0.75, start 0.5, scale 2 and offset 1 the result is
     * 0.25 * 2 + 1 = 1.5.
     */
    public static float lerp(float progress, float start, float scale, float offset) {
        return (progress - start) * scale + offset;
    }

    /**
     * Plain int addition, so a sum past Integer.MAX_VALUE wraps to a negative value.
     */
    public static int sumInts(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    /**
     * Concatenation calls obj.toString(), and a null obj becomes the text null.
     */
    public static String concatWithObject(String prefix, Fragment obj, String suffix) {
        return prefix + obj + suffix;
    }

    public static String concat(String value, String tail) {
        return value + tail;
    }

    public static String concatThree(String value, String middle, String tail) {
        return value + middle + tail;
    }

    /**
     * The builder keeps what it already held: a builder holding ab, given value c and tail d, ends
     * as abcd, and abcd is returned.
     */
    public static String appendTwo(StringBuilder builder, String value, String tail) {
        builder.append(value);
        builder.append(tail);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String value, String tail, String append) {
        builder.append(value);
        builder.append(tail);
        builder.append(append);
        return builder.toString();
    }

    public static String appendFour(StringBuilder builder, String value, String tail, String a, String append) {
        builder.append(value);
        builder.append(tail);
        builder.append(a);
        builder.append(append);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser inputParser, StringBuilder builder, String suffix) {
        builder.append(inputParser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * length is only the builder's starting capacity; the content is s, i, s1, j in order, and the
     * builder is returned for further appends.
     */
    public static StringBuilder createBuilder(int length, String s, int i, String s1, int j) {
        StringBuilder builder = new StringBuilder(length);
        builder.append(s);
        builder.append(i);
        builder.append(s1);
        builder.append(j);
        return builder;
    }

    public static StringBuilder newBuilder(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }

    /**
     * Adds a javax.mail Header to a raw list; an unmodifiable list throws
     * UnsupportedOperationException.
     */
    public static void addPair(String name, String value, List list) {
        list.add(new Header(name, value));
    }

    /**
     * Multiplies before the integer division, which truncates: value 7, scale 3, divisor 2, offset
     * 10 gives 10 + 21 / 2 = 20; a divisor of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int value, int scale, int divisor, int offset) {
        return offset + (value * scale) / divisor;
    }

    public static void appendLong(StringBuilder builder, String prefix, long value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * The message and throwable go only to e_2.K2; the returned RemoteException is empty, and the
     * caller must throw it.
     */
    public static RemoteException remoteError(String message, Throwable throwable) {
        e_2.K2(message, throwable);
        return new RemoteException();
    }

    /**
     * Recycles the parcel after reading the binder, so the caller must not read from it again.
     */
    public static IObjectWrapper readBinder(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static String buildStringInt(int initialCapacity, String prefix, int value) {
        StringBuilder builder = new StringBuilder(initialCapacity);
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }

    public static String buildStringIntPair(int capacity, String first, int firstValue, String second, int secondValue) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
        return builder.toString();
    }

    public static String buildStringLong(int capacity, String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder(capacity);
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * trim removes leading and trailing characters at or below U+0020 from the field's current
     * text.
     */
    public static String trimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Adds a space, then the view, adapter, layout manager and context through their toString, and
     * returns the builder's whole content.
     */
    public static String appendViewInfo(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:"
                + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return builder.toString();
    }


}
