/*
 * Exercises the helper classes FileUtils, JsonUtils, StringUtils and DateUtils directly under
 * Robolectric, with fixed inputs and expected outputs. The cases cover asset parsing,
 * download-file naming, sizing and deletion, SQL and number formatting, spannable markers and day
 * arithmetic. The date test sets the default time zone to UTC for its duration and restores it
 * afterwards.
 */
package com.lm.zk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lm.zk.GlobalConfig;
import com.lm.zk.model.InfoList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /** As the fragments read the asset lists, and as DownloadHelper names, sizes and deletes its files. */
    @Test
    public void assetsAndDownloadFiles() throws Exception {
        String json = FileUtils.loadReaderAsString(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("home0.json"), "UTF-8"));
        // Parses the asset into InfoList, whose first entry must carry the title shown first on
        // the home list.
        InfoList list = JsonUtils.jsonToJavavbeen(json, InfoList.class);
        assertEquals("超市周末理货员", list.list.get(0).getTitle());

        String name = StringUtils.getApkNameByUrl("http://127.0.0.1:8090/files/app-update.apk");
        assertEquals("app-update.apk", name);
        // The name is appended to DOWNLOAD_PATH by plain concatenation, so that path must end with
        // a separator for the file to land inside it.
        File apk = new File(GlobalConfig.DOWNLOAD_PATH + name);
        try (FileWriter w = new FileWriter(apk)) {
            w.write("12345");
        }
        assertTrue(FileUtils.isExists(apk.getPath()));
        assertEquals(5, FileUtils.getFileSize(apk));
        // A file that does not exist reports size 0 rather than throwing.
        assertEquals(0, FileUtils.getFileSize(new File(GlobalConfig.DOWNLOAD_PATH, "missing.apk")));
        assertTrue(FileUtils.deleteFile(apk.getPath()));
        // The second delete finds no file and returns false.
        assertFalse(FileUtils.deleteFile(apk.getPath()));
    }

    @Test
    public void apkNameByUrl() {
        // The query part after ".apk" is dropped from the name.
        assertEquals("a.apk", StringUtils.getApkNameByUrl("http://h/dl/a.apk?v=2"));
        // Over 40 characters: the first 27 and ".apk".
        assertEquals("abcdefghijklmnopqrstuvwxyz0.apk",
                StringUtils.getApkNameByUrl("http://h/abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJ.apk"));
        // No ".apk": a time stamp name.
        assertTrue(StringUtils.getApkNameByUrl("http://h/dl/file.zip").matches("\\d+\\.apk"));
    }

    @Test
    public void sqlInquireStringAndNumberFormats() {
        assertEquals("( 'it''s','/sd/a.png' )",
                StringUtils.makeSqlInquireString(new String[]{"it's", "file:///sd/a.png"}));
        // A null array gives one empty quoted value, not an empty list.
        assertEquals("( '' )", StringUtils.makeSqlInquireString(null));
        // 1572864 bytes is 1.5 × 1048576, printed in MB with two decimals. Zero prints as 0.00MB.
        assertEquals("1.50MB", StringUtils.formatSize(1572864));
        assertEquals("0.00MB", StringUtils.formatSize(0));
        // 125 s is 2 min 5 s, so 02:05. 3600 s gives 60:00, because minutes are not carried into
        // hours.
        assertEquals("02:05", StringUtils.formatCountDown(125));
        assertEquals("60:00", StringUtils.formatCountDown(3600));
    }

    @Test
    public void spannableStringMarkers() {
        // "@" wins over "$": a Float prints with two decimals, only the value is styled.
        SpannableString ss = StringUtils.makeSpannableString(Color.RED, 20, "Total: @ $", 12.5f);
        assertEquals("Total: 12.50 $", ss.toString());
        ForegroundColorSpan color = ss.getSpans(0, ss.length(), ForegroundColorSpan.class)[0];
        // "Total: " is 7 characters and "12.50" is 5, so the colour span covers 7 to 12 and leaves
        // the surrounding text unstyled.
        assertEquals(7, ss.getSpanStart(color));
        assertEquals(12, ss.getSpanEnd(color));
        assertEquals(1, ss.getSpans(0, ss.length(), AbsoluteSizeSpan.class).length);

        // "$" is used when there is no "@"; white adds no colour span.
        ss = StringUtils.makeSpannableString(Color.WHITE, "a$b", 3);
        assertEquals("a3b", ss.toString());
        assertEquals(0, ss.getSpans(0, ss.length(), ForegroundColorSpan.class).length);
        // "vv" replaces the '$' at index 2, so the size span covers 2 to 4.
        ss = StringUtils.makeSpannableStringForSize(12, "x $", "vv");
        AbsoluteSizeSpan size = ss.getSpans(0, ss.length(), AbsoluteSizeSpan.class)[0];
        assertEquals(2, ss.getSpanStart(size));
        assertEquals(4, ss.getSpanEnd(size));
        // With neither marker in the text the method returns null.
        assertNull(StringUtils.makeSpannableString(Color.RED, "plain", 1));
    }

    @Test
    public void datesAndDays() {
        // Zero and negative times both fall back to the same unknown-time text in all four
        // formats.
        for (long t : new long[]{0, -5}) {
            assertEquals("未知时间", DateUtils.toDateOne(t));
            assertEquals("未知时间", DateUtils.toDateTwo(t));
            assertEquals("未知时间", DateUtils.toDateThree(t));
            assertEquals("未知时间", DateUtils.toDateFour(t));
        }
        TimeZone zone = TimeZone.getDefault();
        // No summer time, so every day has 24 hours.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long now = System.currentTimeMillis();
            assertEquals(0, DateUtils.get_days(now));
            assertEquals(3, DateUtils.get_days(now + 3 * 86400000L));
            // get_day_of_day(2) gives the date two days ahead as yyyy-MM-dd. Parsed back with that
            // pattern, it counts 2 days.
            assertEquals(2, DateUtils.get_days(DateUtils.get_day_of_day(2), "yyyy-MM-dd"));
            assertEquals(-2, DateUtils.get_days(DateUtils.get_day_of_day(-2), "yyyy-MM-dd"));
            // Any moment before today's midnight has passed.
            assertEquals(-1, DateUtils.get_days(DateUtils.get_day_of_day(-1) + " 12:00", "yyyy-MM-dd HH:mm"));
            // now − now % 86400000 is today's UTC midnight, and one hour before it lies yesterday,
            // so the result is −1.
            assertEquals(-1, DateUtils.get_days(now - now % 86400000L - 3600000L));
            // Text that does not parse with the pattern counts as 0 days.
            assertEquals(0, DateUtils.get_days("soon", "yyyy-MM-dd"));
            assertTrue(DateUtils.isToday(now));
            assertFalse(DateUtils.isToday(now - 2 * 86400000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deletePastDueFilePrunesOldFilesInSubFolders() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "prune");
        File sub = new File(dir, "sub");
        assertTrue(sub.mkdirs());
        File old = new File(sub, "old.apk");
        File fresh = new File(dir, "fresh.apk");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        // Backdates the nested file by one hour while fresh keeps the current time.
        assertTrue(old.setLastModified(System.currentTimeMillis() - 3600000));

        // With a 60000 ms limit, the hour-old file in the sub folder is deleted and the new one is
        // kept. The emptied sub folder itself remains.
        FileUtils.deletePastDueFile(dir.getPath(), 60000);
        assertFalse(old.exists());
        assertTrue(fresh.exists());
        assertTrue(sub.isDirectory());
    }

    @Test
    public void badJsonGivesNull() {
        // Truncated JSON yields null instead of an exception.
        assertNull(JsonUtils.jsonToJavavbeen("{\"list\":[", InfoList.class));
    }
}
