/*
 * Turns typed text into a scored list of suggestions using a character trie and the rank/position
 * arrays around it. The lowercased input is first walked through charTrie and forwardTrie, and the
 * completions below the reached node are collected with a limit of 6 or 12. Each completion is
 * then walked again to find its node, whose entry id selects a run of score and reading rows in
 * ruleTable. Each reading is rebuilt from readingChars through indexTrie. Every word is emitted in
 * plain, capitalized and upper-case forms, with scores shifted by word length and by whether the
 * input starts upper-case. When nothing matches, only the input's own three forms come back.
 */
package app.text2;

import app.bits.TrieArray;
import kotlin.collections.CollectionsKt;
import app.content.ContentItem;
import timber.log.Timber;
import app.reading.ReadingTable;
import app.state2.SerializedState;
import app.state2.StateEntry;
import kotlin.text.StringsKt;
import app.trie.CharTrie;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CandidateGenerator {
   /**
    * These seven structures are read by this class but never assigned here; charTrie and
    * forwardTrie are dereferenced for any non-empty input, the rest only once a completion is
    * found.
    */
   public ReadingTable readingChars;
   public CharTrie charTrie;
   public TrieArray forwardTrie;
   public TrieArray reverseTrie;
   public SerializedState ruleTable;
   public TrieArray suffixTrie;
   public TrieArray indexTrie;

   /**
    * Builds suggestions for typed text: the input itself in plain, capitalized and upper-case
    * forms, plus dictionary completions in the same three forms, sorted with SortKeyComparator(22).
    */
   public final List generateCandidates(String input) {
      String capitalizedInput = input;
      // Empty input returns an empty list at once, which also means the StringsKt.first calls
      // further down always see at least one character.
      if (input.length() == 0) {
         return CollectionsKt.emptyList();
      }

      Locale rootLocale = Locale.ROOT;
      String lowerInput = input.toLowerCase(rootLocale);
      int limit;
      // Completion limit passed to collect: 6 for inputs of one or two characters, 12 for anything
      // longer.
      if (input.length() <= 2) {
         limit = 6;
      } else {
         limit = 12;
      }

      // Follow the lowercased input through the trie as far as it matches, then collect completions.
      CharTrie trie = this.charTrie;
      TrieArray forward = this.forwardTrie;
      List<String> prefixes = new ArrayList<>();
      StringBuilder matched = new StringBuilder();
      int length = lowerInput.length();
      int position = 0;
      // The walk starts at node 0; matched gathers the trie labels actually followed, which may
      // differ in case from the raw input.
      int node = 0;

      while (true) {
         if (position >= length) {
            // Input fully consumed: gather completions below the last matched node into prefixes.
            trie.collect(node, matched, forward, prefixes, limit);
            break;
         }

         char current = lowerInput.charAt(position);
         // Moves to the first child of the current node, which is the rank of the node's position
         // plus one.
         node = forward.rank(forward.position(node)) + 1;
         if (node < 0 || !trie.occupied.get(node)) {
            node = -1;
         }

         // Scans the siblings in order until one's label equals the current character; reaching an
         // unoccupied slot means no child matches and node becomes -1.
         while (true) {
            if (node < 0 || !trie.occupied.get(node)) {
               node = -1;
               break;
            }

            if (current == trie.labels[forward.position(node)]) {
               break;
            }

            ++node;
         }

         // A failed match stops the walk before collect runs, so prefixes stays empty and the
         // fallback branch is taken.
         if (node < 0) {
            break;
         }

         int labelIndex = forward.position(node);
         char[] labels = trie.labels;
         if (labelIndex >= labels.length) {
            break;
         }

         matched.append(labels[labelIndex]);
         ++position;
      }

      ArrayList candidates = new ArrayList();
      // Lengths are cast to byte, so inputs longer than 127 characters wrap to a negative length
      // value.
      byte inputLength = (byte)input.length();
      // These three items are built for every non-empty input but are dropped if the fallback
      // branch returns.
      ContentItem exact = new ContentItem(input, (byte)29, inputLength, 500);
      candidates.add(exact);
      String capitalized;
      if (input.length() > 0) {
         char head = Character.toUpperCase(input.charAt(0));
         String tail = input.substring(1);
         capitalized = head + tail;
      } else {
         capitalized = capitalizedInput;
      }

      // Capitalized score by input length: 3 or fewer gives 9000, exactly 4 gives 12000, 5 or more
      // gives 57000; the upper-case form below uses 9001, 22001 and 57001.
      int capitalizedScore = input.length() <= 3 ? 9000 : (input.length() <= 4 ? 12000 : 57000);
      candidates.add(new ContentItem(capitalized, (byte)29, (byte)input.length(), capitalizedScore));
      String upper = input.toUpperCase(rootLocale);
      int upperScore = input.length() <= 3 ? 9001 : (input.length() <= 4 ? 22001 : 57001);
      candidates.add(new ContentItem(upper, (byte)29, (byte)input.length(), upperScore));

      if (prefixes.isEmpty()) {
         // Nothing matched: offer only the plain, capitalized and upper-case forms of the input.
         ContentItem plain = new ContentItem(input, (byte)29, (byte)input.length(), 10000);
         if (input.length() > 0) {
            char head = Character.toUpperCase(input.charAt(0));
            String tail = input.substring(1);
            capitalizedInput = head + tail;
         }

         byte plainLength = (byte)input.length();
         // The capitalized fallback scores 8500 when the input already starts upper-case, else
         // 10001; the three fallback items are returned in this order without sorting.
         int fallbackScore = Character.isUpperCase(StringsKt.first(input)) ? 8500 : 10001;
         ContentItem[] fallback = new ContentItem[3];
         fallback[0] = plain;
         fallback[1] = new ContentItem(capitalizedInput, (byte)29, plainLength, fallbackScore);
         String upperFallback = input.toUpperCase(rootLocale);
         fallback[2] = new ContentItem(upperFallback, (byte)29, (byte)input.length(), 10002);
         return CollectionsKt.listOf(fallback);
      }

      int prefixCount = prefixes.size();
      int prefixIndex = 0;
      nextPrefix:
      while (prefixIndex < prefixCount) {
         String prefix = prefixes.get(prefixIndex);
         ++prefixIndex;
         CharTrie prefixTrie = this.charTrie;
         TrieArray prefixForward = this.forwardTrie;
         char[] chars = prefix.toCharArray();
         int charIndex = 0;
         // Each completion is found again by its own walk from a fixed start node, consuming one
         // character per level.
         int cursor = 2;

         while (true) {
            int labelPos = prefixForward.position(cursor);
            int charCount = chars.length;

            while (true) {
               if (cursor < prefixTrie.occupied.size() && prefixTrie.occupied.get(cursor)) {
                  // On a label mismatch the cursor and its label position advance to the next
                  // sibling together.
                  if (chars[charIndex] != prefixTrie.labels[labelPos]) {
                     ++cursor;
                     ++labelPos;
                     continue;
                  }

                  ++charIndex;
                  if (charIndex != charCount) {
                     // A character matched and more remain, so the walk descends to that node's
                     // first child and rescans from there.
                     cursor = prefixForward.rank(labelPos) + 1;
                     break;
                  }

                  prefixTrie.terminals.get(cursor);
               } else {
                  // Running past the occupied slots sets cursor to -1, so this completion
                  // contributes no entries.
                  cursor = -1;
               }

               if (cursor > 0) {
                  CharTrie entryTrie = this.charTrie;
                  // The node's reverseTrie position minus one indexes entryIds; a result below
                  // zero gives entry id -1.
                  int entryPosition = this.reverseTrie.position(cursor) - 1;
                  int entryId;
                  if (entryPosition < 0) {
                     entryId = -1;
                  } else {
                     entryId = entryTrie.entryIds[entryPosition];
                  }

                  SerializedState states = this.ruleTable;
                  TrieArray suffix = this.suffixTrie;
                  // Rows for entry id e lie in ruleTable from suffix.position(rank(e)) up to, not
                  // including, suffix.position(rank(e + 1)); equal bounds give no rows.
                  int startRank = suffix.rank(entryId);
                  ++entryId;
                  int endRank = suffix.rank(entryId);
                  int from = suffix.position(startRank);
                  int to = suffix.position(endRank);
                  Timber.d("entry rows");
                  ArrayList entries = new ArrayList();

                  for (; from < to; ++from) {
                     short entryScore = states.shorts[from];
                     int readingId = states.ints[from];
                     entries.add(new StateEntry(entryScore, readingId));
                  }

                  ArrayList expanded = new ArrayList();
                  int entryCount = entries.size();
                  int entryIndex = 0;

                  while (entryIndex < entryCount) {
                     StateEntry entry = (StateEntry)entries.get(entryIndex);
                     ++entryIndex;
                     int reading = entry.readingId;
                     String word;
                     // A reading id of -1 means the completion string itself is used as the word.
                     if (reading != -1) {
                        // The reading is stored leaf to root; walk up and reverse it.
                        ReadingTable table = this.readingChars;
                        TrieArray readingTrie = this.indexTrie;
                        StringBuilder wordBuilder = new StringBuilder();

                        while (true) {
                           int charPosition = readingTrie.position(reading);
                           char ch = table.chars[charPosition];
                           // Spaces in the reading table are skipped; the walk ends once the
                           // character at position 0 has been handled.
                           if (ch != ' ') {
                              wordBuilder.append(ch);
                           }

                           if (charPosition == 0) {
                              word = wordBuilder.reverse().toString();
                              break;
                           }

                           reading = readingTrie.nodeOf(readingTrie.parentOf(reading));
                        }
                     } else {
                        word = prefix;
                     }

                     ContentItem plainWord = new ContentItem(word, (byte)29, (byte)word.length(), entry.score);
                     String capitalWord;
                     if (word.length() > 0) {
                        char head = Character.toUpperCase(word.charAt(0));
                        String tail = word.substring(1);
                        capitalWord = head + tail;
                     } else {
                        capitalWord = word;
                     }

                     byte wordLength = (byte)word.length();
                     boolean startsUpper = Character.isUpperCase(StringsKt.first(input));
                     int baseScore = entry.score;
                     int capitalWordScore;
                     if (startsUpper) {
                        // Example: entry score 1000 and a 3-letter word give 6000 + 1000 - 8000 =
                        // -1000, clamped to 0, when the input starts upper-case; otherwise 1000 +
                        // 500 + 6000 = 7500.
                        capitalWordScore = word.length() * 2000 + baseScore - 8000;
                        if (capitalWordScore < 0) {
                           capitalWordScore = 0;
                        }
                     } else {
                        capitalWordScore = baseScore + 500 + word.length() * 2000;
                     }

                     ContentItem capitalItem = new ContentItem(capitalWord, (byte)29, wordLength, capitalWordScore);
                     String upperWord = word.toUpperCase(Locale.ROOT);
                     byte upperLength = (byte)word.length();
                     if (!startsUpper) {
                        baseScore += 2000;
                     }

                     // Upper-case score is length times 2000 plus the entry score, plus 2000 more
                     // for lower-case input: 3 letters at score 1000 give 9000, or 7000 after an
                     // upper-case start.
                     int upperWordScore = word.length() * 2000 + baseScore;
                     CollectionsKt.addAll(expanded, CollectionsKt.listOf(new ContentItem[]{plainWord, capitalItem, new ContentItem(upperWord, (byte)29, upperLength, upperWordScore)}));
                  }

                  candidates.addAll(expanded);
               }

               // Whether the completion matched or not, control moves on to the next completion.
               continue nextPrefix;
            }
         }
      }

      // Reached only when prefixes was non-empty; the combined list is ordered by
      // ContentItem.score through comparator kind 22.
      return CollectionsKt.sortedWith(candidates, new SortKeyComparator(22));
   }
}
