/*
 * Static helpers for Japanese text input. They turn a number from 0 to 50 into ranked ContentItem
 * candidates, read the last user-perceived character before an editor cursor, and test or convert
 * text between ASCII, full-width forms and digit variants. The methods are independent of one
 * another, share no state beyond the public bracketPairs set, and need no call order. The
 * full-width helpers all rely on one fixed offset of 65248 between a printable ASCII char and its
 * full-width form, so they round-trip with each other.
 */
package text.japanese;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.inputmethod.InputConnection;

import timber.log.Timber;

import app.content.ContentItem;

import java.text.BreakIterator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class JapaneseTextKt {
    /**
     * Every entry is a two-char string, so a lookup such as bracketPairs.contains(open + close)
     * tests an opener and closer together; the ASCII entries show the pattern, with the opening
     * char first and the closing char second. setOf keeps insertion order, but membership is the
     * only thing a set lookup offers.
     */
    public static final Set<String> bracketPairs = SetsKt.setOf(new String[]{"()", "[]", "{}", "<>", "\u300c\u300d", "\uff08\uff09", "\uff3b\uff3d", "\uff5b\uff5d", "\uff1c\uff1e", "\u3014\u3015", "\u3016\u3017", "\u3018\u3019", "\u301a\u301b", "\u3008\u3009", "\u300a\u300b", "\u00ab\u00bb", "\u2039\u203a", "\u300e\u300f", "\u3010\u3011"});

    /**
     * Returns candidates for a number from 0 to 50, best first; any other value gives the shared
     * empty list. Each candidate becomes a ContentItem whose score is the pair's second value, and
     * kind is passed through unchanged.
     */
    public static final List getCircledNumberEntries(long value, byte kind) {
        // The narrowing cast runs before the range check, but a value outside 0 to 50 returns
        // early, so a truncated int never reaches the switch.
        int index = (int) value;
        // Only 0 to 50 have enclosed or numeral forms
        if (value < 0 || value > 50) {
            return CollectionsKt.emptyList();
        }
        // Pairs are appended in descending score order, which is what makes the result best first;
        // entries with equal scores keep their listed order.
        ArrayList arrayList = new ArrayList();
        // The score tiers are fixed: 8500 for the first form, then 8490, 8480 twice, 8470 and
        // 8460. For example, value 3 yields six pairs scored 8500, 8490, 8480, 8480, 8470 and
        // 8460. Values 11 and 12 have no 8490 entry, 13 to 20 keep three tiers, 21 to 49 have a
        // single 8500 entry, and 50 adds two 8480 entries.
        switch (index) {
            case 0:
                arrayList.add(new Pair("\u24ea", 8500));
                arrayList.add(new Pair("\u24ff", 8490));
                break;
            case 1:
                arrayList.add(new Pair("\u2460", 8500));
                arrayList.add(new Pair("\u2776", 8490));
                arrayList.add(new Pair("\u2160", 8480));
                arrayList.add(new Pair("\u2170", 8480));
                arrayList.add(new Pair("\u2488", 8470));
                arrayList.add(new Pair("\u2474", 8460));
                break;
            case 2:
                arrayList.add(new Pair("\u2461", 8500));
                arrayList.add(new Pair("\u2777", 8490));
                arrayList.add(new Pair("\u2161", 8480));
                arrayList.add(new Pair("\u2171", 8480));
                arrayList.add(new Pair("\u2489", 8470));
                arrayList.add(new Pair("\u2475", 8460));
                break;
            case 3:
                arrayList.add(new Pair("\u2462", 8500));
                arrayList.add(new Pair("\u2778", 8490));
                arrayList.add(new Pair("\u2162", 8480));
                arrayList.add(new Pair("\u2172", 8480));
                arrayList.add(new Pair("\u248a", 8470));
                arrayList.add(new Pair("\u2476", 8460));
                break;
            case 4:
                arrayList.add(new Pair("\u2463", 8500));
                arrayList.add(new Pair("\u2779", 8490));
                arrayList.add(new Pair("\u2163", 8480));
                arrayList.add(new Pair("\u2173", 8480));
                arrayList.add(new Pair("\u248b", 8470));
                arrayList.add(new Pair("\u2477", 8460));
                break;
            case 5:
                arrayList.add(new Pair("\u2464", 8500));
                arrayList.add(new Pair("\u277a", 8490));
                arrayList.add(new Pair("\u2164", 8480));
                arrayList.add(new Pair("\u2174", 8480));
                arrayList.add(new Pair("\u248c", 8470));
                arrayList.add(new Pair("\u2478", 8460));
                break;
            case 6:
                arrayList.add(new Pair("\u2465", 8500));
                arrayList.add(new Pair("\u277b", 8490));
                arrayList.add(new Pair("\u2165", 8480));
                arrayList.add(new Pair("\u2175", 8480));
                arrayList.add(new Pair("\u248d", 8470));
                arrayList.add(new Pair("\u2479", 8460));
                break;
            case 7:
                arrayList.add(new Pair("\u2466", 8500));
                arrayList.add(new Pair("\u277c", 8490));
                arrayList.add(new Pair("\u2166", 8480));
                arrayList.add(new Pair("\u2176", 8480));
                arrayList.add(new Pair("\u248e", 8470));
                arrayList.add(new Pair("\u247a", 8460));
                break;
            case 8:
                arrayList.add(new Pair("\u2467", 8500));
                arrayList.add(new Pair("\u277d", 8490));
                arrayList.add(new Pair("\u2167", 8480));
                arrayList.add(new Pair("\u2177", 8480));
                arrayList.add(new Pair("\u248f", 8470));
                arrayList.add(new Pair("\u247b", 8460));
                break;
            case 9:
                arrayList.add(new Pair("\u2468", 8500));
                arrayList.add(new Pair("\u277e", 8490));
                arrayList.add(new Pair("\u2168", 8480));
                arrayList.add(new Pair("\u2178", 8480));
                arrayList.add(new Pair("\u2490", 8470));
                arrayList.add(new Pair("\u247c", 8460));
                break;
            case 10:
                arrayList.add(new Pair("\u2469", 8500));
                arrayList.add(new Pair("\u277f", 8490));
                arrayList.add(new Pair("\u2169", 8480));
                arrayList.add(new Pair("\u2179", 8480));
                arrayList.add(new Pair("\u2491", 8470));
                arrayList.add(new Pair("\u247d", 8460));
                break;
            case 11:
                arrayList.add(new Pair("\u246a", 8500));
                arrayList.add(new Pair("\u216a", 8480));
                arrayList.add(new Pair("\u217a", 8480));
                arrayList.add(new Pair("\u2492", 8470));
                arrayList.add(new Pair("\u247e", 8460));
                break;
            case 12:
                arrayList.add(new Pair("\u246b", 8500));
                arrayList.add(new Pair("\u216b", 8480));
                arrayList.add(new Pair("\u217b", 8480));
                arrayList.add(new Pair("\u2493", 8470));
                arrayList.add(new Pair("\u247f", 8460));
                break;
            case 13:
                arrayList.add(new Pair("\u246c", 8500));
                arrayList.add(new Pair("\u2494", 8470));
                arrayList.add(new Pair("\u2480", 8460));
                break;
            case 14:
                arrayList.add(new Pair("\u246d", 8500));
                arrayList.add(new Pair("\u2495", 8470));
                arrayList.add(new Pair("\u2481", 8460));
                break;
            case 15:
                arrayList.add(new Pair("\u246e", 8500));
                arrayList.add(new Pair("\u2496", 8470));
                arrayList.add(new Pair("\u2482", 8460));
                break;
            case 16:
                arrayList.add(new Pair("\u246f", 8500));
                arrayList.add(new Pair("\u2497", 8470));
                arrayList.add(new Pair("\u2483", 8460));
                break;
            case 17:
                arrayList.add(new Pair("\u2470", 8500));
                arrayList.add(new Pair("\u2498", 8470));
                arrayList.add(new Pair("\u2484", 8460));
                break;
            case 18:
                arrayList.add(new Pair("\u2471", 8500));
                arrayList.add(new Pair("\u2499", 8470));
                arrayList.add(new Pair("\u2485", 8460));
                break;
            case 19:
                arrayList.add(new Pair("\u2472", 8500));
                arrayList.add(new Pair("\u249a", 8470));
                arrayList.add(new Pair("\u2486", 8460));
                break;
            case 20:
                arrayList.add(new Pair("\u2473", 8500));
                arrayList.add(new Pair("\u249b", 8470));
                arrayList.add(new Pair("\u2487", 8460));
                break;
            case 21:
                arrayList.add(new Pair("\u3251", 8500));
                break;
            case 22:
                arrayList.add(new Pair("\u3252", 8500));
                break;
            case 23:
                arrayList.add(new Pair("\u3253", 8500));
                break;
            case 24:
                arrayList.add(new Pair("\u3254", 8500));
                break;
            case 25:
                arrayList.add(new Pair("\u3255", 8500));
                break;
            case 26:
                arrayList.add(new Pair("\u3256", 8500));
                break;
            case 27:
                arrayList.add(new Pair("\u3257", 8500));
                break;
            case 28:
                arrayList.add(new Pair("\u3258", 8500));
                break;
            case 29:
                arrayList.add(new Pair("\u3259", 8500));
                break;
            case 30:
                arrayList.add(new Pair("\u325a", 8500));
                break;
            case 31:
                arrayList.add(new Pair("\u325b", 8500));
                break;
            case 32:
                arrayList.add(new Pair("\u325c", 8500));
                break;
            case 33:
                arrayList.add(new Pair("\u325d", 8500));
                break;
            case 34:
                arrayList.add(new Pair("\u325e", 8500));
                break;
            case 35:
                arrayList.add(new Pair("\u325f", 8500));
                break;
            case 36:
                arrayList.add(new Pair("\u32b1", 8500));
                break;
            case 37:
                arrayList.add(new Pair("\u32b2", 8500));
                break;
            case 38:
                arrayList.add(new Pair("\u32b3", 8500));
                break;
            case 39:
                arrayList.add(new Pair("\u32b4", 8500));
                break;
            case 40:
                arrayList.add(new Pair("\u32b5", 8500));
                break;
            case 41:
                arrayList.add(new Pair("\u32b6", 8500));
                break;
            case 42:
                arrayList.add(new Pair("\u32b7", 8500));
                break;
            case 43:
                arrayList.add(new Pair("\u32b8", 8500));
                break;
            case 44:
                arrayList.add(new Pair("\u32b9", 8500));
                break;
            case 45:
                arrayList.add(new Pair("\u32ba", 8500));
                break;
            case 46:
                arrayList.add(new Pair("\u32bb", 8500));
                break;
            case 47:
                arrayList.add(new Pair("\u32bc", 8500));
                break;
            case 48:
                arrayList.add(new Pair("\u32bd", 8500));
                break;
            case 49:
                arrayList.add(new Pair("\u32be", 8500));
                break;
            case 50:
                arrayList.add(new Pair("\u32bf", 8500));
                arrayList.add(new Pair("\u216c", 8480));
                arrayList.add(new Pair("\u217c", 8480));
                break;
        }
        // Sized from the pair list so the mapped list never grows; collectionSizeOrDefault returns
        // the real size here because arrayList is a Collection.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair candidateItem = (Pair) it.next();
            // Only the text and the score vary per candidate; the byte 21 and both 2040 shorts are
            // the same for every entry, and kind is copied from the caller.
            arrayList2.add(new ContentItem((String) candidateItem.getFirst(), (byte) 21, kind, ((Number) candidateItem.getSecond()).intValue(), (short) 2040, (short) 2040));
        }
        return arrayList2;
    }

    /**
     * Returns the last grapheme cluster before the cursor, or an empty string when the editor
     * returns null or no text. Only the last 8 UTF-16 units are requested, so a cluster longer
     * than that is cut to the part inside the window.
     */
    public static final String getLastGrapheme(InputConnection inputConnection) {
        CharSequence textBeforeCursor = inputConnection.getTextBeforeCursor(8, 0);
        // getTextBeforeCursor may return null, for example when the connection is no longer valid,
        // so null is folded into the empty-string case below.
        String charSequence = textBeforeCursor != null ? textBeforeCursor.toString() : null;
        if (charSequence == null) {
            charSequence = "";
        }
        if (charSequence.length() == 0) {
            return "";
        }
        // NFC composes base and mark pairs that have a precomposed form first, so the break
        // iterator sees one char where possible and the switch below only meets pairs that stayed
        // apart.
        String normalize = Normalizer.normalize(charSequence, Normalizer.Form.NFC);
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(normalize);
        int length = normalize.length();
        // preceding(length) gives the last boundary before the end of the text, which is where the
        // final cluster starts. For "ab" it returns 1 and the substring is "b".
        int preceding = characterInstance.preceding(length);
        // -1 means there is no boundary before the end; starting at 0 then takes the whole text.
        if (preceding == -1) {
            preceding = 0;
        }
        String substring = normalize.substring(preceding, length);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        // Kana that NFC leaves followed by a separate combining voiced mark yield only that mark
        switch (substring) {
            case "\u3041\u3099":
            case "\u3042\u3099":
            case "\u3043\u3099":
            case "\u3044\u3099":
            case "\u3045\u3099":
            case "\u3047\u3099":
            case "\u3048\u3099":
            case "\u3049\u3099":
            case "\u304a\u3099":
            case "\u306a\u3099":
            case "\u306b\u3099":
            case "\u306c\u3099":
            case "\u306d\u3099":
            case "\u306e\u3099":
            case "\u307e\u3099":
            case "\u307f\u3099":
            case "\u3080\u3099":
            case "\u3081\u3099":
            case "\u3082\u3099":
            case "\u3083\u3099":
            case "\u3084\u3099":
            case "\u3085\u3099":
            case "\u3086\u3099":
            case "\u3087\u3099":
            case "\u3088\u3099":
            case "\u3089\u3099":
            case "\u308a\u3099":
            case "\u308b\u3099":
            case "\u308c\u3099":
            case "\u308d\u3099":
            case "\u308f\u3099":
            case "\u3090\u3099":
            case "\u3091\u3099":
            case "\u3092\u3099":
            case "\u3093\u3099":
            case "\u30a1\u3099":
            case "\u30a2\u3099":
            case "\u30a3\u3099":
            case "\u30a4\u3099":
            case "\u30a5\u3099":
            case "\u30a7\u3099":
            case "\u30a8\u3099":
            case "\u30a9\u3099":
            case "\u30aa\u3099":
            case "\u30ca\u3099":
            case "\u30cb\u3099":
            case "\u30cc\u3099":
            case "\u30cd\u3099":
            case "\u30ce\u3099":
            case "\u30de\u3099":
            case "\u30df\u3099":
            case "\u30e0\u3099":
            case "\u30e1\u3099":
            case "\u30e2\u3099":
            case "\u30e3\u3099":
            case "\u30e4\u3099":
            case "\u30e5\u3099":
            case "\u30e6\u3099":
            case "\u30e7\u3099":
            case "\u30e8\u3099":
            case "\u30e9\u3099":
            case "\u30ea\u3099":
            case "\u30eb\u3099":
            case "\u30ec\u3099":
            case "\u30ed\u3099":
            case "\u30ef\u3099":
            case "\u30f2\u3099":
            case "\u30f3\u3099":
                return "\u3099";
            default:
                // Any other cluster is returned whole, so a precomposed character or an emoji
                // sequence inside the window comes back intact.
                String substring2 = normalize.substring(preceding, length);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                return substring2;
        }
    }

    /**
     * True only for a non-empty string made entirely of a to z or A to Z; "aZ" passes, while "a1"
     * and the empty string fail.
     */
    public static final boolean isAsciiLetters(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() <= 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // '{' and '[' are the chars just after 'z' and 'Z', so each test is a half-open range;
            // a char is rejected when it falls in neither range.
            if (('a' > charAt || charAt >= '{') && ('A' > charAt || charAt >= '[')) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for a non-empty string whose every char lies in the full-width range or equals
     * 12288. These are exactly the chars asciiToFullWidth produces from '!' through '~' and from a
     * space, so asciiToFullWidth("Ab 1") passes this check.
     */
    public static final boolean isFullWidthAscii(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() <= 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (('\uff01' > charAt || charAt >= '\uff5f') && charAt != 12288) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only a non-empty string of chars from 32 (space) through 126 ('~'); tabs, newlines,
     * DEL and any non-ASCII char make it false.
     */
    public static final boolean isPrintableAscii(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (str.length() <= 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (' ' > charAt || charAt >= 127) {
                return false;
            }
        }
        return true;
    }

    /**
     * Replaces each ASCII digit d with char 8320 + d and copies every other char unchanged, so
     * "H2O" becomes 'H', 8322, 'O'. No null check is made on str.
     */
    public static final String toSubscript(String str) {
        ArrayList arrayList = new ArrayList(str.length());
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (charAt == '0') {
                charAt = 8320;
            } else if (charAt == '1') {
                charAt = 8321;
            } else if (charAt == '2') {
                charAt = 8322;
            } else if (charAt == '3') {
                charAt = 8323;
            } else if (charAt == '4') {
                charAt = 8324;
            } else if (charAt == '5') {
                charAt = 8325;
            } else if (charAt == '6') {
                charAt = 8326;
            } else if (charAt == '7') {
                charAt = 8327;
            } else if (charAt == '8') {
                charAt = 8328;
            } else if (charAt == '9') {
                charAt = 8329;
            }
            arrayList.add(Character.valueOf(charAt));
            i++;
        }
        // With a limit of -1 joinToString never truncates, so the "..." marker is never appended;
        // the empty separator, prefix and postfix join the chars back into a plain string.
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }

    /**
     * Space maps to 12288 and every other char is shifted up by 65248, printable or not; 'A' (65)
     * becomes 65313. The char cast keeps only 16 bits, so a char at 288 or above wraps to a low
     * value instead of landing in the full-width range.
     */
    public static final String asciiToFullWidth(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        ArrayList arrayList = new ArrayList(str.length());
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            // 65248 is the distance from ASCII to its full-width form
            arrayList.add(Character.valueOf(charAt == ' ' ? (char) 12288 : (char) (charAt + 65248)));
            i++;
        }
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }

    /**
     * Character.isDigit follows Unicode, so full-width and other script digits count as well as
     * '0' to '9'; an empty string returns false.
     */
    public static final boolean containsDigit(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static final boolean containsFullWidthDigit(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if ('\uff10' <= charAt && charAt < 65306) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inverse of asciiToFullWidth restricted to digits: a full-width digit drops by 65248, so
     * 65297 becomes 49 ('1'), and all other chars, including full-width letters, pass through
     * unchanged.
     */
    public static final String fullWidthDigitsToAscii(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        ArrayList arrayList = new ArrayList(str.length());
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if ('\uff10' <= charAt && charAt < 65306) {
                charAt = (char) (charAt - 65248);
            }
            arrayList.add(Character.valueOf(charAt));
        }
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }

    /**
     * Logs one debug line per code point with the UTF-16 index, the code point value, and a label
     * that marks whether it took two chars or one. Advancing i by charCount keeps i on code point
     * starts; an unpaired surrogate counts as one char and is logged as a single unit.
     */
    public static final void logCodePoints(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        int i = 0;
        while (i < text.length()) {
            int codePointAt = text.codePointAt(i);
            Object[] os = new Object[3];
            os[0] = Integer.valueOf(i);
            os[1] = Integer.valueOf(codePointAt);
            os[2] = Character.charCount(codePointAt) == 2 ? "サロゲートペア" : "単一";
            Timber.d("%d %d %s", os);
            i += Character.charCount(codePointAt);
        }
    }

    /**
     * Splits on every tab with no limit and returns the first two fields; anything after a second
     * tab is dropped. The string needs at least one tab, because without one split returns a
     * single element and get(1) throws IndexOutOfBoundsException. "a\t" gives ("a", "").
     */
    public static final Pair parseTabPair(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        List parts = StringsKt.split(str, new String[]{"\t"}, false, 0);
        return new Pair((String) parts.get(0), (String) parts.get(1));
    }

    /**
     * Digits 4 to 9 and 0 map to 8304 + d, but 1, 2 and 3 map to 185, 178 and 179, outside that
     * block, so the mapping cannot be computed as one offset. "x2" becomes 'x', 178; non-digits
     * are copied unchanged, and no null check is made on str.
     */
    public static final String toSuperscript(String str) {
        ArrayList arrayList = new ArrayList(str.length());
        int i = 0;
        while (i < str.length()) {
            char charAt = str.charAt(i);
            if (charAt == '0') {
                charAt = 8304;
            } else if (charAt == '1') {
                charAt = 185;
            } else if (charAt == '2') {
                charAt = 178;
            } else if (charAt == '3') {
                charAt = 179;
            } else if (charAt == '4') {
                charAt = 8308;
            } else if (charAt == '5') {
                charAt = 8309;
            } else if (charAt == '6') {
                charAt = 8310;
            } else if (charAt == '7') {
                charAt = 8311;
            } else if (charAt == '8') {
                charAt = 8312;
            } else if (charAt == '9') {
                charAt = 8313;
            }
            arrayList.add(Character.valueOf(charAt));
            i++;
        }
        // Same no-limit join as toSubscript, so the output has exactly one char per input char.
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }
}
