/*
 * Checks the shared helpers against fixed inputs: phone, password, name and ID-card rules, MD5 hex
 * digests, the update check against the installed version code, and the emoji round trip. That
 * round trip goes from raw text to bracket tags, to image spans and back. Robolectric supplies the
 * Application that the version and emoji tests need.
 */
package com.normerio.cityinformations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.normerio.cityinformations.tools.AppUtils;
import com.normerio.cityinformations.tools.MD5;
import com.normerio.cityinformations.tools.Md5Util;
import com.normerio.cityinformations.tools.StringUtil;
import com.normerio.cityinformations.tools.emoji.EmojiParser;
import com.normerio.cityinformations.tools.emoji.ParseEmojiMsgUtil;
import com.normerio.cityinformations.tools.verificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonToolsTest {

    @Test
    public void phoneAndPasswordRules() {
        // Phones pass at eleven digits with prefixes such as 138 or 199. A 128 prefix, ten or
        // twelve digits, or a letter makes them fail.
        assertTrue(verificationUtil.isPhoneValid("13812345678"));
        assertTrue(StringUtil.isPhoneValid("19912345678"));
        assertFalse(verificationUtil.isPhoneValid("12812345678"));
        assertFalse(verificationUtil.isPhoneValid("1381234567"));
        assertFalse(verificationUtil.isPhoneValid("138123456789"));
        assertFalse(verificationUtil.isPhoneValid("1381234567a"));

        // Passwords pass at six to twelve characters, and fail at five or thirteen characters or
        // with a space inside.
        assertTrue(verificationUtil.isPasswordValid("abc123"));
        assertTrue(verificationUtil.isPasswordValid("abcdef123456"));
        assertFalse(verificationUtil.isPasswordValid("abc12"));
        assertFalse(verificationUtil.isPasswordValid("abcdef1234567"));
        assertFalse(verificationUtil.isPasswordValid("abc 123"));

        // 回复、评论：有内容才提交
        assertTrue(verificationUtil.isNotEmpty("好"));
        // Whitespace alone and null both count as empty, so a blank reply or comment is never
        // submitted.
        assertFalse(verificationUtil.isNotEmpty("  "));
        assertFalse(verificationUtil.isNotEmpty(null));
    }

    @Test
    public void certificationRules() {
        assertTrue(StringUtil.isRealName("张三"));
        assertFalse(StringUtil.isRealName("张"));
        assertFalse(StringUtil.isRealName("Zhang San"));
        // Eighteen characters ending in X and fifteen digits both pass, while sixteen digits fail.
        assertTrue(StringUtil.isIdCard("37130219900101123X"));
        assertTrue(StringUtil.isIdCard("371302900101123"));
        assertFalse(StringUtil.isIdCard("3713021990010112"));
    }

    @Test
    public void md5Digests() {
        // Both helpers return lowercase 32-character hex. The empty string gives the well-known
        // digest of no input, and "abc" and "123456" give their standard digests.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.string2MD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.string2MD5("abc"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.string2MD5("中文"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.MD5("123456"));
    }

    @Test
    public void updateOfferedOnlyForNewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // An update is offered only when the given version code is above the installed one.
        // Installed plus one yields true, and an equal or lower code yields false.
        assertTrue(AppUtils.checkUpdate(installed + 1));
        assertFalse(AppUtils.checkUpdate(installed));
        assertFalse(AppUtils.checkUpdate(installed - 1));
        assertEquals("1.0", AppUtils.getVersionName(app));
    }

    @Test
    public void emojiTextRoundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        // The emoji given as a surrogate pair becomes a bracket tag, while the unknown bracket tag
        // is left as plain text.
        String text = EmojiParser.getInstance(app).parseEmoji("好\uD83D\uDE0A[无]");
        assertEquals("好[微笑][无]", text);
        SpannableString shown = ParseEmojiMsgUtil.getExpressionString(app, text);
        // Only the known tag turns into an ImageSpan, so there is exactly one span. convertToMsg
        // turns that span back into the same text.
        assertEquals(1, shown.getSpans(0, shown.length(), ImageSpan.class).length);
        assertEquals(text, ParseEmojiMsgUtil.convertToMsg(shown, app));
    }
}
