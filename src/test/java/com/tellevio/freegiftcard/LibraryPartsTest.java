/*
 * Unit tests for small helpers: ErrorToast's view, LongArray growth and bounds, ConditionFlag
 * state and blocking, MimeTypes parsing, StreamInfo field reading and AdSize equality. The
 * StreamInfo test builds its header bit by bit with put, which writes each value most significant
 * bit first at a running bit offset.
 */
package com.tellevio.freegiftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void errorToastShowsTheMessageOverTheErrorView() {
        // makeErrorToast shows the toast at once, so it is the latest one.
        Toast toast = ErrorToast.makeErrorToast(RuntimeEnvironment.getApplication(), "Invalid email", Toast.LENGTH_SHORT, 0);
        assertSame(toast, ShadowToast.getLatestToast());
        View view = toast.getView();
        assertEquals("Invalid email", ((TextView) view.findViewById(R.id.toastMessage)).getText().toString());
        // The static toastView is the errorView inside this toast's layout, and it is visible.
        assertSame(ErrorToast.toastView, view.findViewById(R.id.errorView));
        assertEquals(View.VISIBLE, ErrorToast.toastView.getVisibility());
    }

    @Test
    public void longArrayGrowsPast32InOrderAndRefusesOutsideIndexes() {
        LongArray array = new LongArray();
        // Forty adds push the array past 32 entries, so it has to grow and still keep every value
        // in order.
        for (int i = 0; i < 40; i++) {
            array.add(i * 7L);
        }
        assertEquals(40, array.size);
        for (int i = 0; i < 40; i++) {
            assertEquals(i * 7L, array.get(i));
        }
        // Both -1 and an index equal to the size are refused.
        assertThrows(IndexOutOfBoundsException.class, () -> array.get(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> array.get(40));
    }

    @Test
    public void conditionFlagOpensOnceTakesItsStateAndReleasesAWaiter() throws Exception {
        ConditionFlag flag = new ConditionFlag();
        // open returns true only when it changes the state, and takeOpenState returns the state
        // and closes it, so both second calls give false.
        assertTrue(flag.open());
        assertFalse(flag.open());
        assertTrue(flag.takeOpenState());
        assertFalse(flag.takeOpenState());
        Thread waiter = new Thread(() -> {
            try {
                flag.blockUntilOpen();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        waiter.start();
        waiter.join(200);
        // After 200 ms the waiter is still blocked because the flag is closed.
        assertTrue(waiter.isAlive());
        // Opening the flag releases the waiter, which ends well within 5 seconds.
        flag.open();
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void mimeTypesReadTheTopLevelType() {
        assertTrue(MimeTypes.isAudio("audio/mp4"));
        assertFalse(MimeTypes.isAudio("video/mp4"));
        assertTrue(MimeTypes.isVideo("video/webm"));
        assertFalse(MimeTypes.isVideo(null));
        assertEquals("image", MimeTypes.getTopLevelType("image/png"));
        assertNull(MimeTypes.getTopLevelType(null));
        // A type with no slash is refused with an exception, while null gives false or null.
        assertThrows(IllegalArgumentException.class, () -> MimeTypes.getTopLevelType("audio"));
    }

    @Test
    public void streamInfoReadsItsFieldsFromTheGivenOffset() {
        // 8 bytes of all-ones filler come first, then 144 bits of fields (16 + 16 + 24 + 24 + 20 +
        // 3 + 5 + 36), which is 18 bytes and 26 in total.
        byte[] header = new byte[26];
        Arrays.fill(header, 0, 8, (byte) -1);
        // Bit 64 is the first bit of byte 8, the offset handed to StreamInfo.
        int at = 64;
        at = put(header, at, 1152, 16);
        at = put(header, at, 4608, 16);
        at = put(header, at, 14, 24);
        at = put(header, at, 0xABCDEF, 24);
        at = put(header, at, 44100, 20);
        // Channel count and bits per sample are stored minus one: 1 reads as 2 and 15 reads as 16.
        at = put(header, at, 1, 3);
        at = put(header, at, 15, 5);
        // The 36-bit sample count goes past the int range, so put takes a long.
        put(header, at, 2764800000L, 36);
        StreamInfo info = new StreamInfo(header, 8);
        assertEquals(1152, info.minBlockSize);
        assertEquals(4608, info.maxBlockSize);
        assertEquals(14, info.minFrameSize);
        assertEquals(0xABCDEF, info.maxFrameSize);
        assertEquals(44100, info.sampleRate);
        assertEquals(2, info.channelCount);
        assertEquals(16, info.bitsPerSample);
        assertEquals(2764800000L, info.totalSamples);
    }

    @Test
    public void adSizeFollowsTheSpecItWraps() {
        AdSize custom = new AdSize(new AdSizeSpec(320, 50));
        // Equality and hashCode follow the wrapped spec, so a new 320 by 50 spec equals banner.
        assertEquals(AdSize.banner, custom);
        assertNotEquals(AdSize.leaderboard, custom);
        assertEquals(AdSize.banner.hashCode(), custom.hashCode());
        // toString matches that of an equal spec.
        assertEquals(new AdSizeSpec(728, 90).toString(), AdSize.leaderboard.toString());
    }

    /**
     * ORs only the one bits in, so the target bits must start at zero, as they do after the
     * filler; it returns the offset just past the value.
     */
    private static int put(byte[] data, int at, long value, int bits) {
        for (int i = bits - 1; i >= 0; i--, at++) {
            if ((value >> i & 1) != 0) {
                data[at / 8] |= (byte) (0x80 >> at % 8);
            }
        }
        return at;
    }
}
