/*
 * Checks TextHelper's helpers one example at a time. The examples cover arithmetic, string
 * building, reading a trimmed EditText, adding a mail header pair, describing a RecyclerView,
 * logging an error, and reading a wrapped binder from a Parcel. Each assertion fixes one input and
 * its exact expected output, so a change in rounding, order or format fails here.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.util.Log;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The helpers whose comments state a rule. */
@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void arithmeticAndBuildersFollowTheirComments() {
        // The result must be exactly 10, with zero tolerance.
        assertEquals(10f, TextHelper.lerp(5, 2, 3, 1), 0f);
        assertEquals(11, TextHelper.scaleAndOffset(7, 3, 2, 1));
        // A zero in the third position must raise ArithmeticException rather than yield a value.
        assertThrows(ArithmeticException.class, () -> TextHelper.scaleAndOffset(7, 3, 0, 1));
        // The leading 1 does not appear in the text; only the pairs after it are joined, giving
        // "a1b2".
        assertEquals("a1b2", TextHelper.createBuilder(1, "a", 1, "b", 2).toString());
        StringBuilder builder = new StringBuilder("x");
        // appendTwo both returns the joined text and leaves it in the builder it was given.
        assertEquals("xyz", TextHelper.appendTwo(builder, "y", "z"));
        assertEquals("xyz", builder.toString());
    }

    @Test
    public void androidAndMailHelpers() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText("  smtp.example.com \t");
        // Leading spaces and the trailing tab are dropped, but the inner dots stay.
        assertEquals("smtp.example.com", TextHelper.trimmedText(field));

        List<Header> headers = new ArrayList<>();
        // The pair is added to the given list as a single header, with the name first.
        TextHelper.addPair("From", "a@example.com", headers);
        assertEquals("From", headers.get(0).getName());
        assertEquals("a@example.com", headers.get(0).getValue());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // The format is the given prefix, a space, the view's toString and then adapter, layout
        // and context; a new RecyclerView has null adapter and layout.
        assertEquals("> " + list + ", adapter:null, layout:null, context:" + list.getContext(),
                TextHelper.appendViewInfo(list, new StringBuilder(">")));

        IllegalStateException cause = new IllegalStateException();
        TextHelper.remoteError("ad failed", cause);
        // The newest log entry is the one remoteError wrote.
        ShadowLog.LogItem logged = ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("ad failed", logged.msg);
        // The exception is logged as the same object, not as a copy or just its message.
        assertSame(cause, logged.throwable);
    }

    @Test
    public void readBinderUnwrapsAndRecyclesTheParcel() {
        Object value = new Object();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(ObjectWrapper.wrap(value).asBinder());
        // The read position is rewound so readBinder sees the binder just written.
        parcel.setDataPosition(0);
        IObjectWrapper wrapper = TextHelper.readBinder(parcel);
        assertSame(value, ObjectWrapper.unwrap(wrapper));
        // The next obtain() hands back this same parcel, which shows that readBinder recycled it.
        assertSame(parcel, Parcel.obtain());
    }
}
